package org.jalvivik.tools;

/**
 * Keystore formats; each name is the java.security.KeyStore type.
 */
public enum KeystoreType {
	JKS;
}
