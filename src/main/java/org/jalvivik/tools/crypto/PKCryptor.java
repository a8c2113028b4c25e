/*
 * Encrypts and signs with keys and certificates held by a PKITool. Encryption produces a fresh
 * symmetric key for each message, encrypts the text with it, and encrypts that key with the
 * recipient certificate's public key. Decryption reverses this using the tool's own private key.
 * Signatures are computed over the envelope's data string and checked against the signer's
 * certificate ID.
 */
package org.jalvivik.tools.crypto;

import java.security.PublicKey;
import java.security.SignatureException;

import javax.crypto.SecretKey;

import org.apache.log4j.Logger;
import org.jalvivik.tools.PKITool;
import org.jalvivik.tools.SymmetricCryptoTool;
import org.jalvivik.tools.config.ConfigException;
import org.jalvivik.tools.crypto.signature.CertID;

public class PKCryptor extends Cryptor {
	private static final Logger log = Logger.getLogger(PKCryptor.class);
	private static final boolean INFO = log.isInfoEnabled();

	private final PKITool pkiTool;

	/**
	 * Falls back to the shared PKITool, and fails with ConfigException if that instance cannot be
	 * obtained.
	 */
	public PKCryptor() throws ConfigException {
		this(PKITool.getInstance());
	}

	public PKCryptor(final PKITool pkiTool) {
		this.pkiTool = pkiTool;
	}

	@Override
	public Envelope encrypt(final String plainTextString, final CertID recipientID)
			throws CryptoException {
		if (plainTextString == null)
			throw new CryptoException("Null plaintext; can't encrypt");

		if (recipientID == null)
			throw new CryptoException("Null recipient x509 serial");

		// Uses the platform default charset, matching the new String(...) in decrypt.
		final byte[] plainText = plainTextString.getBytes();

		// Checked first so that a missing certificate gives a clear error instead of failing in
		// getX509Certificate.
		if (!this.pkiTool.containsX509Certificate(recipientID))
			throw new CryptoException("No certificate found with key ID: " + recipientID);

		// Hybrid scheme: a fresh symmetric key encrypts the data, the recipient's public key encrypts that key
		final PublicKey publicKey = this.pkiTool.getX509Certificate(recipientID).getPublicKey();
		final SecretKey key = SymmetricCryptoTool.generateSecretKey();
		final byte[] encryptedKey = this.pkiTool.encrypt(key.getEncoded(), publicKey);
		final byte[] data = SymmetricCryptoTool.encrypt(plainText, key);
		// The envelope comes back unsigned; sign must be called afterwards to attach a signature.
		return Envelope.encrypted(encryptedKey, data, recipientID);
	}

	@Override
	public String decrypt(final Envelope encryptedData) throws CryptoException {
		if (encryptedData == null)
			throw new CryptoException("Null encrypted data passed in");
		if (!encryptedData.isEncrypted())
			throw new CryptoException("Not encrypted, can't decrypt");

		// The tool's decrypt recovers the raw symmetric key bytes, which getSecretKey turns back
		// into a SecretKey for the data.
		final SecretKey key = SymmetricCryptoTool.getSecretKey(this.pkiTool.decrypt(encryptedData
				.getEncryptedKey()));

		return new String(SymmetricCryptoTool.decrypt(encryptedData.getDataBytes(), key));
	}

	@Override
	public Envelope sign(final Envelope encryptedData) throws CryptoException {
		if (encryptedData == null)
			throw new CryptoException("Null encrypted data passed in");

		try {
			// Signs the stored data string, which for an encrypted envelope is its Base64 text,
			// and names this tool's own certificate as the signer.
			return Envelope.signed(encryptedData, this.pkiTool.sign(encryptedData.getData()),
					this.pkiTool.getMyCertID());
		} catch (final SignatureException e) {
			throw new CryptoException("Error signing: ", e);
		}

	}

	@Override
	public boolean verify(final Envelope encryptedData) throws CryptoException {
		if (encryptedData == null)
			throw new CryptoException("Null encrypted data passed in");

		// An unsigned envelope is reported as false, not thrown, so callers like decryptAndVerify
		// decide how to react.
		if (!encryptedData.isSigned()) {
			log.warn("Can't verify envelope with no signature");
			return false;
		}

		if (encryptedData.getSignedBy() == null) {
			log.warn("Data with signature, but no signedBy field. Can't verify signature");
			return false;
		}

		// A SignatureException raised while checking is rethrown as BadSignatureException; a plain
		// mismatch simply returns false.
		try {
			return this.pkiTool
					.verifySignature(encryptedData.getData(), encryptedData.getSignature(),
							encryptedData.getSignedBy());
		} catch (final SignatureException e) {
			throw new BadSignatureException("Error verifying: ", e);
		}
	}

	public final PKITool getPKITool() {
		return this.pkiTool;
	}

}
