package app.form;

/// The kind of a form button.

public enum ButtonKind {
  /**
   * Reordering these constants changes the ordinal() of each kind.
   */
  SUBMIT,
  CONTINUE,
  NEXT,
  CANCEL,
  RESEND,
  SELECT
}
