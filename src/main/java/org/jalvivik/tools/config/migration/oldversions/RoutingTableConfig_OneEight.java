/*
 * Holds peer group configurations in a map keyed by group name, with entries added, looked up,
 * removed and listed through it. Each constructor ends by making sure a group named after
 * DefaultPeerGroups.LOCAL exists, creating an empty one if the source lacked it. copyOf passes
 * each group through PeerGroupConfig_OneEight.copyOf, while the copy constructor puts the other
 * table's group objects into the new map as they are. Equality and hashing depend only on the map.
 */
package org.jalvivik.tools.config.migration.oldversions;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.jalvivik.tools.Util;
import org.jalvivik.tools.config.DefaultPeerGroups;

/**
 * Routing table configuration: peer groups keyed by group name. The LOCAL peer
 * group is always present after construction.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RoutingTableConfig18")
@XmlRootElement
public class RoutingTableConfig_OneEight {
	protected final HashMap<String, PeerGroupConfig_OneEight> peerGroups = Util.makeHashMap();

	public RoutingTableConfig_OneEight() {
		this.ensureLocalPeerGroupIsPresent();
	}

	/**
	 * The groups are the same instances the other table holds, so changing a group through either
	 * table shows in both.
	 */
	public RoutingTableConfig_OneEight(final RoutingTableConfig_OneEight other) {
		for (final String name : other.getPeerGroupNames())
			this.peerGroups.put(name, other.get(name));
		this.ensureLocalPeerGroupIsPresent();
	}

	public static final RoutingTableConfig_OneEight copyOf(
			final RoutingTableConfig_OneEight other) {
		if (other == null)
			return null;
		// The no-argument constructor adds LOCAL first; if the source also has a LOCAL entry, the
		// loop below replaces it with the source's copy.
		final RoutingTableConfig_OneEight copy = new RoutingTableConfig_OneEight();
		for (final Map.Entry<String, PeerGroupConfig_OneEight> otherEntry : other.peerGroups
				.entrySet()) {
			copy.peerGroups.put(otherEntry.getKey(), PeerGroupConfig_OneEight.copyOf(otherEntry
					.getValue()));
		}
		return copy;
	}

	protected final void ensureLocalPeerGroupIsPresent() {
		// Locks on the map itself so two callers cannot both find LOCAL missing; the other methods
		// take no lock.
		synchronized (this.peerGroups) {
			if (!this.peerGroups.containsKey(DefaultPeerGroups.LOCAL.name()))
				this.peerGroups.put(DefaultPeerGroups.LOCAL.name(), new PeerGroupConfig_OneEight(
						DefaultPeerGroups.LOCAL.name()));
		}
	}

	public boolean contains(final String peerGroupName) {
		return this.peerGroups.containsKey(peerGroupName);
	}

	/**
	 * Returns the HashMap's key set view, not a snapshot, so it changes as groups are added or
	 * removed.
	 */
	public Set<String> getPeerGroupNames() {
		return this.peerGroups.keySet();
	}

	public PeerGroupConfig_OneEight get(final String peerGroupName) {
		return this.peerGroups.get(peerGroupName);
	}

	/**
	 * The key is the group's own name, so adding a group whose name is already present replaces
	 * the earlier one.
	 */
	public void add(final PeerGroupConfig_OneEight peerGroup) {
		this.peerGroups.put(peerGroup.getGroupName(), peerGroup);
	}

	public void remove(final String peerGroupName) {
		this.peerGroups.remove(peerGroupName);
	}

	/**
	 * Also removes LOCAL, and nothing puts it back until another table is built from this one.
	 */
	public void clear() {
		this.peerGroups.clear();
	}

	/**
	 * Prints each group as a "PeerGroup Name:" line, one "Child:" line per child, then two blank
	 * separators; for a table holding only an empty LOCAL group that is the name line followed by
	 * two separators.
	 */
	@Override
	public String toString() {
		final StringBuffer sb = new StringBuffer();
		final String CRLF = System.getProperty("line.separator");
		for (final String name : this.peerGroups.keySet()) {
			sb.append("PeerGroup Name:" + name);
			sb.append(CRLF);
			for (final EndpointConfig_OneEight child : this.peerGroups.get(name)
					.getChildren()) {
				sb.append("Child:" + child);
				sb.append(CRLF);
			}
			sb.append(CRLF);
			sb.append(CRLF);
		}
		return sb.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.peerGroups == null) ? 0 : this.peerGroups.hashCode());
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (this.getClass() != obj.getClass())
			return false;
		final RoutingTableConfig_OneEight other = (RoutingTableConfig_OneEight) obj;
		return Util.mapsAreEqual(this.peerGroups, other.peerGroups);
	}

}
