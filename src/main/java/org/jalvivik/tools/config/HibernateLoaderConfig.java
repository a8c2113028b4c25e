/*
 * Wraps a single TPCLoaderConfig as the root element of the etl namespace. Because of field
 * access, JAXB fills the loaderConfig field directly rather than going through the setter.
 */
package org.jalvivik.tools.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HibernateLoaderConfig", namespace = "http://jalvivik.org/xml/etl", propOrder = { "loaderConfig" })
@XmlRootElement(name = "HibernateLoaderConfig", namespace="http://jalvivik.org/xml/etl")
public class HibernateLoaderConfig {
	@XmlElement(required = true)
	protected TPCLoaderConfig loaderConfig;

	public TPCLoaderConfig getLoaderConfig() {
		return loaderConfig;
	}

	public void setLoaderConfig(TPCLoaderConfig value) {
		this.loaderConfig = value;
	}
}
