/*
 * Runs Validate.main on a folder tree and checks its printed report. Every config file under the
 * folder, subfolders included, is validated and reported as OK or FAIL with its absolute path.
 * Files with other names are skipped, any failure makes isSuccess false, and the report ends with
 * Done!.
 */
package org.jalvivik.tools.config.migration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.jalvivik.tools.FileUtils;
import org.jalvivik.tools.TypedInput;
import org.jalvivik.tools.config.AgentConfig;
import org.jalvivik.tools.config.ConfigTool;
import org.jalvivik.tools.config.EndpointConfig;
import org.jalvivik.tools.config.EndpointType;
import org.jalvivik.tools.config.Environment;
import org.jalvivik.tools.config.KeyStoreConfig;
import org.jalvivik.tools.config.PeerGroupConfig;
import org.jalvivik.tools.config.RoutingTableConfig;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ValidateTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void checksEachConfigFileUnderTheFolder() throws Exception {
		File top = folder.getRoot();
		File sub = folder.newFolder("sub");
		File other = folder.newFolder("other");
		// The configs written through ConfigTool, first into top and then into sub, are expected
		// to pass.
		ConfigTool.onlyUseClassloader(false);
		Environment.setConfDir(top);
		EndpointConfig node = new EndpointConfig(EndpointType.SOAP, "https://node.example/node");
		ConfigTool.writeAgentConfig(new AgentConfig(node, node, "EAST", null, null, null));
		ConfigTool.writeKeyStoreConfig(new KeyStoreConfig(new File("some.keystore"), "secret"));
		Environment.setConfDir(sub);
		ConfigTool.writeRoutingTableConfig(new RoutingTableConfig(new PeerGroupConfig("EAST")));
		// A node.xml holding only a version lacks required elements, so schema validation fails
		// with a cvc-complex-type message that names nodeName.
		FileUtils.write(new File(sub, "node.xml"), "<NodeConfig><version>1.9</version></NodeConfig>");
		// Malformed agent and keystore files in other must fail. notes.xml is not a config name,
		// so it must not appear in the output at all.
		FileUtils.write(new File(other, "agent.xml"), "not xml");
		FileUtils.write(new File(other, "keystore.xml"), "not xml");
		FileUtils.write(new File(other, "notes.xml"), "not xml either");

		// No answers are needed; TypedInput is used only to capture the printed report.
		String printed = TypedInput.answer(() -> Validate.main(new String[] { top.getPath() }));

		assertTrue(printed.contains("Validating <routingtable.xml>"));
		assertTrue(printed.contains("OK: <" + new File(top, "agent.xml").getAbsolutePath() + ">"));
		assertTrue(printed.contains("OK: <" + new File(top, "keystore.xml").getAbsolutePath() + ">"));
		assertTrue(printed.contains("OK: <" + new File(sub, "routingtable.xml").getAbsolutePath() + ">"));
		// The failure line is followed by an arrow line that carries the schema error.
		assertTrue(printed.contains("FAIL: <" + new File(sub, "node.xml").getAbsolutePath() + ">\n-> cvc-complex-type"));
		assertTrue(printed.contains("nodeName"));
		assertTrue(printed.contains("FAIL: <" + new File(other, "agent.xml").getAbsolutePath() + ">"));
		assertTrue(printed.contains("FAIL: <" + new File(other, "keystore.xml").getAbsolutePath() + ">"));
		assertFalse(Validate.isSuccess());
		assertFalse(printed.contains("notes.xml"));
		assertTrue(printed.endsWith("Done!\n"));
	}
}
