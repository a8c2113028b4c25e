/*
 * Pairs a query type name with a class name as an immutable value bound to XML, with JAXB filling
 * the two final fields directly. NodeConfig keeps lists of these entries and matches them by type.
 */
package org.jalvivik.tools.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="QueryTypeConfig", namespace="http://jalvivik.org/xml/res", propOrder = {
    "queryType",
    "className",
})
@XmlRootElement(name="QueryTypeConfig", namespace="http://jalvivik.org/xml/res")
public final class QueryTypeConfig {
  
  @XmlElement(name = "queryType", required=true)
  protected final String queryType;
  @XmlElement(name = "className", required=true)
  protected final String className;
  
  // No-arg constructor for JAXB; both fields stay null until the unmarshaller sets them.
  @SuppressWarnings("unused")
  private QueryTypeConfig() {
    this(null,
         null);
  }
  
  public QueryTypeConfig(
         String queryType,
         String className) {
    this.queryType = queryType;
    this.className = className;
  }
  
  // Returns null for null input, otherwise a new instance holding the same two strings.
  public static final QueryTypeConfig copyOf(QueryTypeConfig other) {
    if (other == null) {
      return null;
    }
    return new QueryTypeConfig(other.queryType,
                               other.className);
  }
  
  public String getQueryType() {
    return queryType;
  }

  public String getClassName() {
    return className;
  }
  
  // Folds className then queryType with the multiplier 31, with null counting as 0; these are the
  // same fields equals compares.
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result
        + ((className == null) ? 0 : className.hashCode());
    result = prime * result
        + ((queryType == null) ? 0 : queryType.hashCode());
    return result;
  }

  // Compares with case, unlike NodeConfig.hasQueryType: entries typed "Lookup" and "lookup" are
  // unequal here but both satisfy hasQueryType("lookup").
  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    QueryTypeConfig other = (QueryTypeConfig) obj;
    if (className == null) {
      if (other.className != null)
        return false;
    } else if (!className.equals(other.className))
      return false;
    if (queryType == null) {
      if (other.queryType != null)
        return false;
    } else if (!queryType.equals(other.queryType))
      return false;
    return true;
  }
  
  @Override
  public String toString() {
    return "QueryTypeConfig [queryType=" + queryType + ", className="
        + className + "]";
  }
  
}
