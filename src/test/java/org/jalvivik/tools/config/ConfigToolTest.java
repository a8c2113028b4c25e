/*
 * Tests ConfigTool writing and then loading each kind of config against a temporary conf
 * directory. It also tests the value rules of RoutingTable, RoutingTableConfig, NodeConfig query
 * types and AgentConfig's polling frequency. Before each test, setUp switches off classloader-only
 * loading and points Environment at the fresh folder, so writes land there and loads read them
 * back.
 */
package org.jalvivik.tools.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigToolTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Shared fixtures: EAST has the node endpoint as its one child, and WEST has no children.
	 */
	private static final EndpointConfig node = new EndpointConfig(EndpointType.SOAP, "https://node.example/node");
	private static final PeerGroupConfig east = new PeerGroupConfig("EAST").withChild(node);
	private static final PeerGroupConfig west = new PeerGroupConfig("WEST");

	@Before
	public void setUp() throws Exception {
		// With classloader-only mode off, loads read the conf directory set on the next line
		// instead of the classpath.
		ConfigTool.onlyUseClassloader(false);
		Environment.setConfDir(folder.getRoot());
	}

	@Test
	public void writesAndLoadsEachConfig() throws Exception {
		KeyStoreConfig keystore = new KeyStoreConfig(new File("some.keystore"), "secret");
		AgentConfig agent = AgentConfig.makeMinimalAgentConfig("EAST").withNodeConnectorEndpoint(node);
		NodeConfig nodeConfig = NodeConfig.Default.withNodeName("n1").withQuery(new QueryTypeConfig("Q", "org.example.Q"));
		RoutingTableConfig routingTable = new RoutingTableConfig(east, west);
		MailToolConfig mail = new MailToolConfig();
		mail.setHost("smtp.example");
		mail.setPort(25);

		ConfigTool.writeKeyStoreConfig(keystore);
		ConfigTool.writeAgentConfig(agent);
		ConfigTool.writeNodeConfig(nodeConfig);
		ConfigTool.writeRoutingTableConfig(routingTable);
		ConfigTool.writeMailToolConfig(mail);

		// The node config is stored as node.xml directly under the conf directory.
		assertTrue(new File(folder.getRoot(), "node.xml").exists());
		assertEquals(keystore, ConfigTool.loadKeyStoreConfig());
		assertEquals(agent, ConfigTool.loadAgentConfig());
		assertEquals(nodeConfig, ConfigTool.loadNodeConfig());
		assertEquals(routingTable, ConfigTool.loadRoutingTableConfig());
		MailToolConfig loadedMail = ConfigTool.loadMailToolConfig();
		// The mail config is compared by host and port only.
		assertEquals(Arrays.asList("smtp.example", 25), Arrays.asList(loadedMail.getHost(), loadedMail.getPort()));
	}

	@Test
	public void aMissingConfigIsAConfigException() {
		// The conf folder is empty here, so loading the agent config must throw ConfigException.
		try {
			ConfigTool.loadAgentConfig();
			fail();
		} catch (ConfigException expected) {
		}
	}

	@Test
	public void routingTableKeepsLocalAndCopiesOnChange() {
		String local = DefaultPeerGroups.LOCAL.name();
		RoutingTable empty = new RoutingTable();
		// with and without return new tables and leave the receiver as it was: empty still lacks
		// EAST, and withEast keeps it after without. The LOCAL group is present even in a table
		// rebuilt from a config.
		RoutingTable withEast = empty.with(east);
		assertTrue(withEast.contains("EAST") && withEast.contains(local));
		assertFalse(empty.contains("EAST"));
		RoutingTable withoutEast = withEast.without("EAST");
		assertTrue(withEast.contains("EAST"));
		assertEquals(empty, withoutEast);
		assertTrue(new RoutingTable(withEast.toRoutingTableConfig()).contains(local));
		// toRoutingTableConfig leaves LOCAL out, so the config holds EAST alone.
		assertEquals(new RoutingTableConfig(east), withEast.toRoutingTableConfig());
	}

	@Test
	public void routingTableConfigEqualityIgnoresOrder() {
		// Equality and hash code ignore the order of the groups but not their number.
		assertEquals(new RoutingTableConfig(east, west), new RoutingTableConfig(west, east));
		assertEquals(new RoutingTableConfig(east, west).hashCode(), new RoutingTableConfig(west, east).hashCode());
		assertNotEquals(new RoutingTableConfig(east, west), new RoutingTableConfig(east));
	}

	@Test
	public void queryTypesMatchIgnoringCaseButAreEqualOnlyInCase() {
		NodeConfig config = NodeConfig.Default.withQuery(new QueryTypeConfig("Discovery", "org.example.D"));
		// hasQueryType matches names ignoring case, while equality compares them exactly, so
		// Discovery and DISCOVERY give unequal configs.
		assertTrue(config.hasQueryType("DISCOVERY"));
		assertFalse(config.hasQueryType("Other"));
		assertNotEquals(config, NodeConfig.Default.withQuery(new QueryTypeConfig("DISCOVERY", "org.example.D")));
	}

	@Test
	public void pollingFrequencyMustBePositive() {
		// Zero and negative frequencies both throw IllegalArgumentException, while 2f is kept as
		// given.
		for (float frequency : new float[] { 0f, -1f }) {
			try {
				AgentConfig.Default.withPollingFrequency(frequency);
				fail();
			} catch (IllegalArgumentException expected) {
			}
		}
		assertEquals(Float.valueOf(2f), AgentConfig.Default.withPollingFrequency(2f).getPollingFrequency());
	}
}
