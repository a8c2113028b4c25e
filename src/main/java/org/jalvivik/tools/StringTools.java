package org.jalvivik.tools;

import java.util.Arrays;
import java.util.Collection;

/**
 * Useful routines for strings.
 *
 * This is useful stuff that maybe should have gone in the standard JDK.
 */
public final class StringTools {
	private StringTools() {
		// do nothing -- this is a stateless utility class
	}

	/** Concatenates the string forms of all pieces, in iteration order. */
	public static final String concatenate(Collection<?> pieces) {
		StringBuilder result = new StringBuilder();
		for (Object o : pieces)
			result.append(o);
		return result.toString();
	}

	public static final String concatenate(Object... pieces) {
		return concatenate(Arrays.asList(pieces));
	}

	public static final String crlf() {
		return System.getProperty("line.separator");
	}

}
