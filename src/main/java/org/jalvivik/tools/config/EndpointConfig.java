/*
 * Immutable JAXB-mapped pair of an EndpointType and an optional address, with value equality over
 * both fields.
 */
package org.jalvivik.tools.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Where and how a node or service is reached. A Local endpoint may have no address.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EndpointConfig", namespace = "http://jalvivik.org/xml/res")
public final class EndpointConfig {
  /**
   * Required in the XML, but the no-argument constructor leaves it null until JAXB fills it from
   * the endpointType element.
   */
  @XmlElement(name = "endpointType", required = true)
  private final EndpointType endpointType;
  /**
   * May be absent from the XML, in which case it stays null; hashCode and equals treat null as a
   * value of its own.
   */
  @XmlElement(name = "address", required = false)
  private final String address;

  // JAXB needs a no-argument constructor
  @SuppressWarnings("unused")
  private EndpointConfig() {
    this(null, null);
  }

  public EndpointConfig(EndpointType endpointType, String address) {
    this.endpointType = endpointType;
    this.address = address;
  }

  public EndpointType getEndpointType() {
    return endpointType;
  }

  public String getAddress() {
    return address;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((address == null) ? 0 : address.hashCode());
    // Enum hashCode is identity-based, so this hash is stable only within one run of the JVM.
    result = prime * result + ((endpointType == null) ? 0 : endpointType.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    EndpointConfig other = (EndpointConfig) obj;
    if (address == null) {
      if (other.address != null)
        return false;
    } else if (!address.equals(other.address))
      return false;
    // Enum constants are singletons, so comparing references is enough and also matches two nulls.
    if (endpointType != other.endpointType)
      return false;
    return true;
  }

  @Override
  public String toString() {
    return "EndpointConfig [endpointType=" + endpointType + ", address=" + address + "]";
  }
}
