/*
 * JAXB-mapped holder of a single filename element, a mutable bean read and written through its
 * getter and setter.
 */
package org.jalvivik.tools.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The name of a file.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FileConfig", namespace = "http://jalvivik.org/xml/res", propOrder = {
    "filename"
})
public class FileConfig {

    // Required in the generated schema; the setter still accepts null.
    @XmlElement(required = true)
    protected String filename;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String value) {
        this.filename = value;
    }

}
