/*
 * Value type that names a certificate by serial number and issuer name, bound to XML through JAXB
 * field access with both elements required. Equality and hashing use both fields, so two CertIDs
 * built from the same serial and name are equal and hash alike. A null field equals only another
 * null field.
 */
package org.jalvivik.tools.crypto.signature;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Names a certificate by its serial number and its issuer's name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CertID")
public final class CertID {
	@XmlElement(required = true)
	private final BigInteger serial;
	@XmlElement(required = true)
	private final String name;

	// JAXB needs a no-argument constructor
	@SuppressWarnings("unused")
	private CertID() {
		// Delegates with nulls so the final fields are assigned; unmarshalling fills them
		// afterwards through field access.
		this(null, null);
	}

	public CertID(final BigInteger serial, final String name) {
		this.serial = serial;
		this.name = name;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null field adds 0, which keeps the hash in step with equals, where two null fields
		// count as equal.
		result = prime * result + ((this.name == null) ? 0 : this.name.hashCode());
		result = prime * result + ((this.serial == null) ? 0 : this.serial.hashCode());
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
		final CertID other = (CertID) obj;
		if (this.name == null) {
			if (other.name != null)
				return false;
		} else if (!this.name.equals(other.name))
			return false;
		if (this.serial == null) {
			if (other.serial != null)
				return false;
		} else if (!this.serial.equals(other.serial))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "CertID [serial=" + this.serial + ", name=" + this.name + "]";
	}
}
