package org.jalvivik.tools;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.jalvivik.tools.crypto.CryptoException;

/**
 * Utility for performing symmetric key cryptographic operations from other
 * modules.
 */
public final class SymmetricCryptoTool {
	private SymmetricCryptoTool() {
		/* do nothing */
	}

	/**
	 * The symmetric key encryption algorithm that is used by the tool by name.
	 * Using this key algorithm means that you won't have to specify it on
	 * future calls to methods in this tool.
	 */
	public static final Algorithm defaultAlgorithm = Algorithm.AES128;

	/**
	 * Supported algorithms for performing various cryptography operations.
	 */
	public enum Algorithm {
		AES128("AES", 128);

		private final String algorithmName;
		private final int numberOfBits;

		private Algorithm(String algorithmName, int numberOfBits) {
			this.algorithmName = algorithmName;
			this.numberOfBits = numberOfBits;
		}

		public String getAlgorithmName() {
			return this.algorithmName;
		}

		public int getNumberOfBits() {
			return this.numberOfBits;
		}

		private Cipher getSymmetricCipher() throws CryptoException {
			try {
				return Cipher.getInstance(getAlgorithmName());
			}
			catch (Exception e) {
				throw new CryptoException(e);
			}
		}

		private KeyGenerator getKeyGenerator() throws CryptoException {
			try {
				return KeyGenerator.getInstance(getAlgorithmName());
			} catch (NoSuchAlgorithmException e) {
				throw new CryptoException(e);
			}
		}

		/**
		 * Generate a secret key for this algorithm.
		 * @return a new secret key
		 * @throws CryptoException if a problem occurs
		 */
		public SecretKey generateSecretKey() throws CryptoException {
			try {
				KeyGenerator keyGenerator = getKeyGenerator();
				keyGenerator.init(getNumberOfBits());
				return keyGenerator.generateKey();
			}
			catch (Exception e) {
				throw new CryptoException(e);
			}
		}

		/**
		 * Get a secret key from the supplied bytes.
		 * Note: It is assumed that the supplied bytes contain proper secret
		 * key information.
		 * @param keyData key data
		 * @return a secret key implementation
		 */
		public SecretKey getSecretKey(byte[] keyData) {
			return new SecretKeySpec(keyData, getAlgorithmName());
		}

		/**
		 * Encrypt the supplied plain text with the given key using this
		 * algorithm and return the resulting cipher text.
		 * @param plainText text to encrypt
		 * @param key key to use to do the encryption
		 * @return the corresponding cipher text
		 * @throws CryptoException if something goes wrong
		 */
		public byte[] encrypt(byte[] plainText, SecretKey key) throws CryptoException {
			Cipher cipher = getSymmetricCipher();
			try {
				cipher.init(Cipher.ENCRYPT_MODE, key);
				return cipher.doFinal(plainText);
			}
			catch (Exception e) {
				throw new CryptoException(e);
			}
		}

		/**
		 * Decrypt the supplied cipher text with the given key using this
		 * algorithm and return the resulting plain text.
		 * @param cipherText text to decrypt
		 * @param key key to use when doing the decryption
		 * @return the corresponding plain text
		 * @throws CryptoException if something goes wrong
		 */
		public byte[] decrypt(byte[] cipherText, SecretKey key) throws CryptoException {
			Cipher cipher = getSymmetricCipher();
			try {
				cipher.init(Cipher.DECRYPT_MODE, key);
				return cipher.doFinal(cipherText);
			}
			catch (Exception e) {
				throw new CryptoException(e);
			}
		}
	}

	/**
	 * Encrypt the supplied plain text with the given key using the default
	 * algorithm and return the resulting cipher text.
	 * @param plainText text to encrypt
	 * @param key key to use to do the encryption
	 * @return the corresponding cipher text
	 * @throws CryptoException if something goes wrong
	 */
	public static byte[] encrypt(byte[] plainText, SecretKey key)
	throws CryptoException {
		return defaultAlgorithm.encrypt(plainText, key);
	}

	/**
	 * Encrypt the supplied plain text with the given key using the AES
	 * algorithm and return the resulting cipher text.
	 * @param plainText text to encrypt
	 * @param key key to use to do the encryption
	 * @return the corresponding cipher text
	 * @throws CryptoException if something goes wrong
	 */
	public static byte[] aes128Encrypt(byte[] plainText, SecretKey key) throws CryptoException {
		return Algorithm.AES128.encrypt(plainText, key);
	}

	/**
	 * Decrypt the supplied cipher text with the given key using the default
	 * algorithm and return the resulting plain text.
	 * @param plainText text to decrypt
	 * @param key key to use to do the decryption
	 * @return the corresponding plain text
	 * @throws CryptoException if something goes wrong
	 */
	public static byte[] decrypt(byte[] plainText, SecretKey key)
	throws CryptoException {
		return defaultAlgorithm.decrypt(plainText, key);
	}

	/**
	 * Decrypt the supplied cipher text with the given key using the AES
	 * algorithm and return the resulting plain text.
	 * @param plainText text to decrypt
	 * @param key key to use to do the decryption
	 * @return the corresponding plain text
	 * @throws CryptoException if something goes wrong
	 */
	public static byte[] aes128Decrypt(byte[] plainText, SecretKey key)
	throws CryptoException {
		return Algorithm.AES128.decrypt(plainText, key);
	}

	/**
	 * Generate a secret key for the default key algorithm.
	 * @return a new secret key
	 * @throws CryptoException if a problem occurs
	 */
	public static SecretKey generateSecretKey() throws CryptoException {
		return defaultAlgorithm.generateSecretKey();
	}

	/**
	 * Generate a secret key for 128 bit AES algorithm.
	 * @return a new secret key
	 * @throws CryptoException if a problem occurs
	 */
	public static SecretKey generateAES128SecretKey()
	throws CryptoException {
		return Algorithm.AES128.generateSecretKey();
	}

	/**
	 * Get a secret key from the supplied bytes.
	 * Note: It is assumed that the supplied bytes contain proper secret
	 * key information.
	 *
	 * The key is for the AES 128 algorithm!
	 *
	 * @param keyData key data
	 * @return a secret key implementation
	 */
	public static SecretKey getSecretKey(byte[] keyData) {
		return Algorithm.AES128.getSecretKey(keyData);
	}

}
