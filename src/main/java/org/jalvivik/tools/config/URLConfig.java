/*
 * Holds one URL string as a JAXB root element in the res namespace, so it can be marshalled on its
 * own or nested, as in the submission handler setting.
 */
package org.jalvivik.tools.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "URLConfig", namespace = "http://jalvivik.org/xml/res", propOrder = {
    "url"
})
@XmlRootElement(name = "URLConfig", namespace = "http://jalvivik.org/xml/res")
public class URLConfig {

    @XmlElement(required = true)
    protected String url;
    
    // JAXB uses this no-argument constructor to create instances when unmarshalling.
    public URLConfig() {
    }

    public URLConfig(String url) {
        this.setUrl(url);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

}
