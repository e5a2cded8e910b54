package app.defaults

import android.content.Context

/** Places calls for the dialer's Call button and its contact suggestions. */
object Dialer {
    /** Places a call to [number]: the ACTION_CALL intent Android's telecom gets ([EditStrings.dial]). */
    @JvmStatic
    fun placeCall(context: Context, number: String) = EditStrings.dial(context, number)
}
