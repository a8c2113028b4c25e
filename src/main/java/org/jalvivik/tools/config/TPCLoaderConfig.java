/*
 * JAXB-bound settings in the etl namespace for a loader: a JDBC database for transaction state, a
 * keystore, an optional source string and a submission handler URL. Field access lets JAXB read
 * and write the fields directly, and propOrder fixes the order of the elements in the XML.
 */
package org.jalvivik.tools.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TPCLoaderConfig", namespace = "http://jalvivik.org/xml/etl", propOrder = {
    "transactionStateDB",
    "keystore",
    "source",
    "submissionHandlerURL"
})
public class TPCLoaderConfig {

    @XmlElement(required = true)
    protected JDBCConfig transactionStateDB;
    @XmlElement(required = true)
    protected KeyStoreConfig keystore;
    // Unlike the other three elements, source is not marked required, so it may be absent and left
    // null.
    protected String source;
    @XmlElement(required = true)
    protected URLConfig submissionHandlerURL;
 
    public JDBCConfig getTransactionStateDB() {
        return transactionStateDB;
    }

    public void setTransactionStateDB(JDBCConfig value) {
        this.transactionStateDB = value;
    }
    
    public KeyStoreConfig getKeystore() {
        return keystore;
    }

    public void setKeystore(KeyStoreConfig value) {
        this.keystore = value;
    }
    
    public String getSource() {
        return source;
    }

    public void setSource(String value) {
        this.source = value;
    }
    
    public URLConfig getSubmissionHandlerURL() {
        return submissionHandlerURL;
    }

    public void setSubmissionHandlerURL(URLConfig value) {
        this.submissionHandlerURL = value;
    }

}
