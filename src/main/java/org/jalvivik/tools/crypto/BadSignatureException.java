/*
 * Checked exception for a signature that fails to verify, kept separate from other
 * CryptoExceptions so that callers can catch it by itself.
 */
package org.jalvivik.tools.crypto;

public class BadSignatureException extends CryptoException {

  private static final long serialVersionUID = -2572626581940615886L;

  public BadSignatureException() {
  }

  public BadSignatureException(final String message, final Throwable cause) {
    super(message, cause);
  }

  public BadSignatureException(final String message) {
    super(message);
  }

  public BadSignatureException(final Throwable cause) {
    super(cause);
  }

}
