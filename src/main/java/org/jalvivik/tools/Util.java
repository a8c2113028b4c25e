package org.jalvivik.tools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.IntStream;

/**
 * Small helpers for guarding arguments and making collections.
 */
public final class Util {
	private Util() {
		// do nothing -- this is a stateless utility class
	}

	/**
	 * Throws IllegalArgumentException when o is null.
	 */
	public static final void guardNotNull(Object o) {
		if (o == null)
			throw new IllegalArgumentException("Null argument passed in");
	}

	/**
	 * The integers 0 to n-1, in order, for use in a for-each loop.
	 */
	public static final Iterable<Integer> range(final int n) {
		return () -> IntStream.range(0, n).iterator();
	}

	public static final <T> ArrayList<T> makeArrayList() {
		return new ArrayList<T>();
	}

	public static final <T> ArrayList<T> makeArrayList(int capacity) {
		return new ArrayList<T>(capacity);
	}

	public static final <T> ArrayList<T> makeArrayList(Collection<? extends T> elements) {
		return new ArrayList<T>(elements);
	}

	public static final <K, V> HashMap<K, V> makeHashMap() {
		return new HashMap<K, V>();
	}

	public static final <K extends Enum<K>, V> EnumMap<K, V> makeEnumMap(Class<K> keyType) {
		return new EnumMap<K, V>(keyType);
	}

	public static final <T> Set<T> asSet(Collection<? extends T> elements) {
		return new HashSet<T>(elements);
	}

	/**
	 * True when both maps hold the same keys, each with an equal value.
	 */
	public static final boolean mapsAreEqual(Map<?, ?> a, Map<?, ?> b) {
		return Objects.equals(a, b);
	}
}
