package app.activity;

import app.options.FormHolder;

/// Launches a registered request and can be unregistered.

public abstract class ResultLauncher {
  /**
   * The shown subclass throws IllegalStateException here when its key is not registered.
   */
  public abstract void launch(Object input, FormHolder options);

  public abstract void unregister();
}
