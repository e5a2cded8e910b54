package app.contacts4

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.provider.ContactsContract
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.dornerex.phone.MainActivity
import app.dornerex.phone.R

/** Contact name and avatar for a phone number, read through PhoneLookup; the sync's sign-in notice. */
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
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFFFFF.toInt(); textSize = size * 0.45f; textAlign = Paint.Align.CENTER }
        canvas.drawText(letter, size / 2f, size / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
        return bitmap
    }

    /**
     * Asks the user to sign in again (notification 4100, no tag), as the contact sync does once the
     * account stopped working; a tap opens the app. The sync cancels it after a good round.
     */
    @JvmStatic
    fun showSignInNotification(context: Context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) return
        context.getSystemService(NotificationManager::class.java)!!
            .createNotificationChannel(NotificationChannel("account", "Account", NotificationManager.IMPORTANCE_DEFAULT))
        val open = PendingIntent.getActivity(context, 4100, Intent(context, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val notification = NotificationCompat.Builder(context, "account")
            .setSmallIcon(R.drawable.ic_phone)
            .setContentTitle("Sign in to keep syncing")
            .setContentText("Your texts no longer back up to MessageSync. Open the app to sign in again.")
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        NotificationManagerCompat.from(context).notify(null, 4100, notification)
    }
}
