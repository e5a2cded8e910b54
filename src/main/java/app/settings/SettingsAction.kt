/*
 * Gives the settings page one action per kind code as a function with no arguments. Most kinds
 * open a system screen or a browser view through an Intent and return Unit. Kind 3 instead returns
 * a Boolean about battery optimization. Launch failures are caught by runCatching and dropped, so
 * a missing screen never reaches the caller.
 */
package app.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager

@Suppress("DEPRECATION")
class SettingsAction(private val context: Context, private val kind: Int) : () -> Any? {
  /**
   * Kinds 2 and 4 open the same notification screen, and kind 1 and any unlisted kind open the
   * same view, so callers can treat those codes as interchangeable.
   */
  override fun invoke(): Any? {
    return when (kind) {
      0 -> {
        runCatching {
          // FLAG_ACTIVITY_NEW_TASK lets the launch work when context is not an Activity.
          context.startActivity(Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse(("package:" + context.packageName))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        Unit
      }
      1 -> {
        runCatching {
          context.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://acmeapps.example")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        Unit
      }
      2 -> {
        runCatching {
          context.startActivity(Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", context.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        Unit
      }
      // True while the app is still subject to battery optimizations
      3 -> {
        ((context.getSystemService("power")) as? PowerManager)?.isIgnoringBatteryOptimizations(context.packageName)?.not() ?: false
      }
      4 -> {
        runCatching {
          context.startActivity(Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", context.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        Unit
      }
      // Ask to ignore battery optimizations, falling back to the app details screen
      5 -> {
        runCatching {
          context.startActivity(Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", Uri.parse(("package:" + context.packageName))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
          .onFailure {
            runCatching {
              // Reached only when the first launch threw; a failure here is swallowed too.
              context.startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.parse(("package:" + context.packageName))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
          }
        Unit
      }
      else -> {
        runCatching {
          context.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://acmeapps.example")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        Unit
      }
    }
  }

}
