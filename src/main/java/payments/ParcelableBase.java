/*
 * Empty abstract base for types that are Android Parcelables.
 */
package payments;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {}
