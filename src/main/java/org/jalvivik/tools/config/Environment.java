package org.jalvivik.tools.config;

import java.io.File;

/**
 * Where config files and databases live. The conf directory starts as the working directory.
 */
public final class Environment {
	private static volatile File confDir = new File(System.getProperty("user.dir"));
	private static volatile File dbDir;

	private Environment() {
		// do nothing -- this is a stateless utility class
	}

	public static File getConfDir() {
		return confDir;
	}

	public static void setConfDir(File dir) {
		confDir = dir;
	}

	public static File getDBDir() {
		return dbDir;
	}

	public static void setDBDir(File dir) {
		dbDir = dir;
	}
}
