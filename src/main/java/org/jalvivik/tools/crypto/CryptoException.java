/*
 * Checked exception thrown when a cryptographic operation fails; its four constructors take a
 * message, a cause, both or neither, and pass them to Exception.
 */
package org.jalvivik.tools.crypto;

/**
 * A cryptographic operation failed.
 */
public class CryptoException extends Exception {

  private static final long serialVersionUID = 4125466212399231586L;

  public CryptoException() {
  }

  public CryptoException(final String message, final Throwable cause) {
    super(message, cause);
  }

  public CryptoException(final String message) {
    super(message);
  }

  public CryptoException(final Throwable cause) {
    super(cause);
  }

}
