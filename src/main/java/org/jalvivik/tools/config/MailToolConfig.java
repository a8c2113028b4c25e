/*
 * Mutable JAXB bean for mail settings. It is marked as a root element, which
 * JAXBUtils.marshalToWriter needs because it marshals the object directly, and ConfigTool stores
 * it as mail.xml in the conf directory.
 */
package org.jalvivik.tools.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The mail server, its credentials, and who mail is sent from and to.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MailToolConfig", namespace = "http://jalvivik.org/xml/res", propOrder = {
    "host",
    "port",
    "username",
    "password",
    "sender",
    "recipient"
})
@XmlRootElement(name = "MailToolConfig", namespace = "http://jalvivik.org/xml/res")
public class MailToolConfig {

    // The one required element; every other field may be missing and then stays null.
    @XmlElement(required = true)
    protected String host;
    // Integer rather than int, so a missing port is null instead of zero and a caller can tell the
    // two apart.
    @XmlElement(required = false)
    protected Integer port;
    // Username and password are optional together or apart; nothing here checks that both are set.
    @XmlElement(required = false)
    protected String username;
    @XmlElement(required = false)
    protected String password;
    @XmlElement(required = false)
    protected String sender;
    @XmlElement(required = false)
    protected String recipient;

    public String getHost() {
        return host;
    }

    public void setHost(String value) {
        this.host = value;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer value) {
        this.port = value;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        this.username = value;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String value) {
        this.sender = value;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String value) {
        this.recipient = value;
    }

}
