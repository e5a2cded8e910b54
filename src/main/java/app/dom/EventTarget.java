package app.dom;

/// Something that event listeners can be attached to.

public interface EventTarget {

  /// Registers an event listener.

  void addEventListener(
      String type,
      EventListener handler,
      boolean capturing
  );

  /// Removes an event listener.

  void removeEventListener(
      String type,
      EventListener handler,
      boolean capturing
  );

  /// Dispatches an event.

  boolean dispatchEvent(EventInit event);
}
