package org.jalvivik.tools;

/**
 * An easy way to get the current version of a given piece of software.
 * Since we're inside a package, we can get this pretty easily (despite
 * what the docs say -- the returned package is on a per-class basis).
 *
 * This only works if the package's implementation title and version are
 * available (e.g. from the jar manifest).
 */
public abstract class Version {
	private Version() {
		/* do nothing -- completely static class */
	}

	// Text if we have no proper version available
	private static final String unknown = "development";

	/**
	 * Get the version associated with a given class.
	 * @param c a class who's version we want to get
	 * @return the version of the given class
	 */
	public static final String getVersion(Class<?> c) {
		Package thePackage = c.getPackage();
		if (thePackage == null)
			return unknown;
		String version = thePackage.getImplementationVersion();
		return version == null ? unknown : version;
	}

	/**
	 * Get the version of a class that the supplied object is an instance of.
	 * @param o an object who's class's version we want to get
	 * @return the version of the object's class
	 */
	public static final String getVersion(Object o) {
		return getVersion(o.getClass());
	}

	/**
	 * Get the module name associated with a given class.
	 * @param c a class
	 * @return the module name for the given class, or null if it has no package
	 */
	public static final String getModule(Class<?> c) {
		Package packageOfC = c.getPackage();
		if (packageOfC == null)
			return null;
		String module = c.getPackage().getImplementationTitle();
		if (module == null)
			return unknown;
		else
			return module;
	}

	/**
	 * Get the module name associated with the supplied object's class
	 * @param o an object who's class's module name we want
	 * @return the module where the given object's class lives in
	 */
	public static final String getModule(Object o) {
		return getModule(o.getClass());
	}

}
