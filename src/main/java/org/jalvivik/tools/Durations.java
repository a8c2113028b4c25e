package org.jalvivik.tools;

/**
 * Useful constants for different durations.
 */
public final class Durations {

	private Durations() {
		/* do nothing */
	}

	/**
	 * Constants for time durations measured in milliseconds.
	 */
	public static final class InMilliseconds {
		private InMilliseconds() {
			/* do nothing */
		}
		public static final long oneSecond = 1000;
		public static final long oneMinute = 60000;
		public static final long oneHour = 3600000;
		public static final long oneDay = 86400000;
		public static final long oneWeek = oneDay * 7;
	}

}
