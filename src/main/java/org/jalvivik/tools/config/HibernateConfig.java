/*
 * Holds Hibernate settings for JAXB as a config file name plus a list of annotated classes.
 * addAnnotation appends to whichever list the getter currently returns.
 */
package org.jalvivik.tools.config;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.apache.log4j.Logger;

/**
 * Hibernate settings: the config file name and the annotated classes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HibernateConfig", namespace = "http://jalvivik.org/xml/res", propOrder = {
    "configFileName", "annotations"
})
@XmlRootElement(name = "HibernateConfig", namespace="http://jalvivik.org/xml/res")
public class HibernateConfig {
	private static final Logger log = Logger.getLogger(HibernateConfig.class);
	// Read once when the class loads, so later changes to the logger level do not change this
	// value.
	private static final boolean DEBUG = log.isDebugEnabled();

	@XmlElement(name="configFileName",required=true)
	protected String configFileName;

	// Starts as an empty list. setAnnotations stores the caller's reference, so later calls to
	// addAnnotation add to that same list.
	@XmlElement(name="annotations", required=true)
	protected List<Class> annotations = new ArrayList<Class>();

	public String getConfigFileName() {
		return configFileName;
	}

	public void setConfigFileName(String configFileName) {
		this.configFileName=configFileName;
	}

	public List<Class> getAnnotations() {
		return annotations;
	}

	public void setAnnotations(List<Class> annotations) {
		this.annotations=annotations;
	}

	public void addAnnotation(Class annotatedClass) {
		this.getAnnotations().add(annotatedClass);
	}
}
