/*
 * Mutable JAXB shape of an old routing-table endpoint, a type and an address read straight from
 * fields; there are no setters, so only unmarshalling, subclasses or classes in this package fill
 * them.
 */
package org.jalvivik.tools.config.migration.oldversions;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * An endpoint as the 1.8 routing table holds it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EndpointConfig18")
public class EndpointConfig_OneEight {
	protected EndpointType_OneEight endpointType;
	protected String address;

	public EndpointType_OneEight getEndpointType() {
		return this.endpointType;
	}

	public String getAddress() {
		return this.address;
	}
}
