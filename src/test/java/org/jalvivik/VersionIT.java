package org.jalvivik;

import static org.junit.Assert.assertEquals;

import org.jalvivik.tools.Version;
import org.jalvivik.tools.config.NodeConfig;
import org.junit.Test;

/**
 * Run by failsafe against the built jar, whose manifest names the module and its version. It
 * lies outside the jar's packages, so that they are defined from the jar.
 */
public class VersionIT {

	@Test
	public void versionComesFromTheJarManifest() {
		assertEquals("1.9", Version.getVersion(NodeConfig.class));
		assertEquals("1.9", NodeConfig.Default.getVersion());
		assertEquals("Security", Version.getModule(Version.class));
	}
}
