package app.contacts4

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.provider.ContactsContract

/** Contact name and avatar for a phone number, read through PhoneLookup. */
object ContactUtils {

    /** The contact's display name for [phone], or null when no contact has that number. */
    @JvmStatic
    fun lookupContactName(context: Context, phone: String): String? = runCatching {
        val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone))
        context.contentResolver.query(uri, arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME), null, null, null)
            ?.use { c -> if (c.moveToFirst()) c.getString(0) else null }
    }.getOrNull()

    /** The contact's photo for [phone], else a round avatar with the first letter of [name]. */
    @JvmStatic
    fun loadAvatar(context: Context, phone: String, name: String): Bitmap {
        val photo = runCatching {
            val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone))
            val photoUri = context.contentResolver.query(uri, arrayOf(ContactsContract.PhoneLookup.PHOTO_URI), null, null, null)
                ?.use { c -> if (c.moveToFirst()) c.getString(0) else null }
            photoUri?.let { context.contentResolver.openInputStream(Uri.parse(it))?.use(BitmapFactory::decodeStream) }
        }.getOrNull()
        if (photo != null) return photo
        val size = 128
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF2563EB.toInt() })
        val letter = name.firstOrNull { it.isLetterOrDigit() }?.uppercase() ?: "#"
        val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFFFFF.toInt(); textSize = size * 0.45f; textAlign = Paint.Align.CENTER }
        canvas.drawText(letter, size / 2f, size / 2f - (text.descent() + text.ascent()) / 2, text)
        return bitmap
    }
}
