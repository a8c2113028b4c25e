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

import org.jalvivik.tools.Util;

/**
 * Serializable variant of {@link RoutingTable}.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RoutingTableConfig", namespace = "http://jalvivik.org/xml/res")
@XmlRootElement(name = "RoutingTableConfig", namespace = "http://jalvivik.org/xml/res")
public final class RoutingTableConfig {

  public RoutingTableConfig() {
    // JAXB uses this constructor too. The new instance starts with no groups.
    this(Collections.<PeerGroupConfig>emptyList());
  }

  public RoutingTableConfig(RoutingTableConfig other) {
    // This shares the other's PeerGroupConfig objects; only copyOf copies each group. A null other
    // throws.
    this(other.peerGroups);
  }

  public RoutingTableConfig(PeerGroupConfig... peerGroups) {
    this(Arrays.asList(peerGroups));
  }

  public RoutingTableConfig(Collection<PeerGroupConfig> peerGroups) {
    Util.guardNotNull(peerGroups);
    this.peerGroups = Util.makeArrayList(peerGroups);
  }

  /**
   * Performs a defensive copy of the supplied object.
   * 
   * @param other the object to perform a defensive copy of.
   * @return a defensive copy of the supplied object.
   */
  public static final RoutingTableConfig copyOf(RoutingTableConfig other) {
    if (other == null) {
      return null;
    }
    List<PeerGroupConfig> copiedPeerGroups = Util.makeArrayList(other.peerGroups.size());
    for (PeerGroupConfig otherPeerGroup : other.peerGroups) {
      // Each group is copied, so later changes to the other's groups do not reach the copy.
      copiedPeerGroups.add(PeerGroupConfig.copyOf(otherPeerGroup));
    }

    return new RoutingTableConfig(copiedPeerGroups);
  }

  /**
   * Declared final but filled by JAXB through field access. Each group is written as its own
   * peerGroup element.
   */
  @XmlElement(name = "peerGroup", required = false)
  protected final List<PeerGroupConfig> peerGroups;

  /**
   * Defensively copies and returns the {@link PeerGroupConfig}s that this instance consists of.
   * 
   * @return the defensively copied {@link PeerGroupConfig}s that this instance consists of.
   */
  public List<PeerGroupConfig> getPeerGroups() {
    return Util.makeArrayList(peerGroups);
  }

  /**
   * Adds a {@link PeerGroupConfig} to this instance.
   * 
   * @param peerGroupConfig the {@link PeerGroupConfig} to add to the instance.
   * @deprecated - use immutable {@link #with(PeerGroupConfig)} instead.
   */
  @Deprecated public void add(PeerGroupConfig peerGroupConfig) {
    // Null is ignored. The list changes in place, so this instance's hashCode and equality change
    // with it.
    if (peerGroupConfig != null) {
      peerGroups.add(peerGroupConfig);
    }
  }

  /**
   * Constructs a new instance of {@link RoutingTableConfig} that is a copy of this instance with
   * the supplied {@link PeerGroupConfig} instance added.
   * 
   * @param peerGroupConfig the {@link PeerGroupConfig} instance to add to a cloned instance of
   *          {@link RoutingTableConfig}.
   * @return a new instance of {@link RoutingTableConfig} based on a clone of this instance of
   *         {@link RoutingTableConfig} with the supplied {@link PeerGroupConfig} added.
   */
  public RoutingTableConfig with(PeerGroupConfig peerGroupConfig) {
    // The group is appended even if it is null or already present, so the list can hold
    // duplicates.
    List<PeerGroupConfig> newPeerGroups = Util.makeArrayList(peerGroups.size() + 1);
    newPeerGroups.addAll(peerGroups);
    newPeerGroups.add(peerGroupConfig);

    return new RoutingTableConfig(newPeerGroups);
  }

  /**
   * Constructs a new instance of {@link RoutingTableConfig} that contains only the supplied
   * {@link PeerGroupConfig} instances.
   * 
   * @param peerGroupConfigs the {@link PeerGroupConfig} instances to assign.
   * @return a new instance of {@link RoutingTableConfig} with the supplied
   *         {@link PeerGroupConfig}s.
   */
  public RoutingTableConfig with(Collection<PeerGroupConfig> peerGroupConfigs) {
    // This instance's groups are ignored; the result holds only the supplied ones.
    return new RoutingTableConfig(peerGroupConfigs);
  }

  /**
   * Constructs a new instance of {@link RoutingTableConfig} that is a copy of this instance less
   * the supplied {@link PeerGroupConfig} instance.
   * 
   * @param peerGroupConfig the {@link PeerGroupConfig} instance to remove from a clone of this
   *          {@link RoutingTableConfig}.
   * @return a new instance of {@link RoutingTableConfig} based on a clone of this instance of
   *         {@link RoutingTableConfig} with the supplied {@link PeerGroupConfig} removed.
   */
  public RoutingTableConfig without(PeerGroupConfig peerGroupConfig) {
    if (peerGroupConfig == null) {
      // Returns this same instance, not a copy.
      return this;
    }
    List<PeerGroupConfig> newPeerGroups = Util.makeArrayList(peerGroups);
    // List.remove drops only the first equal element, so any further duplicates stay.
    newPeerGroups.remove(peerGroupConfig);

    return new RoutingTableConfig(newPeerGroups);
  }

  @Override public String toString() {
    return "RoutingTableConfig [peerGroups=" + peerGroups + "]";
  }

  @Override public int hashCode() {
    final int prime = 31;
    int result = 1;
    // By set, as equals compares, so order and duplicates don't change the hash
    result = prime * result + ((peerGroups == null) ? 0 : Util.asSet(peerGroups).hashCode());
    return result;
  }

  @Override public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    RoutingTableConfig other = (RoutingTableConfig) obj;
    if (peerGroups == null) {
      if (other.peerGroups != null)
        return false;
    } else if (!peerGroups.equals(other.peerGroups)) {
      /* This may have happened if we have an equivalent list in two different orders.. */
      return Util.asSet(peerGroups).equals(Util.asSet(other.peerGroups));
    }
    return true;
  }
}
