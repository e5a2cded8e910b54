/*
 * Declares two abstract lookups that return J6.d_2: a fixed placeholder, and a preview for a given
 * Uri.
 */
package app.attribution;

import android.net.Uri;

public abstract class UriLoader {
    public abstract J6.d_2 getPlaceholder();

    public abstract J6.d_2 loadPreview(Uri uri);
}
