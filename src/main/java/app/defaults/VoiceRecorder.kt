package app.defaults

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import java.io.File

/** Records a voice note from the microphone, AAC in MP4 ("audio/mp4"), into the cache directory. */
class VoiceRecorder(private val context: Context) {
    private var recorder: MediaRecorder? = null
    private var file: File? = null

    /** Starts a new recording, dropping one in progress; false when the microphone can't be had. */
    fun start(): Boolean {
        cancel()
        val out = File(context.cacheDir, "voice_${System.currentTimeMillis()}.m4a")
        return runCatching {
            val r = if (Build.VERSION.SDK_INT >= 31) MediaRecorder(context) else @Suppress("DEPRECATION") MediaRecorder()
            recorder = r
            file = out
            r.setAudioSource(MediaRecorder.AudioSource.MIC)
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            r.setOutputFile(out.path)
            r.prepare()
            r.start()
            true
        }.getOrElse { cancel(); false }
    }

    /** Ends the recording and returns its file, or null when nothing usable was recorded. */
    fun stop(): File? {
        val r = recorder ?: return null
        recorder = null
        val ok = runCatching { r.stop() }.isSuccess
        r.release()
        val f = file
        file = null
        if (!ok) f?.delete()
        return if (ok) f else null
    }

    /** The name the compose bar's actions use for [stop]. */
    fun stopAndRelease(): File? = stop()

    /** Ends the recording and deletes it. */
    fun cancel() {
        recorder?.let { r -> runCatching { r.stop() }; r.release() }
        recorder = null
        file?.delete()
        file = null
    }

    /** Loudness since the last call, 0 to 1. */
    fun amplitude(): Float = (runCatching { recorder?.maxAmplitude }.getOrNull() ?: 0) / 32767f
}
