/*
 * Immutable, JAXB-mapped description of one peer group: a required name, an optional parent
 * endpoint and a list of child endpoints. Every constructor path goes through the private one,
 * which copies the children into a fresh list, and getChildren hands out another copy, so no
 * caller shares the stored list. Changes go through the with-methods, which build a new instance
 * from the current fields plus one change; withChild and withoutChildAt edit a copied list and
 * pass it to withChildren.
 */
package org.jalvivik.tools.config;

import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.jalvivik.tools.Util;

/**
 * A peer group: its name, the endpoint of its parent and the endpoints of its children.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PeerGroupConfig", namespace = "http://jalvivik.org/xml/res")
public final class PeerGroupConfig {
  @XmlElement(name = "groupName", required = true)
  private final String groupName;
  @XmlElement(name = "parent", required = false)
  private final EndpointConfig parent;
  /**
   * Each child element in the XML becomes one entry, in document order; equals compares them in
   * that order.
   */
  @XmlElement(name = "child", required = false)
  private final List<EndpointConfig> children;

  /**
   * The no-argument constructor JAXB needs; it yields a nameless group with no parent and no
   * children.
   */
  public PeerGroupConfig() {
    this(null);
  }

  public PeerGroupConfig(String groupName) {
    this(groupName, null, Collections.<EndpointConfig>emptyList());
  }

  private PeerGroupConfig(String groupName, EndpointConfig parent, List<EndpointConfig> children) {
    this.groupName = groupName;
    this.parent = parent;
    // Children must not be null: copying a null list throws NullPointerException, e.g. from
    // withChildren(null).
    this.children = Util.makeArrayList(children);
  }

  public static PeerGroupConfig copyOf(PeerGroupConfig other) {
    if (other == null) {
      return null;
    }
    // The endpoints are shared, not copied; EndpointConfig has only final fields and no setters,
    // so sharing them cannot change this config.
    return new PeerGroupConfig(other.groupName, other.parent, other.children);
  }

  public String getGroupName() {
    return groupName;
  }

  /**
   * A copy; changing it leaves this config unchanged.
   */
  public List<EndpointConfig> getChildren() {
    return Util.makeArrayList(children);
  }

  /**
   * Each with-method returns a new instance and leaves this one unchanged.
   */
  public PeerGroupConfig withGroupName(String newGroupName) {
    return new PeerGroupConfig(newGroupName, parent, children);
  }

  public PeerGroupConfig withParent(EndpointConfig newParent) {
    return new PeerGroupConfig(groupName, newParent, children);
  }

  public PeerGroupConfig withChildren(List<EndpointConfig> newChildren) {
    return new PeerGroupConfig(groupName, parent, newChildren);
  }

  public PeerGroupConfig withChild(EndpointConfig child) {
    List<EndpointConfig> newChildren = getChildren();
    newChildren.add(child);
    return withChildren(newChildren);
  }

  public PeerGroupConfig withoutChildAt(int index) {
    List<EndpointConfig> newChildren = getChildren();
    // remove(int) removes by position, not by value; an index outside 0 to size-1 throws
    // IndexOutOfBoundsException. E.g. removing index 1 of [a, b, c] gives a group with [a, c].
    newChildren.remove(index);
    return withChildren(newChildren);
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((children == null) ? 0 : children.hashCode());
    result = prime * result + ((groupName == null) ? 0 : groupName.hashCode());
    result = prime * result + ((parent == null) ? 0 : parent.hashCode());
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
    PeerGroupConfig other = (PeerGroupConfig) obj;
    if (children == null) {
      if (other.children != null)
        return false;
    } else if (!children.equals(other.children))
      return false;
    if (groupName == null) {
      if (other.groupName != null)
        return false;
    } else if (!groupName.equals(other.groupName))
      return false;
    if (parent == null) {
      if (other.parent != null)
        return false;
    } else if (!parent.equals(other.parent))
      return false;
    return true;
  }

  @Override
  public String toString() {
    return "PeerGroupConfig [groupName=" + groupName + ", parent=" + parent + ", children="
        + children + "]";
  }
}
