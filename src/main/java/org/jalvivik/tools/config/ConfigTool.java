/*
 * Maps each Module to an XML file named after it in the conf directory and moves config objects to
 * and from those files through JAXBUtils, wrapping failures in a ConfigException. Each typed write
 * and load pair delegates to the private write and load. load goes through open, which reads
 * either the file or, while the static classloader flag is set, a classpath resource of the same
 * name. The class also builds https URLs from the local host name and opens JDBC connections from
 * a JDBCConfig.
 */
package org.jalvivik.tools.config;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;

import org.jalvivik.tools.JAXBUtils;

/**
 * Writes and loads the config files, named after their modules, in the conf directory.
 * In test mode the files are loaded from the classpath instead.
 */
public final class ConfigTool {
	/**
	 * Volatile so that a change made on one thread is seen by loads on others; writes ignore it
	 * and always go to the conf directory.
	 */
	private static volatile boolean onlyUseClassloader = false;

	private ConfigTool() {
		// do nothing -- this is a stateless utility class
	}

	/**
	 * While true, configs are loaded from the classpath rather than the conf directory.
	 */
	public static void onlyUseClassloader(boolean useClassloader) {
		onlyUseClassloader = useClassloader;
	}

	public static String getHostName() {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (Exception e) {
			// Any lookup failure falls back to localhost, so buildURL never fails on name
			// resolution.
			return "localhost";
		}
	}

	/**
	 * https://<host name><suffix>, e.g. buildURL(":443/node-server/node").
	 */
	public static URL buildURL(String suffix) {
		try {
			return new URL("https://" + getHostName() + suffix);
		} catch (MalformedURLException e) {
			// A malformed result surfaces as an unchecked IllegalArgumentException rather than a
			// ConfigException.
			throw new IllegalArgumentException(e);
		}
	}

	public static File getConfigFile(Module module) {
		// E.g. Module.node gives node.xml in whatever directory Environment.getConfDir returns at
		// the moment of the call.
		return new File(Environment.getConfDir(), module.name() + ".xml");
	}

	public static void writeKeyStoreConfig(KeyStoreConfig config) throws ConfigException {
		write(Module.keystore, config);
	}

	public static KeyStoreConfig loadKeyStoreConfig() throws ConfigException {
		return load(Module.keystore, KeyStoreConfig.class);
	}

	public static void writeAgentConfig(AgentConfig config) throws ConfigException {
		write(Module.agent, config);
	}

	public static AgentConfig loadAgentConfig() throws ConfigException {
		return load(Module.agent, AgentConfig.class);
	}

	public static void writeNodeConfig(NodeConfig config) throws ConfigException {
		write(Module.node, config);
	}

	public static NodeConfig loadNodeConfig() throws ConfigException {
		return load(Module.node, NodeConfig.class);
	}

	public static void writeRoutingTableConfig(RoutingTableConfig config) throws ConfigException {
		write(Module.routingtable, config);
	}

	public static RoutingTableConfig loadRoutingTableConfig() throws ConfigException {
		return load(Module.routingtable, RoutingTableConfig.class);
	}

	public static void writeMailToolConfig(MailToolConfig config) throws ConfigException {
		write(Module.mail, config);
	}

	public static MailToolConfig loadMailToolConfig() throws ConfigException {
		return load(Module.mail, MailToolConfig.class);
	}

	private static void write(Module module, Object config) throws ConfigException {
		File file = getConfigFile(module);
		// FileWriter replaces any existing file; try-with-resources closes it even when
		// marshalling fails.
		try (Writer writer = new FileWriter(file)) {
			JAXBUtils.marshalToWriter(config, writer);
		} catch (Exception e) {
			throw new ConfigException("Can't write " + file, e);
		}
	}

	private static <T> T load(Module module, Class<T> clazz) throws ConfigException {
		File file = getConfigFile(module);
		try (Reader reader = open(file)) {
			return JAXBUtils.unmarshal(reader, clazz);
		} catch (ConfigException e) {
			// Lets the not-found-on-classpath message from open through without rewrapping.
			throw e;
		} catch (Exception e) {
			throw new ConfigException("Can't load " + file.getName(), e);
		}
	}

	private static Reader open(File file) throws Exception {
		if (!onlyUseClassloader)
			return new FileReader(file);
		// In classpath mode only the file name is kept, so the resource is looked up at the
		// classpath root, e.g. agent.xml.
		String name = file.getName();
		InputStream in = ConfigTool.class.getClassLoader().getResourceAsStream(name);
		if (in == null)
			throw new ConfigException(name + " not found on the classpath");
		return new InputStreamReader(in);
	}

	/**
	 * Loads the driver class, then connects.
	 */
	public static Connection getConnection(JDBCConfig config) throws ConfigException {
		try {
			// Loading the class lets the driver register itself with DriverManager before the
			// connection is requested.
			Class.forName(config.getDriver());
			return DriverManager.getConnection(config.getUrl(), config.getUsername(), config.getPassword());
		} catch (Exception e) {
			throw new ConfigException("Can't connect to " + config.getUrl(), e);
		}
	}
}
