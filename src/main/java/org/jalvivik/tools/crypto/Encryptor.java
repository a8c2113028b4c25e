/*
 * Wraps plain text in an Envelope addressed to the given certificate.
 */
package org.jalvivik.tools.crypto;

import org.jalvivik.tools.crypto.signature.CertID;

public interface Encryptor {
	public Envelope encrypt(String plainText, CertID encryptFor) throws CryptoException;
}
