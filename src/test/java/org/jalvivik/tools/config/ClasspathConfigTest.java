package org.jalvivik.tools.config;

import org.jalvivik.tools.SPINUnitTest;

/**
 * In test mode the configs come from the classpath, not the conf directory.
 */
public class ClasspathConfigTest extends SPINUnitTest {

	@Override
	protected void tearDown() throws Exception {
		ConfigTool.onlyUseClassloader(false);
		super.tearDown();
	}

	public void testLoadsFromTheClasspath() throws Exception {
		Environment.setConfDir(new java.io.File("no-such-folder"));
		AgentConfig agent = ConfigTool.loadAgentConfig();
		assertEquals("TEST", agent.getPeerGroupToQuery());
		assertEquals("https://classpath.example/node", agent.getNodeConnectorEndpoint().getAddress());
	}
}
