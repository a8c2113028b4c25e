/*
 * Immutable pair of a source and target Version compared by value, so equal pairs find the same
 * map entry.
 */
package org.jalvivik.tools.config.migration;

/**
 * A step from one config version to another; used as a map key.
 */
public final class Transition {
    public static final Transition OneEightToOneNine = new Transition(Version.OneEight, Version.OneNine);

    public final Version from;
    public final Version to;

    public Transition(Version from, Version to) {
	// Checked only when assertions are enabled; otherwise a null is stored and hashCode later
	// throws NullPointerException.
	assert(from != null);
	assert(to != null);
	this.from = from;
	this.to = to;
    }

    public boolean isIdentity() {
	// Enum constants are singletons, so == compares versions exactly.
	return from == to;
    }

    @Override
    public int hashCode() {
	return 31 * from.hashCode() + to.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
	if (this == obj)
	    return true;
	if (obj == null || getClass() != obj.getClass())
	    return false;
	Transition other = (Transition) obj;
	return from == other.from && to == other.to;
    }

    @Override
    public String toString() {
	return from + " -> " + to;
    }
}
