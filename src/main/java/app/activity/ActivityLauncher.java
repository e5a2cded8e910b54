package app.activity;

import app.contract.ResultContract;

/// Registers launchers for activity results.

public interface ActivityLauncher {

  /// Registers a launcher for the given contract and callback.

  ResultLauncher registerForActivityResult(
    ResultContract callback,
    PermissionRequest dialogType
  );
}
