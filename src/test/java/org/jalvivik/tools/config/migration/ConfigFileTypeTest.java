/*
 * Checks the migration of a 1.8 routing table, read from the classpath resource
 * routingtable-1.8.xml, into the 1.9 RoutingTableConfig. The result is checked both as a returned
 * object and as XML written to a Writer that unmarshals back to the same value. It also checks
 * refusals: a file type without migration support, a backward transition, and input that isn't a
 * routing table.
 */
package org.jalvivik.tools.config.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;

import org.jalvivik.tools.JAXBUtils;
import org.jalvivik.tools.config.EndpointConfig;
import org.jalvivik.tools.config.EndpointType;
import org.jalvivik.tools.config.PeerGroupConfig;
import org.jalvivik.tools.config.RoutingTableConfig;
import org.junit.Test;

public class ConfigFileTypeTest {
	private static final RoutingTableConfig expected = new RoutingTableConfig(new PeerGroupConfig("EAST")
			.withParent(new EndpointConfig(EndpointType.SOAP, "https://root.example/node"))
			.withChildren(Arrays.asList(new EndpointConfig(EndpointType.Local, null),
					new EndpointConfig(EndpointType.SOAP, "https://a.example/node"))));

	/**
	 * Each migration gets its own reader, since a reader can be read through only once.
	 */
	private static Reader oneEight() {
		return new InputStreamReader(ConfigFileTypeTest.class.getResourceAsStream("/routingtable-1.8.xml"));
	}

	@Test
	public void migratesAOneEightRoutingTable() throws Exception {
		ConfigFileType type = ConfigFileType.of("routingtable");
		// The expected value is an EAST group with a SOAP parent and two children, one Local and
		// one SOAP.
		RoutingTableConfig migrated = type.migrate(oneEight(), Transition.OneEightToOneNine);
		assertEquals(expected, migrated);

		StringWriter written = new StringWriter();
		type.migrate(oneEight(), Transition.OneEightToOneNine, written);
		assertEquals(expected, JAXBUtils.unmarshal(new StringReader(written.toString()), RoutingTableConfig.class));
	}

	@Test
	public void refusesWhatItCannotMigrate() throws Exception {
		try {
			// "agent" has no file type for migration, so of throws IllegalArgumentException.
			ConfigFileType.of("agent");
			fail();
		} catch (IllegalArgumentException expected) {
		}
		try {
			// A transition from 1.9 back to 1.8 is refused with MigrationException, and so is text
			// that is not a routing table.
			ConfigFileType.RoutingTable.migrate(oneEight(), new Transition(Version.OneNine, Version.OneEight));
			fail();
		} catch (MigrationException expected) {
		}
		try {
			ConfigFileType.RoutingTable.migrate(new StringReader("not a routing table"), Transition.OneEightToOneNine);
			fail();
		} catch (MigrationException expected) {
		}
	}
}
