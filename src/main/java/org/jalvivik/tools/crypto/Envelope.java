/*
 * Carries a payload between the cryptors, marshalled to and from XML through JAXB field access.
 * For an encrypted envelope the data field holds the URL-safe Base64 form of the ciphertext,
 * together with the encrypted symmetric key and the recipient's ID. An unencrypted envelope holds
 * the plain text as it is. Signing builds a new envelope that keeps the key, data and recipient
 * and adds a signature and signer ID. Only signedBy is left non-final.
 */
package org.jalvivik.tools.crypto;

import java.util.Arrays;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.codec.binary.Base64;
import org.jalvivik.tools.Util;
import org.jalvivik.tools.crypto.signature.CertID;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EncryptedData")
@XmlRootElement
public class Envelope {
	@XmlElement(required = true)
	protected final byte[] encryptedKey;
	@XmlElement(required = true)
	protected final String data;
	@XmlElement(required = false)
	protected final CertID encryptedFor;
	@XmlElement(required = false)
	protected final byte[] signature;
	@XmlElement(required = false)
	protected CertID signedBy;

	/**
	 * Null passes through as null, so an absent byte array stays absent in the stored string.
	 */
	private static String encode(final byte[] bytes) {
		if (bytes == null)
			return null;
		return Base64.encodeBase64URLSafeString(bytes);
	}

	private static byte[] decode(final String data) {
		if (data == null)
			return null;
		return Base64.decodeBase64(data);
	}

	public static final Envelope unencrypted(final String data) {
		return unencrypted(data, null, null);
	}

	/**
	 * The signature and signer are stored without any check, so either or both may be null.
	 */
	public static final Envelope unencrypted(final String data, final byte[] signature,
	    final CertID signedBy) {
		Util.guardNotNull(data);
		return new Envelope(null, data, null, signature, signedBy);
	}

	public static final Envelope encrypted(final byte[] encryptedKey, final byte[] data,
	    final CertID encryptedFor) {
		return encrypted(encryptedKey, data, encryptedFor, null, null);
	}

	/**
	 * Requires key, data and recipient, and stores the data as a Base64 string rather than as raw
	 * bytes.
	 */
	public static final Envelope encrypted(final byte[] encryptedKey, final byte[] data,
	    final CertID encryptedFor, final byte[] signature, final CertID signedBy) {
		Util.guardNotNull(encryptedKey);
		Util.guardNotNull(data);
		Util.guardNotNull(encryptedFor);
		return new Envelope(encryptedKey, encode(data), encryptedFor, signature, signedBy);
	}

	/**
	 * The signer ID is not checked here; isSigned still reports false when it is null.
	 */
	public static final Envelope signed(final Envelope unsigned, final byte[] signature,
	    final CertID signedBy) {
		Util.guardNotNull(unsigned);
		Util.guardNotNull(signature);
		return new Envelope(unsigned.getEncryptedKey(), unsigned.getData(),
		    unsigned.getEncryptedFor(), signature, signedBy);
	}

	/**
	 * The no-argument constructor that JAXB uses to create an instance before filling its fields
	 * from XML.
	 */
	private Envelope() {
		this(null, null, null, null, null);
	}

	private Envelope(final byte[] encryptedKey, final String data, final CertID encryptedFor,
	    final byte[] signature, final CertID signedBy) {
		this.encryptedKey = encryptedKey;
		this.data = data;
		this.encryptedFor = encryptedFor;
		this.signature = signature;
		this.signedBy = signedBy;
	}

	public final byte[] getEncryptedKey() {
		return this.encryptedKey;
	}

	public final String getData() {
		return this.data;
	}

	/**
	 * Undoes the storage form: encrypted data is Base64-decoded back to ciphertext bytes, and
	 * plain data is converted with the platform's default charset.
	 */
	public final byte[] getDataBytes() {
		if (isEncrypted())
			return decode(this.data);
		return this.data.getBytes();
	}

	/**
	 * Both the recipient and the key must be present; one without the other counts as unencrypted.
	 */
	public final boolean isEncrypted() {
		return (this.encryptedFor != null) && (this.encryptedKey != null);
	}

	public final boolean isSigned() {
		return (this.signature != null) && (this.signedBy != null);
	}

	public final CertID getEncryptedFor() {
		return this.encryptedFor;
	}

	public final byte[] getSignature() {
		return this.signature;
	}

	public CertID getSignedBy() {
		return this.signedBy;
	}

	/**
	 * signedBy takes no part in hashCode or equals, so two envelopes that differ only in signer
	 * compare equal.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.data == null) ? 0 : this.data.hashCode());
		result = prime * result + ((this.encryptedFor == null) ? 0 : this.encryptedFor.hashCode());
		result = prime * result + Arrays.hashCode(this.encryptedKey);
		result = prime * result + Arrays.hashCode(this.signature);
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (this.getClass() != obj.getClass())
			return false;
		final Envelope other = (Envelope) obj;
		if (this.data == null) {
			if (other.data != null)
				return false;
		} else if (!this.data.equals(other.data))
			return false;
		if (this.encryptedFor == null) {
			if (other.encryptedFor != null)
				return false;
		} else if (!this.encryptedFor.equals(other.encryptedFor))
			return false;
		if (!Arrays.equals(this.encryptedKey, other.encryptedKey))
			return false;
		if (!Arrays.equals(this.signature, other.signature))
			return false;
		return true;
	}

}
