/*
 * Holds a fixed length of time in milliseconds, which JAXB reads and writes as the required
 * milliseconds element; instances cannot change after construction and are compared by that count
 * alone.
 */
package org.jalvivik.tools;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A length of time, in milliseconds.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Interval")
public final class Interval {

	public static final Interval FiveSeconds = new Interval(5 * Durations.InMilliseconds.oneSecond);

	@XmlElement(name = "milliseconds", required = true)
	private final long milliseconds;

	// JAXB needs a no-argument constructor
	@SuppressWarnings("unused")
	private Interval() {
		// Starts at zero; JAXB then sets the field from the milliseconds element.
		this(0);
	}

	private Interval(long milliseconds) {
		this.milliseconds = milliseconds;
	}

	@Override
	public int hashCode() {
		// Folds the high 32 bits onto the low 32 so both halves affect the hash; e.g. 5000 hashes
		// to 5000, since its high half is zero.
		return (int) (milliseconds ^ (milliseconds >>> 32));
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		return milliseconds == ((Interval) obj).milliseconds;
	}

	@Override
	public String toString() {
		return "Interval [milliseconds=" + milliseconds + "]";
	}
}
