/*
 * Converts 1.8 configuration objects into their current counterparts. Each nested holder wraps one
 * fromOneEight migrator for one type. The routing-table migrator walks the groups by name and
 * hands each to the peer-group migrator. That migrator passes the parent and every child to the
 * endpoint migrator, which in turn maps the endpoint type. Each level returns null for null input.
 * A MigrationException from an unmappable endpoint type propagates out through every level.
 */
package org.jalvivik.tools.config.migration;

import java.util.List;

import org.jalvivik.tools.Util;
import org.jalvivik.tools.config.EndpointConfig;
import org.jalvivik.tools.config.EndpointType;
import org.jalvivik.tools.config.PeerGroupConfig;
import org.jalvivik.tools.config.RoutingTableConfig;
import org.jalvivik.tools.config.migration.oldversions.EndpointConfig_OneEight;
import org.jalvivik.tools.config.migration.oldversions.EndpointType_OneEight;
import org.jalvivik.tools.config.migration.oldversions.PeerGroupConfig_OneEight;
import org.jalvivik.tools.config.migration.oldversions.RoutingTableConfig_OneEight;

/**
 * With all the classes that must be migrated, and the many different versions
 * to consider, it's easier to group our functionality in static containers.
 * 
 */
public final class Migrators {
	private Migrators() {
	};

	public final static class ForEndpointType {
		private ForEndpointType() {
		};

		public final static Migrator<EndpointType_OneEight, EndpointType> fromOneEight = new Migrator<EndpointType_OneEight, EndpointType>() {
			@Override
			public EndpointType migrate(EndpointType_OneEight src)
					throws MigrationException {
				if (src == null)
					return null;
				// Only Local and SOAP have counterparts; any other 1.8 value ends in the exception
				// below.
				if (src == EndpointType_OneEight.Local)
					return EndpointType.Local;
				if (src == EndpointType_OneEight.SOAP)
					return EndpointType.SOAP;
				throw new MigrationException("Cannot migrate EndpointType: "
						+ src);
			}
		};
	}

	public final static class ForEndpointConfig {
		private ForEndpointConfig() {
		};

		public final static Migrator<EndpointConfig_OneEight, EndpointConfig> fromOneEight = new Migrator<EndpointConfig_OneEight, EndpointConfig>() {
			@Override
			public EndpointConfig migrate(EndpointConfig_OneEight src)
					throws MigrationException {
				if (src == null)
					return null;
				// A null endpoint type comes back as null from the type migrator and is passed on
				// to the new config unchanged.
				return new EndpointConfig(ForEndpointType.fromOneEight.migrate(src
						.getEndpointType()), src.getAddress());
			}
		};		
	}

	public final static class ForPeerGroupConfig {
		private ForPeerGroupConfig() {
		};

		public final static Migrator<PeerGroupConfig_OneEight, PeerGroupConfig> fromOneEight = new Migrator<PeerGroupConfig_OneEight, PeerGroupConfig>() {
			@Override
			public PeerGroupConfig migrate(PeerGroupConfig_OneEight src)
					throws MigrationException {
				if (src == null)
					return null;
				// A null parent migrates to null, which is what withParent then receives.
				PeerGroupConfig result = new PeerGroupConfig(src.getGroupName()).withParent(ForEndpointConfig.fromOneEight
	                .migrate(src.getParent()));
				// The list is sized to the child count, and children keep their 1.8 order.
				List<EndpointConfig> children = Util.makeArrayList(src.getChildren().size());
				for (EndpointConfig_OneEight child : src.getChildren())
					children.add(ForEndpointConfig.fromOneEight.migrate(child));
		
				return result.withChildren(children);
			}
		};
	}

	public final static class ForRoutingTableConfig {
		private ForRoutingTableConfig() {
		};

		public final static Migrator<RoutingTableConfig_OneEight, RoutingTableConfig> fromOneEight = new Migrator<RoutingTableConfig_OneEight, RoutingTableConfig>() {
			@Override
			public RoutingTableConfig migrate(RoutingTableConfig_OneEight srcOneEight)
					throws MigrationException {
				if (srcOneEight == null)
					return null;
				
				List<PeerGroupConfig> peerGroups = Util.makeArrayList();
				// Groups are appended in the order getPeerGroupNames yields them, and the list is
				// built in full before the config is created.
				for (String peerGroupNameOneEight : srcOneEight.getPeerGroupNames()) {
				    PeerGroupConfig_OneEight peerGroupOneEight = 
					srcOneEight.get(peerGroupNameOneEight);
				    peerGroups.add(ForPeerGroupConfig.fromOneEight.migrate(peerGroupOneEight));
				}
				return new RoutingTableConfig(peerGroups);
			}
		};
	}

}
