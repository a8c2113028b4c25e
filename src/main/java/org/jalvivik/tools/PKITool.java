/*
 * Loads a keystore described by a KeyStoreConfig and keeps one private key, that key's certificate
 * and every X.509 certificate in the store. It uses them for RSA encryption and decryption and for
 * SHA256withRSA signing and verification. The constructor is private, so getInstance builds every
 * instance and fills the certificate list once; lookups by CertID then scan that list. Encryption
 * takes any public key, while decryption and signing use the own private key, and verification
 * needs the signer's certificate among those loaded.
 */
package org.jalvivik.tools;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;

import org.jalvivik.tools.config.ConfigException;
import org.jalvivik.tools.config.ConfigTool;
import org.jalvivik.tools.config.KeyStoreConfig;
import org.jalvivik.tools.crypto.CryptoException;
import org.jalvivik.tools.crypto.signature.CertID;

/**
 * Public-key work with the keystore that a KeyStoreConfig names: its own key pair, and every
 * certificate it holds, own and imported.
 */
public final class PKITool {
	private static final String cipherAlgorithm = "RSA";
	private static final String signatureAlgorithm = "SHA256withRSA";

	private final PrivateKey myPrivateKey;
	private final X509Certificate myCertificate;
	/**
	 * Every X.509 certificate in the keystore, the own one included, in the order the keystore
	 * lists its aliases; filled by getInstance and only read afterwards.
	 */
	private final List<X509Certificate> certificates = Util.makeArrayList();

	private PKITool(PrivateKey myPrivateKey, X509Certificate myCertificate) {
		this.myPrivateKey = myPrivateKey;
		this.myCertificate = myCertificate;
	}

	/**
	 * Uses the keystore that keystore.xml names.
	 */
	public static PKITool getInstance() throws ConfigException {
		return getInstance(ConfigTool.loadKeyStoreConfig());
	}

	/**
	 * Loads the keystore. The own key is the config's keyAlias, or the first key entry when it has
	 * none.
	 */
	public static PKITool getInstance(KeyStoreConfig config) throws ConfigException {
		try {
			KeyStore keystore = KeyStore.getInstance(config.getKeystoreType().name());
			try (InputStream in = new FileInputStream(config.getFile())) {
				keystore.load(in, config.getPasswordAsCharArray());
			}
			String keyAlias = config.getKeyAlias();
			// Copied into a list because the aliases are walked twice: once to pick the key, once
			// to collect certificates.
			List<String> aliases = Collections.list(keystore.aliases());
			for (String alias : aliases) {
				// Only the first key entry is taken, because keyAlias stops being null once set; a
				// configured alias is kept even when other key entries come before it.
				if (keyAlias == null && keystore.isKeyEntry(alias))
					keyAlias = alias;
			}
			// Covers an empty keystore, a keystore holding only certificates, and a configured
			// alias that names a missing or non-key entry.
			if (keyAlias == null || !keystore.isKeyEntry(keyAlias))
				throw new ConfigException("No key entry found in " + config.getFile());
			// The keystore password is also used as the key password.
			PKITool result = new PKITool((PrivateKey) keystore.getKey(keyAlias, config.getPasswordAsCharArray()),
					(X509Certificate) keystore.getCertificate(keyAlias));
			for (String alias : aliases) {
				Certificate certificate = keystore.getCertificate(alias);
				if (certificate instanceof X509Certificate)
					result.certificates.add((X509Certificate) certificate);
			}
			return result;
		} catch (ConfigException e) {
			// Rethrown as is so its own message is not wrapped inside the generic one below.
			throw e;
		} catch (Exception e) {
			throw new ConfigException("Can't load keystore " + config.getFile(), e);
		}
	}

	private static CertID certIDOf(X509Certificate certificate) {
		return new CertID(certificate.getSerialNumber(), certificate.getIssuerX500Principal().getName());
	}

	public CertID getMyCertID() {
		return certIDOf(this.myCertificate);
	}

	public boolean containsX509Certificate(CertID certID) {
		return getX509Certificate(certID) != null;
	}

	/**
	 * The certificate with that ID, or null when the keystore holds none.
	 */
	public X509Certificate getX509Certificate(CertID certID) {
		for (X509Certificate certificate : this.certificates) {
			// Each lookup rebuilds the CertID of every certificate, so the cost grows with the
			// keystore size; the first match wins.
			if (certIDOf(certificate).equals(certID))
				return certificate;
		}
		return null;
	}

	public byte[] encrypt(byte[] data, PublicKey publicKey) throws CryptoException {
		return crypt(Cipher.ENCRYPT_MODE, publicKey, data);
	}

	/**
	 * Decrypts with the own private key.
	 */
	public byte[] decrypt(byte[] data) throws CryptoException {
		return crypt(Cipher.DECRYPT_MODE, this.myPrivateKey, data);
	}

	private static byte[] crypt(int mode, Key key, byte[] data) throws CryptoException {
		try {
			// A fresh Cipher on each call, so no cipher state is shared between calls; plain "RSA"
			// leaves mode and padding to the provider's defaults.
			Cipher cipher = Cipher.getInstance(cipherAlgorithm);
			cipher.init(mode, key);
			return cipher.doFinal(data);
		} catch (Exception e) {
			throw new CryptoException(e);
		}
	}

	public byte[] sign(String data) throws SignatureException {
		try {
			Signature signature = Signature.getInstance(signatureAlgorithm);
			signature.initSign(this.myPrivateKey);
			// getBytes uses the platform default charset, so signer and verifier must agree on it
			// for non-ASCII data.
			signature.update(data.getBytes());
			return signature.sign();
		} catch (SignatureException e) {
			throw e;
		} catch (Exception e) {
			throw new SignatureException(e);
		}
	}

	/**
	 * False when the signature does not match; a SignatureException when the signer's certificate is
	 * not in the keystore.
	 */
	public boolean verifySignature(String data, byte[] signatureBytes, CertID signedBy) throws SignatureException {
		X509Certificate certificate = getX509Certificate(signedBy);
		if (certificate == null)
			throw new SignatureException("No certificate found with key ID: " + signedBy);
		try {
			Signature signature = Signature.getInstance(signatureAlgorithm);
			signature.initVerify(certificate);
			signature.update(data.getBytes());
			return signature.verify(signatureBytes);
		} catch (SignatureException e) {
			throw e;
		} catch (Exception e) {
			throw new SignatureException(e);
		}
	}
}
