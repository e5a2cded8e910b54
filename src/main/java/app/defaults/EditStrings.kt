package app.defaults

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract

/** Number actions shared by the dialer and contact screens. */
object EditStrings {
    /**
     * Places a call to [number]: the ACTION_CALL intent Android's telecom handles. fromParts
     * encodes the number, so '#' stays in it.
     */
    @JvmStatic
    fun dial(context: Context, number: String) {
        val intent = Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Opens the contacts editor to add [number] to a new or an existing contact. */
    @JvmStatic
    fun openEditor(context: Context, number: String) {
        val intent = Intent(Intent.ACTION_INSERT_OR_EDIT).apply {
            type = ContactsContract.Contacts.CONTENT_ITEM_TYPE
            putExtra(ContactsContract.Intents.Insert.PHONE, number)
        }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
