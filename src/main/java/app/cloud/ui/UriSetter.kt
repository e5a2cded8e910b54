package app.cloud.ui

import android.net.Uri
import androidx.compose.runtime.MutableState

class UriSetter : Function1<Any?, Unit> {

    val first: MutableState<Any?>
    val second: MutableState<Any?>
    val kind: Int

    constructor(first: MutableState<Any?>, second: MutableState<Any?>, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    override fun invoke(event: Any?) {
        when (kind) {
            // second must already hold a Number; each call bumps it by one, e.g. 4 becomes 5.
            3 -> {
                first.value = event as Boolean
                second.value = (second.value as Number).toInt() + 1
                return
            }
            5 -> {
                // Kinds 4, 5 and any unlisted kind store the text and clear second.
                first.value = event as String
                second.value = null
                return
            }
            4 -> {
                first.value = event as String
                second.value = null
                return
            }
            2 -> {
                val uri = event as Uri?
                if (uri != null) {
                    first.value = null
                    second.value = uri
                }
                return
            }
            1 -> {
                val uri = event as Uri?
                if (uri != null) {
                    first.value = null
                    second.value = uri
                }
                return
            }
            0 -> {
                // Copies first into second only on true; false leaves second unchanged.
                if (event as Boolean) {
                    val uri = first.value as Uri?
                    second.value = uri
                }
                return
            }
            else -> {
                first.value = event as String
                second.value = null
                return
            }
        }
    }
}
