package org.jalvivik.tools;

import java.util.GregorianCalendar;

/**
 * A point in time as exchanged between nodes.
 */
public final class NetworkTime {
	private final GregorianCalendar calendar;

	public NetworkTime(GregorianCalendar calendar) {
		this.calendar = calendar;
	}
}
