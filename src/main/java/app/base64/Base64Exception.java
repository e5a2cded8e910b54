package app.base64;

import app.error.AppException;

/**
 * Carries only a message; this constructor attaches no cause.
 */
public final class Base64Exception extends AppException {

  /// Constructs a [Base64Exception] with the given `message`.
  ///
  /// @param message
  ///   the error message

  public Base64Exception(String message) {
    super(message);
  }
}
