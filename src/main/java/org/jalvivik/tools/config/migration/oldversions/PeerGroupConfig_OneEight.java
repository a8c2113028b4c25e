package org.jalvivik.tools.config.migration.oldversions;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.jalvivik.tools.Util;

/**
 * A peer group as the 1.8 routing table holds it: a name, a parent and children.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PeerGroupConfig18")
public class PeerGroupConfig_OneEight {
	protected String groupName;
	protected EndpointConfig_OneEight parent;
	protected List<EndpointConfig_OneEight> children = Util.makeArrayList();

	// JAXB needs a no-argument constructor
	@SuppressWarnings("unused")
	private PeerGroupConfig_OneEight() {
	}

	public PeerGroupConfig_OneEight(final String groupName) {
		this.groupName = groupName;
	}

	/**
	 * Null in gives null out. The children list is copied; the endpoints in it are shared.
	 */
	public static final PeerGroupConfig_OneEight copyOf(final PeerGroupConfig_OneEight other) {
		if (other == null)
			return null;
		final PeerGroupConfig_OneEight result = new PeerGroupConfig_OneEight(other.groupName);
		result.parent = other.parent;
		result.children.addAll(other.children);
		return result;
	}

	public String getGroupName() {
		return this.groupName;
	}

	public EndpointConfig_OneEight getParent() {
		return this.parent;
	}

	public List<EndpointConfig_OneEight> getChildren() {
		return this.children;
	}
}
