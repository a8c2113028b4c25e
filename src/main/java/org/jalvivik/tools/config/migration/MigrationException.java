/*
 * Checked exception thrown when a config cannot be moved between versions, with or without a
 * cause.
 */
package org.jalvivik.tools.config.migration;

/**
 * A config could not be migrated.
 */
public class MigrationException extends Exception {

    private static final long serialVersionUID = 2361790137395424570L;

    public MigrationException(String message) {
	super(message);
    }

    public MigrationException(String message, Throwable cause) {
	super(message, cause);
    }
}
