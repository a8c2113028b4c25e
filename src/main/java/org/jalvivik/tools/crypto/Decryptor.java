/*
 * Turns an Envelope back into its plain-text string.
 */
package org.jalvivik.tools.crypto;

public interface Decryptor {
	public String decrypt(Envelope cipherText) throws CryptoException;
}
