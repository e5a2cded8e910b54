// Temporary stand-in for app/cloud/ui/MessageCache.kt, which stays on excluded-files.txt until the
// backend's Services is in the build. Only sendReply, which the notification quick reply calls on a
// companion device. No cloud account is reachable from this build, so the reply is not sent.
// Delete this file when MessageCache.kt comes off the list.
package app.cloud.ui

object MessageCache {
    suspend fun sendReply(conversationWith: String, body: String, groupParticipants: List<String>): Boolean = false
}
