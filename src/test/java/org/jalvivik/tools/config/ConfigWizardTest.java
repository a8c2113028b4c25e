/*
 * Drives ConfigWizard's interactive modules through TypedInput, which supplies one answer line per
 * prompt on System.in and captures what is printed. Each test then checks the config files written
 * to a temporary conf folder. The answer lists follow the wizard's prompt order, and the reruns
 * show that an empty answer keeps the current value. Adding or reordering a prompt therefore
 * shifts every later answer. The keystore test also runs keytool to make a second keystore whose
 * exported certificate is imported.
 */
package org.jalvivik.tools.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.jalvivik.tools.PKITool;
import org.jalvivik.tools.TypedInput;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigWizardTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private File conf;

	@Before
	public void setUp() throws Exception {
		// Classloader-only mode is turned off so that the wizard's writes and the test's loads
		// both use the new conf folder.
		ConfigTool.onlyUseClassloader(false);
		conf = folder.newFolder("conf");
		Environment.setConfDir(conf);
	}

	private String wizard(String module, String... answers) throws Exception {
		// The module name and conf path are passed as the two program arguments; the answers are
		// given one per prompt.
		return TypedInput.answer(() -> ConfigWizard.main(new String[] { module, conf.getPath() }), answers);
	}

	@Test
	public void usageAndUnknownModule() throws Exception {
		String usage = TypedInput.answer(() -> ConfigWizard.main(new String[0]));
		// With no arguments the usage lists every module name, one per line.
		assertTrue(usage.contains("keystore\nagent\nnode\nroutingtable\nmail\nall\n"));
		String unknown = wizard("bogus");
		assertTrue(unknown.startsWith("Uknown module bogus\nConfigWizard MODULENAME"));
	}

	@Test
	public void keystoreIsGeneratedExportedAndImports() throws Exception {
		File other = new File(folder.newFolder("certs"), "other.keystore");
		KeytoolShellExec.genKey("other", "otherpass", other);
		KeytoolShellExec.exportPublicKey("other", "otherpass", other);
		File keystore = new File(conf, "mine.keystore");

		// The answers are the keystore path, the alias and the password, then yes, the folder
		// holding other's exported certificate, and yes. Afterwards mine.keystore.cer sits beside
		// the keystore, and the keystore holds other's certificate.
		wizard("keystore", keystore.getPath(), "mine", "secret", "yes", other.getParent(), "yes");

		assertTrue(new File(conf, "mine.keystore.cer").exists());
		KeyStoreConfig config = ConfigTool.loadKeyStoreConfig();
		assertEquals(new KeyStoreConfig(keystore, "secret"), config);
		PKITool otherTool = PKITool.getInstance(new KeyStoreConfig(other, "otherpass"));
		assertTrue(PKITool.getInstance(config).containsX509Certificate(otherTool.getMyCertID()));

		// editing it with validate: a wrong password is asked again
		String printed = TypedInput.answer(() -> ConfigWizard.main(new String[] { "keystore", conf.getPath(), "validate" }),
				"yes", "", "wrong", "", "", "no");
		assertTrue(printed.contains("Keystore was invalid"));
		assertEquals(config, ConfigTool.loadKeyStoreConfig());
	}

	@Test
	public void agentIsWrittenAndOfferedAgain() throws Exception {
		// notaurl is refused, so the Node Connector address prompt is printed twice. Splitting on
		// a text that occurs twice gives three pieces, and three minus one is 2.
		String printed = wizard("agent", "EAST", "notaurl", "https://node.example/node", "5000", "");
		assertEquals(2, printed.split("Node Connector address").length - 1);
		EndpointConfig node = new EndpointConfig(EndpointType.SOAP, "https://node.example/node");
		AgentConfig expected = new AgentConfig(node, node, "EAST", new EndpointConfig(EndpointType.Local, null), 5000L, null);
		assertEquals(expected, ConfigTool.loadAgentConfig());

		// A rerun that keeps the first three values and answers LOCAL leaves the config unchanged.
		// The next run answers soap in lower case, which is accepted; the address that follows
		// becomes the auth endpoint.
		wizard("agent", "", "", "", "LOCAL");
		assertEquals(expected, ConfigTool.loadAgentConfig());
		wizard("agent", "", "", "", "soap", "https://auth.example/auth");
		assertEquals(new EndpointConfig(EndpointType.SOAP, "https://auth.example/auth"),
				ConfigTool.loadAgentConfig().getAuthEndpoint());
	}

	@Test
	public void unknownEndpointTypeEndsTheModule() throws Exception {
		// An endpoint type the wizard doesn't know ends the agent module with the unknown-module
		// message, and no agent file is written.
		String printed = wizard("agent", "", "", "", "ldap");
		assertTrue(printed.contains("Uknown module agent"));
		assertFalse(ConfigTool.getConfigFile(Module.agent).exists());
	}

	@Test
	public void nodeIsWrittenAndRefusesAQueryTypeTwice() throws Exception {
		// The answers n1 and no set the name and the broadcaster flag, 1000 and 2000 the
		// certification and cache TTLs, and yes with the class the authenticator settings. Q1 is
		// then added, and q1 is refused as already configured because the check ignores case. The
		// final no ends the list.
		String printed = wizard("node", "n1", "no", "", "1000", "2000", "yes", "org.example.Auth", "",
				"", "Q1", "org.example.Q1", "yes", "q1", "org.example.Other", "no");
		assertTrue(printed.contains("querytype q1 already configured"));
		NodeConfig written = ConfigTool.loadNodeConfig();
		NodeConfig expected = NodeConfig.Default.withNodeName("n1").withIsBroadcaster(false)
				.withCertificationTTL(1000L).withCacheTTL(2000L).withIsAuthenticator(true)
				.withIdentityServiceClass("org.example.Auth").withQuery(new QueryTypeConfig("Q1", "org.example.Q1"));
		assertEquals(expected, written);

		// With all-empty answers and a final no, every value is kept and the loaded config is
		// unchanged.
		wizard("node", "", "", "", "", "", "", "", "", "", "no");
		assertEquals(written, ConfigTool.loadNodeConfig());
	}

	@Test
	public void routingTableAddsAndDeletesTheNodesAnswered() throws Exception {
		EndpointConfig a = new EndpointConfig(EndpointType.SOAP, "https://a.example/node");
		EndpointConfig b = new EndpointConfig(EndpointType.SOAP, "https://b.example/node");
		EndpointConfig c = new EndpointConfig(EndpointType.SOAP, "https://c.example/node");
		EndpointConfig d = new EndpointConfig(EndpointType.SOAP, "https://d.example/node");
		// The group name east is stored as EAST, and each child address follows an empty answer;
		// the result is the children a, b and c in order.
		wizard("routingtable", "yes", "east", "", a.getAddress(), "", b.getAddress(), "", c.getAddress(), "no", "no");
		assertEquals(new RoutingTableConfig(new PeerGroupConfig("EAST").withChildren(Arrays.asList(a, b, c))),
				ConfigTool.loadRoutingTableConfig());

		// The second run's answers remove b and c and add d, so EAST ends with a and d in that
		// order.
		wizard("routingtable", "no", "no", "yes", "yes", "yes", d.getAddress(), "no", "no");
		assertEquals(new RoutingTableConfig(new PeerGroupConfig("EAST").withChildren(Arrays.asList(a, d))),
				ConfigTool.loadRoutingTableConfig());

		// After answering yes and then no, the table has no peer groups at all.
		wizard("routingtable", "yes", "no");
		assertEquals(new RoutingTableConfig(), ConfigTool.loadRoutingTableConfig());
	}

	@Test
	public void mailIsWritten() throws Exception {
		wizard("mail", "smtp.example", "2525", "yes", "user", "secret", "", "ops@example.org");
		MailToolConfig mail = ConfigTool.loadMailToolConfig();
		assertEquals(Arrays.asList("smtp.example", 2525, "user", "secret", "admin@mail.example", "ops@example.org"),
				Arrays.asList(mail.getHost(), mail.getPort(), mail.getUsername(), mail.getPassword(),
						mail.getSender(), mail.getRecipient()));
	}

	@Test
	public void allRunsEveryModule() throws Exception {
		// A keystore config already exists; the answers then walk every module in turn, mostly
		// accepting defaults.
		ConfigTool.writeKeyStoreConfig(new KeyStoreConfig(new File(conf, "some.keystore"), "secret"));
		String printed = wizard("all", "", "", "", "no", "", "", "", "", "", "", "", "", "", "", "", "no", "",
				"", "", "", "", "");
		for (Module module : Module.values())
			assertTrue(printed.contains("Configuring module '" + module + "'"));
		// Module.values includes all itself; the wizard announces it like the other modules, then
		// reports it as not supported.
		assertTrue(printed.contains("Module all not supported by this config wizard."));
		// Keystore is left out of this check because its file was written before the run.
		for (Module module : Arrays.asList(Module.agent, Module.node, Module.routingtable, Module.mail))
			assertTrue(ConfigTool.getConfigFile(module).exists());
	}

	@Test
	public void promptDBAsksAgainUntilItConnects() throws Exception {
		JDBCConfig[] connected = new JDBCConfig[1];
		// promptDB is called directly instead of through main. The unknown driver fails the test
		// connection and the prompts repeat, and the second attempt with the H2 driver and an
		// in-memory URL succeeds.
		String printed = TypedInput.answer(() -> connected[0] = new ConfigWizard(false).promptDB(),
				"org.example.NoSuchDriver", "", "", "", "org.h2.Driver", "jdbc:h2:mem:spin", "", "");
		assertTrue(printed.contains("Test Connection FAILED!"));
		assertTrue(printed.contains("Test Connection successfull !"));
		assertEquals("jdbc:h2:mem:spin", connected[0].getUrl());
	}
}
