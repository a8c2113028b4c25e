/*
 * Holds peer-group configurations in a hash map keyed by group name. The constructors fill the map
 * and then add a default LOCAL group if none was supplied. Queries read the map directly, while
 * with and without first build a fresh table through copyOf and change only that copy, so the
 * receiver is left as it was. toRoutingTableConfig converts the table back into a
 * RoutingTableConfig without the LOCAL group. hashCode is derived from that config, while equals
 * compares the maps.
 */
package org.jalvivik.tools.config;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jalvivik.tools.StringTools;
import org.jalvivik.tools.Util;

/**
 * A representation of the SPIN peer-group routing table. It represents each
 * node's peer group along with its parent and child nodes.
 */
public final class RoutingTable {
    // ------- Fields -------

    final Map<String, PeerGroupConfig> peerGroups = Util.makeHashMap();

    // ------- Constants -------

    public static final RoutingTable Empty = new RoutingTable();

    // ------- Constructors -------
    public RoutingTable(RoutingTableConfig config) {
        // Delegates to the collection constructor, so a table built from a config also gets the
        // LOCAL group when the config lacks it.
        this(config.getPeerGroups());
    }

    public RoutingTable(PeerGroupConfig... peerGroupConfigs) {
        // With no arguments the list is empty and the resulting table holds only the LOCAL group.
        this(Arrays.asList(peerGroupConfigs));
    }

    public RoutingTable(Collection<PeerGroupConfig> peerGroupConfigs) {
        this.addPeerGroups(peerGroupConfigs);

        // Every routing table must have a 'local' peer group.
        ensureLocalPeerGroupIsPresent();
    }

    private void addPeerGroups(Collection<PeerGroupConfig> peerGroupConfigs) {
        Util.guardNotNull(peerGroupConfigs);

        // A later entry with the same group name replaces an earlier one, so for configs named A,
        // B, A the table keeps the second A.
        for (PeerGroupConfig peerGroupConfig : peerGroupConfigs)
            peerGroups.put(peerGroupConfig.getGroupName(), peerGroupConfig);
    }

    public static RoutingTable copyOf(RoutingTable other) {
        if (other == null)
            return null;
        // Every group is carried over, the local one included.
        return new RoutingTable(other.peerGroups.values());
    }

    private void ensureLocalPeerGroupIsPresent() {
        synchronized (this.peerGroups) {
            // A supplied group already named LOCAL is kept as given, not replaced by a bare
            // default.
            if (!peerGroups.containsKey(DefaultPeerGroups.LOCAL.name()))
                peerGroups.put(DefaultPeerGroups.LOCAL.name(),
                        new PeerGroupConfig(DefaultPeerGroups.LOCAL.name()));
        }
    }

    // ------- Queries -------

    public boolean contains(String peerGroupName) {
        return peerGroups.containsKey(peerGroupName);
    }

    public Set<String> getPeerGroupNames() {
        // Callers cannot add or remove names through the returned set, since the unmodifiable
        // wrapper rejects changes.
        return Collections.unmodifiableSet(Util.asSet(peerGroups.keySet()));
    }

    public PeerGroupConfig get(String peerGroupName) {
        // Yields null when the name has no entry.
        return peerGroups.get(peerGroupName);
    }

    // ------- Mutations -------
    public RoutingTable with(PeerGroupConfig peerGroup) {
        // Copying first keeps this table unchanged, and a group whose name already exists replaces
        // the old entry in the copy.
        RoutingTable result = RoutingTable.copyOf(this);
        result.peerGroups.put(peerGroup.getGroupName(), peerGroup);
        return result;
    }

    public RoutingTable without(String peerGroupName) {
        RoutingTable result = RoutingTable.copyOf(this);
        // The copy already holds LOCAL before this removal, so passing the LOCAL name yields a
        // table without it. An absent name yields an equal copy.
        result.peerGroups.remove(peerGroupName);
        return result;
    }

    public RoutingTable empty() {
        // Ignores the receiver and hands back the shared constant, which holds only the LOCAL
        // group.
        return RoutingTable.Empty;
    }

    // ------- Other -------
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        String crlf = StringTools.crlf();
        for (String name : peerGroups.keySet()) {
            sb.append("PeerGroup Name: ").append(name);
            sb.append(crlf);
            // For each group this prints its name and its children, each child on its own line,
            // then two line breaks. Groups follow the map's iteration order.
            for (EndpointConfig child : peerGroups.get(name).getChildren()) {
                sb.append("Child: ").append(child);
                sb.append(crlf);
            }
            sb.append(crlf);
            sb.append(crlf);
        }
        return sb.toString();
    }

    // ------- Helpers -------

    static boolean isLocal(PeerGroupConfig peerGroupConfig) {
        return DefaultPeerGroups.LOCAL.name().equals(peerGroupConfig.getGroupName());
    }

    public RoutingTableConfig toRoutingTableConfig() {
        List<PeerGroupConfig> copiedPeerGroups = Util.makeArrayList(peerGroups.size());
        for (PeerGroupConfig peerGroupConfig : peerGroups.values()) {
            // LOCAL is left out, so a table rebuilt from this config gets a fresh default LOCAL
            // group from the constructor.
            if (!isLocal(peerGroupConfig))
                copiedPeerGroups.add(PeerGroupConfig.copyOf(peerGroupConfig));
        }
        return new RoutingTableConfig(copiedPeerGroups);
    }

    // ------- Object -------

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The hash uses the config form, which excludes LOCAL. Two tables that differ only in
        // their LOCAL entry therefore hash alike.
        result = prime * result + ((peerGroups == null) ? 0 : toRoutingTableConfig().hashCode());
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        RoutingTable other = (RoutingTable) obj;
        if (peerGroups == null) {
            if (other.peerGroups != null)
                return false;
        } else if (!Util.mapsAreEqual(peerGroups, other.peerGroups))
            return false;
        return true;
    }

}
