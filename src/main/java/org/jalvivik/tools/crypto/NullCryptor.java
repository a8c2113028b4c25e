/*
 * Stands in for a real cryptor: a single shared instance that passes the plain text through an
 * unencrypted envelope, never signs, and accepts every signature.
 */
package org.jalvivik.tools.crypto;

import org.jalvivik.tools.crypto.signature.CertID;

public class NullCryptor extends Cryptor {
	public static final NullCryptor Instance;

	static {
		Instance = new NullCryptor();
	}

	private NullCryptor() {
	}

	/**
	 * The recipient is ignored and the text is stored as it is; a null text fails the guard in
	 * Envelope.unencrypted.
	 */
	@Override
	public Envelope encrypt(final String plainText, final CertID encryptFor)
			throws CryptoException {
		return Envelope.unencrypted(plainText);
	}

	/**
	 * Returns the stored string whether or not the envelope is marked encrypted, and null for a
	 * null envelope.
	 */
	@Override
	public String decrypt(final Envelope cipherText)
			throws CryptoException {
		if (cipherText == null) {
			return null;
		}
		return cipherText.getData();
	}

	/**
	 * Leaves the envelope unsigned, so decryptAndVerify on this class's own output throws because
	 * the data is not encrypted.
	 */
	@Override
	public Envelope sign(final Envelope encryptedData) throws CryptoException {
		return encryptedData;
	}

	@Override
	public boolean verify(final Envelope encryptedData) throws CryptoException {
		return true;
	}

}
