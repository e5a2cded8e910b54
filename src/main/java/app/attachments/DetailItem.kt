/*
 * Wraps a Conversation as a DisplayItem with layout type 1.
 */
package app.attachments

import app.sms.Conversation

data class Detail(val conv: Conversation) : DisplayItem {
    override fun getLayoutType() = 1
}
