/*
 * Lists the known config versions with their dotted strings. toString returns that string, and
 * fromVersionString finds the version whose string matches exactly.
 */
package org.jalvivik.tools.config.migration;

import java.util.Arrays;

/**
 * Represents the possible versions of spin configuration objects. 
 */
public enum Version {
    // --- Values ---
    OneEight("1.8"),
    OneNine("1.9");
    
    // ---- Fields ----
    public final String versionString;
    
    // ---- Constructors ----
    Version(String versionString) {
	assert(versionString != null);
	this.versionString = versionString;	
    }
    
    @Override
    public String toString() {
	return versionString;
    }
    
    // ---- Getters ----
    public static Version fromVersionString(String versionString) {
	for (Version version : Version.values()) {
	    // The match is exact, so "1.8" finds OneEight but "1.8.0" does not. Null never matches and
	    // reaches the exception below.
	    if (version.versionString.equals(versionString))
		return version;
	}
	throw new IllegalArgumentException("'" + versionString + "' does not match any of the known versions: " + Arrays.asList(Version.values()));
    }
    
}
