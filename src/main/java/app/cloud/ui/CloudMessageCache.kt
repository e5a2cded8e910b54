package app.cloud.ui

import app.cloud.ui.MessageCache.attachmentDir
import app.cloud.ui.MessageCache.cacheDir
import app.cloud.ui.MessageCache.cachedMessages
import app.cloud.ui.MessageCache.ioExecutor
import app.cloud.ui.MessageCache.lastFullSync
import app.cloud.ui.MessageCache.messagesCached
import app.cloud.ui.MessageCache.readStates
import app.cloud.ui.MessageCache.versionFlow
import app.cloud.ui.MessageCache.writeReadStates
import app.dornerex.phone.data.backend.RemoteMessageDto
import java.io.File

internal object CloudMessageCache {
    /** The thread key for a message: its group key when it has one, otherwise the
     *  normalized counterparty phone. */
    fun threadKeyFor(msg: RemoteMessageDto): String =
        msg.groupKey?.takeIf { it.isNotBlank() } ?: normalizePhoneNumber(msg.counterparty)

    /** Drops the cached messages and read marks, in memory and on disk, and deletes
     *  the attachment files. */
    fun clearCache() {
        cachedMessages = null
        messagesCached = false
        readStates = null
        lastFullSync = 0L
        val dir = cacheDir
        val attachDir = attachmentDir
        if (dir != null) {
            // Delete failures are ignored, so clearing carries on and the version still bumps.
            runCatching { File(dir, "cloud_messages.json").delete() }
            runCatching { File(dir, "cloud_reads.json").delete() }
        }
        if (attachDir != null) {
            // listFiles is null for a missing directory. Non-empty subdirectories are not removed,
            // because File.delete fails on them.
            runCatching { attachDir.listFiles()?.forEach { it.delete() } }
        }
        versionFlow.value++
    }

    /** Reduces a phone number to its digits, drops a leading 1 from numbers of 6 to 11
     *  digits and keeps the last ten, so it lines up with counterparty keys. */
    fun normalizePhoneNumber(number: String): String {
        // "+1 (555) 123-4567" has 11 digits starting with 1, so it becomes "5551234567".
        // "123456789012" has 12 digits and becomes "3456789012".
        val digits = number.filter { it.isDigit() }
        return (if (digits.length in 6..11 && digits.startsWith("1")) digits.substring(1) else digits).takeLast(10)
    }

    /** Records that the thread with this counterparty was opened now, saves the read
     *  marks on the I/O executor and bumps [versionFlow] to repaint. */
    fun recordCounterparty(counterparty: String) {
        val key = normalizePhoneNumber(counterparty)
        // Input with no digits gives an empty key and is not recorded.
        if (key.isEmpty()) return
        val current = readStates ?: emptyMap()
        val timestamp = System.currentTimeMillis()
        val next = current + (key to timestamp)
        // The write gets the new map, so later records don't change what it saves. Without
        // cacheDir only memory is updated.
        cacheDir?.let { dir -> ioExecutor.execute { writeReadStates(dir, next) } }
        readStates = next
        versionFlow.value++
    }

    /** Same as [recordCounterparty] but for a group thread, stored under "g:" plus the
     *  group key instead of a normalized phone number. */
    fun recordGroupKey(groupKey: String) {
        if (groupKey.isBlank()) return
        val current = readStates ?: emptyMap()
        val timestamp = System.currentTimeMillis()
        // Normalized phone keys are digits only, so "g:" keys never collide with them.
        val next = current + ("g:$groupKey" to timestamp)
        cacheDir?.let { dir -> ioExecutor.execute { writeReadStates(dir, next) } }
        readStates = next
        versionFlow.value++
    }
}
