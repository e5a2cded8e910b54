package app.calls

import app.calllog.CallLogEntry

/** Where the Calls tab is: the log, the dial pad, a call's details or a contact. */
sealed interface CallsDestination

object CallLogDestination : CallsDestination

data class DialPadDestination(val number: String) : CallsDestination

data class CallDetailsDestination(val entry: CallLogEntry) : CallsDestination

data class ContactDestination(val number: String, val name: String) : CallsDestination

/** A row of the call list: a day header or a call. */
interface MutableStateHolder

/** A screen the calls part can open. */
interface Destination

/** No screen open. */
object EmptyMarker : Destination
