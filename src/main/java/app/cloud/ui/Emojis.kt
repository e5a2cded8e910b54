package app.cloud.ui

import app.attachments.quickEmojis

/** The emojis of ListItemContent's first variant: the quick picker's, the only emoji list the app has. */
val emojis: List<String> get() = quickEmojis
