/*
 * Holds one node's settings as a value object bound to XML, where JAXB reads and writes each field
 * directly. The single-field with methods each build a fresh NodeConfig through the
 * twelve-argument constructor, changing one argument and passing the rest through, so the receiver
 * is left as it was. withQuery and withQueries start from copyOf and then edit the copy's query
 * list. The static defaults feed the private no-arg constructor, which both JAXB and the shared
 * Default instance go through. equals and hashCode cover all thirteen fields, including the
 * version string stamped at construction.
 */
package org.jalvivik.tools.config;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.jalvivik.tools.Durations;
import org.jalvivik.tools.Interval;
import org.jalvivik.tools.Util;
import org.jalvivik.tools.Version;

/** 
 * Configuration element describing characteristics of this node in the peer group.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NodeConfig")
@XmlRootElement(name = "NodeConfig")
public final class NodeConfig {
  
  /**
   * The private constructor falls back to this value. It and the other defaults are declared above
   * Default, so they are already set when static initialization builds Default.
   */
  public static final Interval defaultBroadcastTimeoutPeriod = Interval.FiveSeconds;
  /**
   * One hour, in milliseconds.
   */
  public static final Long defaultCertificationTime = Durations.InMilliseconds.oneHour;
  /**
   * Two hours, in milliseconds.
   */
  public static final Long defaultCacheExpirationTime = 2 * Durations.InMilliseconds.oneHour;
  /**
   * Store type the private constructor uses when nothing else is given; it is also the one named
   * in ResultStoreType's overview.
   */
  public static final ResultStoreType defaultResultStoreType = ResultStoreType.SimpleInMemory;
  /**
   * Role flags the private constructor applies: by default a node is a broadcaster, an aggregator
   * and queryable, but not an authenticator.
   */
  public static final Boolean defaultIsAuthenticator = Boolean.FALSE;
  public static final Boolean defaultIsBroadcaster = Boolean.TRUE;
  public static final Boolean defaultIsAggregator = Boolean.TRUE;
  public static final Boolean defaultIsQueryable = Boolean.TRUE;
  
  /**
   * An instance initializer runs on every constructor call, including each with copy and copyOf.
   * The version is therefore freshly taken from Version.getVersion rather than carried over from
   * the source object, and it still takes part in equals and hashCode.
   */
  @XmlElement(name = "version", required=true)
  protected final String version = Version.getVersion(NodeConfig.class);
  /**
   * The no-arg constructor leaves this null, so Default has no name until withNodeName supplies
   * one.
   */
  @XmlElement(name = "nodeName", required=true)
  private final String nodeName;
  /**
   * The role flags are boxed Booleans, so a null passed through the public constructor or a with
   * method is stored as null rather than replaced by a default; equals and hashCode treat null as
   * its own value.
   */
  @XmlElement(name = "isAuthenticator", required=false)
  private final Boolean isAuthenticator;
  @XmlElement(name = "isBroadcaster", required=false)
  private final Boolean isBroadcaster;
  @XmlElement(name = "isAggregator", required=false)
  private final Boolean isAggregator;
  @XmlElement(name = "isQueryable", required=false)
  private final Boolean isQueryable;
  @XmlElement(name = "identityServiceClass", required=false)
  private final String identityServiceClass;
  /**
   * Holds whatever list the constructor produced. withQuery and withQueries call add and clear on
   * a copy's list, so that list must accept changes.
   */
  @XmlElement(name = "queries", required=false)
  private final List<QueryTypeConfig> queries;
  /**
   * Both lifetimes are in milliseconds, matching defaultCertificationTime and
   * defaultCacheExpirationTime, which they fall back to.
   */
  @XmlElement(name = "certificationTTL", required=false)
  private final Long certificationTTL;
  @XmlElement(name = "cacheTTL", required=false)
  private final Long cacheTTL;
  @XmlElement(name = "broadcastTimeoutPeriod", required=false)
  private final Interval broadcastTimeoutPeriod;
  @XmlElement(name = "resultStoreType", required=false)
  private final ResultStoreType resultStoreType;
  @XmlElement(name = "queryActionMapClassName", required=false)
  private final String queryActionMapClassName;
  
  /**
   * This is built during static initialization before EmptyQueryTypeConfigList on the next line is
   * assigned. At that moment the private constructor passes null for queries, so Default's list
   * comes from Collections.emptyList().
   */
  public final static NodeConfig Default = new NodeConfig();
  
  /**
   * A zero-length, fixed-size list from Arrays.asList. The constructor never stores it as is,
   * because any non-null input goes through Util.makeArrayList.
   */
  public static final List<QueryTypeConfig> EmptyQueryTypeConfigList = Arrays.asList(new QueryTypeConfig[0]);
  
  /**
   * JAXB creates objects through a no-arg constructor, which may be private; it calls this one
   * reflectively, hence the unused warning is suppressed. Optional elements missing from the XML
   * keep the defaults set here.
   */
  @SuppressWarnings("unused")
private NodeConfig() {
    this(null,      // nodeName 
         defaultIsAuthenticator,
         defaultIsBroadcaster,
         defaultIsAggregator,
         defaultIsQueryable,
         null,      // identityServiceClass,
         defaultCertificationTime,
         defaultCacheExpirationTime,
         defaultBroadcastTimeoutPeriod,
         defaultResultStoreType,
         null,      // queryActionMapClassName
         EmptyQueryTypeConfigList);
  }
  
  /**
   * Takes every field except version and stores values exactly as given; queries is the only
   * argument that is checked for null.
   */
  public NodeConfig(
    String nodeName,
    Boolean isAuthenticator,
    Boolean isBroadcaster,
    Boolean isAggregator,
    Boolean isQueryable,
    String identityServiceClass,
    Long certificationTTL,
    Long cacheTTL,
    Interval broadcastTimeoutPeriod,
    ResultStoreType resultStoreType,
    String queryActionMapClassName,
    Collection<QueryTypeConfig> queries) {
    this.nodeName = nodeName;
    this.isAuthenticator = isAuthenticator;
    this.isBroadcaster = isBroadcaster;
    this.isAggregator = isAggregator;
    this.isQueryable = isQueryable;
    this.identityServiceClass = identityServiceClass;
    this.certificationTTL = certificationTTL;
    this.cacheTTL = cacheTTL;
    this.broadcastTimeoutPeriod = broadcastTimeoutPeriod;
    this.resultStoreType = resultStoreType;
    this.queryActionMapClassName = queryActionMapClassName;
    // A null collection yields the empty immutable list from Collections.emptyList(); any other
    // collection is passed through Util.makeArrayList. copyOf passes the source's list, which this
    // constructor never leaves null, so copies take their list from the helper even when the
    // source holds the empty one.
    if (queries != null) {
      this.queries = Util.makeArrayList(queries);
    } else {
      this.queries = Collections.emptyList();
    }
  }
  
  /**
   * Returns null for null input. Otherwise it rebuilds the object through the public constructor,
   * so the copy gets a fresh version stamp and its query list goes through Util.makeArrayList
   * again.
   */
  public static final NodeConfig copyOf(NodeConfig nc) {
    if (nc == null) {
      return null;
    }
    return new NodeConfig(nc.nodeName, 
                          nc.isAuthenticator,
                          nc.isBroadcaster,
                          nc.isAggregator,
                          nc.isQueryable,
                          nc.identityServiceClass,
                          nc.certificationTTL,
                          nc.cacheTTL,
                          nc.broadcastTimeoutPeriod,
                          nc.resultStoreType,
                          nc.queryActionMapClassName,
                          nc.queries);
  }
  
  public String getNodeName() {
    return nodeName;
  }
  
  public String getVersion() {
    return version;
  }
  
  /**
   * Every single-field with method below follows this pattern: a new instance that differs in one
   * argument, with the receiver unchanged.
   */
  public NodeConfig withNodeName(String newNodeName) {
    return new NodeConfig(newNodeName, 
                          isAuthenticator,
                          isBroadcaster,
                          isAggregator,
                          isQueryable,
                          identityServiceClass,
                          certificationTTL,
                          cacheTTL,
                          broadcastTimeoutPeriod,
                          resultStoreType,
                          queryActionMapClassName,
                          queries);
  }
  
  /**
   * Returns the result of Util.makeArrayList over the field. To add entries, use withQuery or
   * withQueries, which return a new config.
   */
  public List<QueryTypeConfig> getQueries() {
    return Util.makeArrayList(queries);
  }
  
  /**
   * Matches query types without regard to case: with an entry of type "Lookup",
   * hasQueryType("lookup") is true. A null argument matches nothing, and each stored entry needs a
   * non-null type because getQueryType() is dereferenced.
   */
  public boolean hasQueryType(String queryType) {
    List<QueryTypeConfig> queryConfigs = getQueries();
    for (QueryTypeConfig qt : queryConfigs) {
      if (qt.getQueryType().equalsIgnoreCase(queryType)) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Appends to the list of the copy made by copyOf. There is no duplicate check, so adding an
   * equal entry twice keeps both.
   */
  public NodeConfig withQuery(QueryTypeConfig queryTypeConfig) {
    NodeConfig copy = NodeConfig.copyOf(this);
    copy.queries.add(queryTypeConfig);
    return copy;
  }
  
  /**
   * Replaces the copy's entries wholesale: it clears the list, then adds the given collection in
   * its iteration order.
   */
  public NodeConfig withQueries(Collection<QueryTypeConfig> queryList) {
    NodeConfig copy = NodeConfig.copyOf(this);
    copy.queries.clear();
    copy.queries.addAll(queryList);
    return copy;
  }
  
  public Boolean isAuthenticator() {
    return isAuthenticator;
  }

  public NodeConfig withIsAuthenticator(Boolean newIsAuthenticator) {
    return new NodeConfig(nodeName, 
                          newIsAuthenticator,
                          isBroadcaster,
                          isAggregator,
                          isQueryable,
                          identityServiceClass,
                          certificationTTL,
                          cacheTTL,
                          broadcastTimeoutPeriod,
                          resultStoreType,
                          queryActionMapClassName,
                          queries);
  }

  public String getIdentityServiceClass() {
    return identityServiceClass;
  }

  public NodeConfig withIdentityServiceClass(String newIdentityServiceClass) {
    return new NodeConfig(nodeName, 
                          isAuthenticator,
                          isBroadcaster,
                          isAggregator,
                          isQueryable,
                          newIdentityServiceClass,
                          certificationTTL,
                          cacheTTL,
                          broadcastTimeoutPeriod,
                          resultStoreType,
                          queryActionMapClassName,
                          queries);
  }

  public Boolean isBroadcaster() {
    return isBroadcaster;
  }

  public NodeConfig withIsBroadcaster(Boolean newIsBroadcaster) {
    return new NodeConfig(nodeName, 
                          isAuthenticator,
                          newIsBroadcaster,
                          isAggregator,
                          isQueryable,
                          identityServiceClass,
                          certificationTTL,
                          cacheTTL,
                          broadcastTimeoutPeriod,
                          resultStoreType,
                          queryActionMapClassName,
                          queries);
  }

  public Boolean isAggregator() {
    return isAggregator;
  }

  public NodeConfig withIsAggregator(Boolean newIsAggregator) {
    return new NodeConfig(nodeName, 
                          isAuthenticator,
                          isBroadcaster,
                          newIsAggregator,
                          isQueryable,
                          identityServiceClass,
                          certificationTTL,
                          cacheTTL,
                          broadcastTimeoutPeriod,
                          resultStoreType,
                          queryActionMapClassName,
                          queries);
  }

  public Boolean isQueryable() {
    return isQueryable;
  }

  public NodeConfig withIsQueryable(Boolean newIsQueryable) {
    return new NodeConfig(nodeName, 
                          isAuthenticator,
                          isBroadcaster,
                          isAggregator,
                          newIsQueryable,
                          identityServiceClass,
                          certificationTTL,
                          cacheTTL,
                          broadcastTimeoutPeriod,
                          resultStoreType,
                          queryActionMapClassName,
                          queries);
  }

  public Long getCertificationTTL() {
    return certificationTTL;
  }

  public NodeConfig withCertificationTTL(Long newCertificationTTL) {
    return new NodeConfig(nodeName, 
                          isAuthenticator,
                          isBroadcaster,
                          isAggregator,
                          isQueryable,
                          identityServiceClass,
                          newCertificationTTL,
                          cacheTTL,
                          broadcastTimeoutPeriod,
                          resultStoreType,
                          queryActionMapClassName,
                          queries);
  }

  public Long getCacheTTL() {
    return cacheTTL;
  }

  /**
   * Replaces only the cache lifetime. There is no range check, so zero or negative values are
   * stored as given.
   */
  public NodeConfig withCacheTTL(Long newCacheTTL) {
    return new NodeConfig(nodeName, 
                          isAuthenticator,
                          isBroadcaster,
                          isAggregator,
                          isQueryable,
                          identityServiceClass,
                          certificationTTL,
                          newCacheTTL,
                          broadcastTimeoutPeriod,
                          resultStoreType,
                          queryActionMapClassName,
                          queries);
  }

  public Interval getBroadcastTimeoutPeriod() {
    return broadcastTimeoutPeriod;
  }

  public NodeConfig withBroadcastTimeoutPeriod(Interval newBroadcastTimeoutPeriod) {
    return new NodeConfig(nodeName, 
                          isAuthenticator,
                          isBroadcaster,
                          isAggregator,
                          isQueryable,
                          identityServiceClass,
                          certificationTTL,
                          cacheTTL,
                          newBroadcastTimeoutPeriod,
                          resultStoreType,
                          queryActionMapClassName,
                          queries);
  }

  public ResultStoreType getResultStoreType() {
    return resultStoreType;
  }

  public NodeConfig withResultStoreType(ResultStoreType newResultStoreType) {
    return new NodeConfig(nodeName, 
                          isAuthenticator,
                          isBroadcaster,
                          isAggregator,
                          isQueryable,
                          identityServiceClass,
                          certificationTTL,
                          cacheTTL,
                          broadcastTimeoutPeriod,
                          newResultStoreType,
                          queryActionMapClassName,
                          queries);
  }
  
  public String getQueryActionMapClassName() {
    return queryActionMapClassName;
  }
  
  public NodeConfig withQueryActionMapClassName(String newQueryActionMapClassName) {
    return new NodeConfig(nodeName, 
                          isAuthenticator,
                          isBroadcaster,
                          isAggregator,
                          isQueryable,
                          identityServiceClass,
                          certificationTTL,
                          cacheTTL,
                          broadcastTimeoutPeriod,
                          resultStoreType,
                          newQueryActionMapClassName,
                          queries);
  }
  
  /**
   * Folds all thirteen fields with the multiplier 31, and a null field contributes 0. These are
   * the same fields equals compares, so equal objects hash alike. nodeName is the ninth term, so a
   * change in its hash shifts the result by that change times 31^4 = 923521, modulo int overflow.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime
        * result
        + ((broadcastTimeoutPeriod == null) ? 0 : broadcastTimeoutPeriod
            .hashCode());
    result = prime * result
        + ((cacheTTL == null) ? 0 : cacheTTL.hashCode());
    result = prime
        * result
        + ((certificationTTL == null) ? 0 : certificationTTL.hashCode());
    result = prime
        * result
        + ((identityServiceClass == null) ? 0 : identityServiceClass.hashCode());
    result = prime * result
        + ((isAggregator == null) ? 0 : isAggregator.hashCode());
    result = prime * result
        + ((isAuthenticator == null) ? 0 : isAuthenticator.hashCode());
    result = prime * result
        + ((isBroadcaster == null) ? 0 : isBroadcaster.hashCode());
    result = prime * result
        + ((isQueryable == null) ? 0 : isQueryable.hashCode());
    result = prime * result + ((nodeName == null) ? 0 : nodeName.hashCode());
    result = prime * result + ((queries == null) ? 0 : queries.hashCode());
    result = prime * result
        + ((resultStoreType == null) ? 0 : resultStoreType.hashCode());
    // Because version is included, two configs with the same settings but different version stamps
    // neither compare equal nor hash alike.
    result = prime * result + ((version == null) ? 0 : version.hashCode());
    result = prime * result
       + ((queryActionMapClassName == null) ? 0 : queryActionMapClassName.hashCode());
    return result;
  }

  /**
   * Requires an exact class match through getClass(), then compares each field null-safely,
   * returning false at the first difference.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    NodeConfig other = (NodeConfig) obj;
    if (broadcastTimeoutPeriod == null) {
      if (other.broadcastTimeoutPeriod != null)
        return false;
    } else if (!broadcastTimeoutPeriod.equals(other.broadcastTimeoutPeriod))
      return false;
    if (cacheTTL == null) {
      if (other.cacheTTL != null)
        return false;
    } else if (!cacheTTL.equals(other.cacheTTL))
      return false;
    if (certificationTTL == null) {
      if (other.certificationTTL != null)
        return false;
    } else if (!certificationTTL.equals(other.certificationTTL))
      return false;
    if (identityServiceClass == null) {
      if (other.identityServiceClass != null)
        return false;
    } else if (!identityServiceClass.equals(other.identityServiceClass))
      return false;
    if (isAggregator == null) {
      if (other.isAggregator != null)
        return false;
    } else if (!isAggregator.equals(other.isAggregator))
      return false;
    if (isAuthenticator == null) {
      if (other.isAuthenticator != null)
        return false;
    } else if (!isAuthenticator.equals(other.isAuthenticator))
      return false;
    if (isBroadcaster == null) {
      if (other.isBroadcaster != null)
        return false;
    } else if (!isBroadcaster.equals(other.isBroadcaster))
      return false;
    if (isQueryable == null) {
      if (other.isQueryable != null)
        return false;
    } else if (!isQueryable.equals(other.isQueryable))
      return false;
    if (nodeName == null) {
      if (other.nodeName != null)
        return false;
    } else if (!nodeName.equals(other.nodeName))
      return false;
    // List.equals depends on order, so query lists [A, B] and [B, A] make two configs unequal.
    if (queries == null) {
      if (other.queries != null)
        return false;
    } else if (!queries.equals(other.queries))
      return false;
    if (resultStoreType == null) {
      if (other.resultStoreType != null)
        return false;
    } else if (!resultStoreType.equals(other.resultStoreType))
      return false;
    if (version == null) {
      if (other.version != null)
        return false;
    } else if (!version.equals(other.version))
      return false;
    if (queryActionMapClassName == null) {
      if (other.queryActionMapClassName != null)
        return false;
    } else if (!queryActionMapClassName.equals(other.queryActionMapClassName))
      return false;
    return true;
  }

  /**
   * Lists every field including version, and each query entry prints through QueryTypeConfig's
   * toString.
   */
  @Override
  public String toString() {
    return "NodeConfig [version=" + version + ", nodeName=" + nodeName
        + ", isAuthenticator=" + isAuthenticator + ", isBroadcaster="
        + isBroadcaster + ", isAggregator=" + isAggregator + ", isQueryable="
        + isQueryable + ", identityServiceClass=" + identityServiceClass
        + ", queries=" + queries + ", certificationTTL=" + certificationTTL
        + ", cacheTTL=" + cacheTTL + ", broadcastTimeoutPeriod="
        + broadcastTimeoutPeriod + ", resultStoreType=" + resultStoreType + ", queryActionMapClassName=" + queryActionMapClassName + "]";
  }
  
}
