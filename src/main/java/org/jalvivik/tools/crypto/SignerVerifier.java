/*
 * Signs envelopes and checks the signatures they carry.
 */
package org.jalvivik.tools.crypto;

public interface SignerVerifier {
	public Envelope sign(Envelope encryptedData) throws CryptoException;

	public boolean verify(Envelope encryptedData) throws CryptoException, BadSignatureException;

}
