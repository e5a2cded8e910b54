package app.cloud.ui

/** What the cloud messages screen shows: the new-message field, one open conversation or the thread list. */
sealed interface ScreenState

/** The number field of a new message. */
object ComposeVariant : ScreenState

/** One open conversation. */
data class CardItemLambda(val conversation: CloudThread) : ScreenState

/** The thread list. */
object ConversationListState : ScreenState
