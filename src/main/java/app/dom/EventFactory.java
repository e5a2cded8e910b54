package app.dom;

/// Creates events.

public interface EventFactory {

  /// Creates an event of the given `type`.

  EventInit createEvent(String type);
}
