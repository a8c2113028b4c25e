/*
 * Mutable JAXB bean holding the four settings ConfigTool.getConnection uses: the driver class
 * name, loaded first, then the URL, user name and password passed to DriverManager.
 */
package org.jalvivik.tools.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * How to connect to a database: the JDBC driver class, the URL and the credentials.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JDBCConfig", namespace = "http://jalvivik.org/xml/res", propOrder = {
    "driver",
    "url",
    "username",
    "password"
})
public class JDBCConfig {

    // A fully qualified class name for Class.forName; it must be on the classpath or getConnection
    // fails with a ConfigException.
    @XmlElement(required = true)
    protected String driver;
    @XmlElement(required = true)
    protected String url;
    // Optional; when absent, the null user name and password are handed to DriverManager as they
    // are.
    @XmlElement(required = false)
    protected String username;
    @XmlElement(required = false)
    protected String password;

    public String getDriver() {
        return driver;
    }

    public void setDriver(String value) {
        this.driver = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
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

}
