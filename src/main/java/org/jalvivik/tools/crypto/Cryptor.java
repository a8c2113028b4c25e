/*
 * Base for classes that encrypt, decrypt, sign and verify, adding two combined operations built
 * from those four abstract steps.
 */
package org.jalvivik.tools.crypto;

import org.jalvivik.tools.Util;
import org.jalvivik.tools.crypto.signature.CertID;

public abstract class Cryptor implements Encryptor, Decryptor, SignerVerifier {
	/**
	 * Encrypts first and then signs the result, so the signature covers the envelope's encrypted
	 * data string, not the plain text.
	 */
	public Envelope encryptAndSign(final String plainText, final CertID encryptFor)
	    throws CryptoException {
		return sign(encrypt(plainText, encryptFor));
	}

	/**
	 * The checks run in order: null, then encrypted, then signature, so decryption is attempted
	 * only on an encrypted envelope whose signature verified.
	 */
	public String decryptAndVerify(final Envelope encrypted) throws CryptoException,
	    BadSignatureException {
		Util.guardNotNull(encrypted);
		if (!encrypted.isEncrypted())
			throw new CryptoException("Can't decrypt, data isn't encrypted.");
		if (!verify(encrypted))
			throw new BadSignatureException("Error verifying signature");
		return decrypt(encrypted);
	}
}
