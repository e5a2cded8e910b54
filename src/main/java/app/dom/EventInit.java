package app.dom;

/// An event that can be initialized.

public interface EventInit {

  /// Initializes the event with its type and two flags.

  void initEvent(String type, boolean camera, boolean interactable);
}
