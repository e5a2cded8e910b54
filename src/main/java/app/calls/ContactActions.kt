/*
 * Runs one of three contact side effects, chosen by action. Action 0 passes the text held in state
 * to EditStrings.dial, clears it and returns a Boolean. Action 1 opens this app's contact editor
 * prefilled with the number in state. Any other value shares the contact Uri in state as a vCard
 * through a chooser. Each branch casts the state's value unchecked, so its type must match the
 * action.
 */
package app.calls

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.defaults.EditStrings

/** The contact side effects, keyed by [action]. */
class ContactActions(
    private val context: Context,
    private val state: MutableState<*>,
    private val action: Int
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (action) {
        // Hands a non-empty entry on and clears it; returns whether there was one.
        0 -> {
            // Action 0 needs a String state, or reading the value throws a ClassCastException.
            val text = state as MutableState<String>
            if (text.value.isNotEmpty()) {
                EditStrings.dial(context, text.value)
                // Because the text is cleared, a second call with no new input returns false:
                // "123" gives true, then false.
                text.value = ""
                true
            } else {
                false
            }
        }

        // Add-to-contacts: open a prefilled contact editor.
        1 -> {
            // Launch failures, such as no activity handling the insert, are swallowed and nothing
            // is shown.
            runCatching {
                context.startActivity(
                    Intent(Intent.ACTION_INSERT).apply {
                        type = ContactsContract.RawContacts.CONTENT_TYPE
                        // setPackage limits the insert intent to this app's own activities.
                        setPackage(context.packageName)
                        putExtra(ContactsContract.Intents.Insert.PHONE, state.value as String)
                    }
                )
            }
            Unit
        }

        // Share-contact: offer the vCard to other apps.
        else -> {
            // A null Uri shows the failure toast and starts nothing.
            val uri = state.value as Uri?
            if (uri == null) {
                Toast.makeText(context, "Couldn't share contact", Toast.LENGTH_SHORT).show()
            } else {
                runCatching {
                    val send = Intent(Intent.ACTION_SEND).apply {
                        type = ContactsContract.Contacts.CONTENT_VCARD_TYPE
                        putExtra(Intent.EXTRA_STREAM, uri)
                        // Grants the receiving app read access to the vCard Uri.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    // The chooser gets FLAG_ACTIVITY_NEW_TASK so that a non-activity context can
                    // start it.
                    context.startActivity(
                        Intent.createChooser(send, "Share contact")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }.onFailure {
                    // A failed launch shows the same toast as a null Uri.
                    Toast.makeText(context, "Couldn't share contact", Toast.LENGTH_SHORT).show()
                }
            }
            Unit
        }
    }
}
