package org.jalvivik.tools;

/**
 * XML use is problematic -- that is the rough gist of this exception.
 *
 * It is unchecked, so callers are not forced to handle it.
 */
public final class XMLDataTypeException extends RuntimeException {

	private static final long serialVersionUID = -7706421593220910879L;

	/**
	 * {@inheritDoc}
	 */
	public XMLDataTypeException() {
		super();
	}

	/**
	 * {@inheritDoc}
	 */
	public XMLDataTypeException(String message) {
		super(message);
	}

	/**
	 * {@inheritDoc}
	 */
	public XMLDataTypeException(Throwable cause) {
		super(cause);
	}

	/**
	 * {@inheritDoc}
	 */
	public XMLDataTypeException(String message, Throwable cause) {
		super(message, cause);
	}

}
