package app.calllog

import android.provider.CallLog

enum class CallType {
    INCOMING, OUTGOING, MISSED, OTHER;

    companion object {
        /** Maps a [CallLog.Calls.TYPE] value; rejected, blocked, voicemail and the rest are OTHER. */
        fun of(type: Int): CallType = when (type) {
            CallLog.Calls.INCOMING_TYPE -> INCOMING
            CallLog.Calls.OUTGOING_TYPE -> OUTGOING
            CallLog.Calls.MISSED_TYPE -> MISSED
            else -> OTHER
        }
    }
}
