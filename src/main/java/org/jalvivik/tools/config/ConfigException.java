package org.jalvivik.tools.config;

/**
 * A configuration could not be read, written or used.
 */
public class ConfigException extends Exception {

	private static final long serialVersionUID = -3181532725395466262L;

	public ConfigException(String message) {
		super(message);
	}

	public ConfigException(String message, Throwable cause) {
		super(message, cause);
	}

	public ConfigException(Throwable cause) {
		super(cause);
	}
}
