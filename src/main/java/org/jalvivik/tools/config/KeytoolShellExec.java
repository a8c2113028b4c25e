/*
 * Runs keytool inside the current JVM to create an RSA key pair in a keystore, export its
 * certificate beside the keystore, and import certificates into a keystore. Each public method
 * builds a keytool argument array and passes it to exec, which turns any exception into an
 * IOException. The hostname serves as both alias and common name, so exportPublicKey finds the
 * entry only when given the hostname used with genKey.
 */
package org.jalvivik.tools.config;

import java.io.File;
import java.io.IOException;

import org.jalvivik.tools.filter.CustomFileFilter;
import org.jalvivik.tools.filter.FileFilterTool;

import sun.security.tools.keytool.Main;

/**
 * Helpers that run keytool in-process by passing argument arrays to keytool's Main.main.
 */
public abstract class KeytoolShellExec {

	private final static String QUOTE = "\"";

	public static void genKey(String hostname, String password, File keystoreFilename) throws IOException {
		// One password is used for both the key and the store, so the export and import methods
		// need only the store password.
		String[] args = { "-genkeypair", "-alias", hostname, "-dname", "cn=" + QUOTE + hostname + QUOTE, "-keystore",
				keystoreFilename.getAbsolutePath(), "-keypass", password, "-storepass", password, "-sigalg",
				"SHA1withRSA", "-keyalg", "RSA" };
		exec(args);
	}

	public static void exportPublicKey(String hostname, String password, File keystoreFilename) throws IOException {
		// Example: a keystore at /opt/app/server.jks yields a certificate at
		// /opt/app/server.jks.cer.
		File certificateFilename = new File(keystoreFilename.getAbsoluteFile().getParentFile() + File.separator
				+ keystoreFilename.getName() + ".cer");
		String[] args = { "-export", "-alias", hostname, "-storepass", password, "-keystore",
				keystoreFilename.getAbsolutePath(), "-file", certificateFilename.getAbsolutePath() };
		exec(args);
	}

	public static void importPublicKey(String password, File keystoreFilename, File certificateFilename)
			throws IOException {
		// A directory is searched recursively with the "cer" filter, and each match re-enters this
		// method, so each certificate's file name becomes its alias.
		if (certificateFilename.isDirectory()) {
			for (File cert : FileFilterTool.recursiveFilter(certificateFilename, new CustomFileFilter("cer"))) {
				importPublicKey(password, keystoreFilename, cert);
			}
		} else {
			String[] args = { "-import", "-alias", certificateFilename.getName(), "-storepass", password,
					"-keystore", keystoreFilename.getAbsolutePath(), "-file", certificateFilename.getAbsolutePath() };
			exec(args);
		}
	}

	private static void exec(String[] args) throws IOException {
		try {
			Main.main(args);
		} catch (Exception e) {
			throw new IOException("Failed to call Keytool.main(args)");
		}
	}

}
