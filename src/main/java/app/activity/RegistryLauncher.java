/*
 * Launches a request registered in an ActivityResultRegistry under a string key, and releases it
 * through registry.f. launch maps the key through registry.b to an integer request code, records
 * the key in registry.d, and hands code, contract, input and options to registry.b; an unknown key
 * throws IllegalStateException.
 */
package app.activity;

import androidx.activity.result.ActivityResultRegistry;

import app.contract.ResultContract;
import app.options.FormHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class RegistryLauncher extends ResultLauncher {
  /**
   * Selects a branch in launch and unregister; both branches take the same steps.
   */
  public final int kind;
  public final ActivityResultRegistry registry;
  public final String key;
  public final ResultContract contract;

  public RegistryLauncher(ActivityResultRegistry registry, String key,
      ResultContract contract, int kind) {
    this.kind = kind;
    this.registry = registry;
    this.key = key;
    this.contract = contract;
  }

  @Override public void launch(Object input, FormHolder options) {
    switch (kind) {
    case 0: {
      ActivityResultRegistry registry = this.registry;
      LinkedHashMap keyToCode = registry.b;
      String key = this.key;
      Object requestCode = keyToCode.get(key);
      ResultContract contract = this.contract;
      // A null code means the key has no entry in b; nothing has been added to d yet, so throwing
      // here leaves the registry untouched.
      if (requestCode == null) {
        String message = "Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().";
         throw new IllegalStateException(message.toString());
      }
      int code = ((Number) requestCode).intValue();
      ArrayList pendingKeys = registry.d;
      // The key is recorded before the call and the catch removes it again, so a launch that
      // throws leaves no extra entry in d.
      pendingKeys.add(key);
      try {
        registry.b(code, contract, input, options);
         return;
      } catch (Exception exception) {
        pendingKeys.remove(key);
         // The caught exception is rethrown unchanged once cleanup is done.
         throw exception;
      }
    }
    default: {
      ActivityResultRegistry registry = this.registry;
      LinkedHashMap keyToCode = registry.b;
      String key = this.key;
      Object requestCode = keyToCode.get(key);
      ResultContract contract = this.contract;
      if (requestCode == null) {
        String message = "Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().";
         throw new IllegalStateException(message.toString());
      }
      int code = ((Number) requestCode).intValue();
      ArrayList pendingKeys = registry.d;
      pendingKeys.add(key);
      try {
        registry.b(code, contract, input, options);
         return;
      } catch (Exception exception) {
        pendingKeys.remove(key);
         throw exception;
      }
    }
    }
  }

  @Override public void unregister() {
    switch (kind) {
    case 0:
      registry.f(key);
       return;
    default:
      registry.f(key);
       return;
    }
  }
}
