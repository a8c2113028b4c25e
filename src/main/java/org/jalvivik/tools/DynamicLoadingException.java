package org.jalvivik.tools;

/**
 * Problem with loading an object dynamically.
 * For example, trying to load a string-named class, and getting an error.
 */
public final class DynamicLoadingException extends RuntimeException {

	private static final long serialVersionUID = -6933023885252090241L;

	/**
	 * {@inheritDoc}
	 */
	public DynamicLoadingException() {
		super();
	}

	/**
	 * {@inheritDoc}
	 */
	public DynamicLoadingException(String message) {
		super(message);
	}

	/**
	 * {@inheritDoc}
	 */
	public DynamicLoadingException(Throwable cause) {
		super(cause);
	}

	/**
	 * {@inheritDoc}
	 */
	public DynamicLoadingException(String message, Throwable cause) {
		super(message, cause);
	}

}
