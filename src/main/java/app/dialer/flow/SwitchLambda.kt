/*
 * Runs one of six bodies chosen by switching_field. Each body casts the five captured values to
 * the types it needs, so a caller must pass them in the order that body reads them, or invoke
 * fails with a ClassCastException. Case 0 is the updater ScrollAnimationCoroutine hands to its
 * frame callback. Cases 1 to 3 act on keypad and message input, case 4 draws on a CanvasScope, and
 * the default fills a FieldSnapshot.
 */
package app.dialer.flow

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator
import android.view.View
import android.widget.Toast
import app.dornerex.phone.data.backend.RemoteMessageDto
import async.Dispatch
import async.Launcher
import async.Scope
import chat.ChatStore
import chat.ForwardPhotoCoroutine
import conversation.ConversationModel
import conversation.SendToNumberCoroutine
import drawing.CanvasScope
import drawing.NodeLocals
import geometry.Bounds
import graphics.ColorSource
import keypad.KeypadScreenKt
import kotlin.jvm.internal.Ref
import measure.Measurer
import model.MessageItem
import painting.LinePainter
import platform.HostValue
import platform.Locals
import ranges.RangeDefaults
import scheduling.IoScheduler
import state.MutableValue
import strings.StringUtil
import text.DisplayMapping
import text.FieldValue
import text.OffsetMapper
import textfield.CursorAnimation
import textfield.FieldNodeHolder
import textfield.FieldSnapshot
import textui.CursorDefaults
import textui.FontSource
import textui.LayoutState
import tracking.AxisTracker

/**
 * One lambda class shared by several call sites; [switching_field] selects which body runs
 * and the five captured values are read according to that body.
 */
class SwitchLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val switching_field: Int
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        val empty: HostValue? = null
        when (switching_field) {
            // Feeds the next pending scroll delta into the velocity trackers and the running totals.
            0 -> {
                // o is the current animated value, which is compared below with the newly computed
                // target.
                val floatValue = o as Float
                val controller = first as ScrollController
                // Takes at most one delta per call; the Boolean result reports whether one was
                // pending.
                val delta = ScrollController.pollDelta(controller.deltaQueue)
                if (delta != null) {
                    val trackers = controller.velocity
                    val offset = delta.offset
                    // offset packs two floats into one Long, with x as raw float bits in the high
                    // 32 bits and y in the low 32 bits.
                    val x = Float.fromBits((offset shr 32).toInt())
                    val time = delta.timeMillis
                    (trackers.xTracker as AxisTracker).addSample(x, time)
                    val y = Float.fromBits((offset and 0xffffffffL).toInt())
                    (trackers.yTracker as AxisTracker).addSample(y, time)
                    @Suppress("UNCHECKED_CAST")
                    val accumulatedRef = second as Ref.ObjectRef<Any?>
                    // The delta is merged into the running total held in second.
                    val accumulated = (accumulatedRef.element as ScrollDelta).merge(delta)
                    accumulatedRef.element = accumulated
                    val logic = fourth as ScrollLogic
                    // The target becomes logic.adjust of the merged offset's axis value, and the
                    // flag is set when that target differs from o by more than isNearlyZero
                    // allows; for example, a target of 240 against a value of 200 sets it true.
                    val consumed = logic.adjust(logic.axisValue(accumulated.offset))
                    (third as Ref.FloatRef).element = consumed
                    (fifth as Ref.BooleanRef).element = !FloatCompare.isNearlyZero(consumed - floatValue)
                }
                return delta != null
            }
            // Keypad press: append the digit and play its feedback.
            1 -> {
                // The digit is appended by rebuilding the string, so "12" plus '3' becomes "123",
                // before the key feedback plays.
                val charValue = o as Char
                val digits = first as MutableValue
                digits.value = (digits.value as String) + charValue
                val key = charValue.toString()
                val manager = third as AudioManager
                val generator = fourth as ToneGenerator
                KeypadScreenKt.playKeyFeedback(second as View, manager, generator, key)
                (fifth as MutableValue).value = false
                return true
            }
            2 -> {
                // second is cleared before the send coroutine is even launched, so it is cleared
                // however the send later ends.
                val number = o as String
                (second as MutableValue).value = null
                val dto = fourth as RemoteMessageDto
                val context = fifth as Context
                val model = third as ConversationModel
                val task = SendToNumberCoroutine(model, number, dto, context, null)
                Launcher.launch(first as Scope, null, task, 3)
                return Unit
            }
            // Forwards a photo or the message text to the entered destination.
            3 -> {
                val dest = o as String
                val trimmed = StringUtil.trim(dest).toString()
                // A destination that trims to empty forwards nothing, but fifth is still cleared
                // afterwards.
                if (trimmed.length != 0) {
                    val item = first as MessageItem
                    val store = fourth as ChatStore
                    val photoPath = item.photoPath
                    val context = second as Context
                    if (photoPath != null) {
                        Toast.makeText(context, "Forwarding photo\u2026", Toast.LENGTH_SHORT).show()
                        val defaultDispatcher = Dispatch.DEFAULT
                        val io = IoScheduler.INSTANCE
                        val task = ForwardPhotoCoroutine(context, photoPath, trimmed, item, store, null)
                        // Photo forwarding runs as a coroutine on IoScheduler in third's scope;
                        // text forwarding below is a direct call, and it is skipped with no toast
                        // when the text is blank.
                        Launcher.launch(third as Scope, io, task, 2)
                    } else {
                        val messageText = item.text
                        if (!StringUtil.isBlank(messageText)) {
                            store.forwardText(trimmed, messageText)
                            Toast.makeText(context, "Forwarded", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                (fifth as MutableValue).value = null
                return Unit
            }
            // Draws the text cursor as a vertical line.
            4 -> {
                val scope = o as CanvasScope
                // The content is drawn first, so the cursor line sits on top of it.
                scope.drawContent()
                val alpha = (first as CursorAnimation).alphaAnimation.currentValue()
                // At zero alpha nothing is drawn over the content.
                if (alpha != 0.0f) {
                    val fieldValue = third as FieldValue
                    val emptyRange = RangeDefaults.EMPTY
                    // The selection's high 32 bits hold its start, which is mapped to a display
                    // offset before the cursor rect is looked up.
                    val selectionStart = (fieldValue.selection shr 32).toInt()
                    val displayOffset = (second as OffsetMapper).toDisplayOffset(selectionStart)
                    val layoutResult = (fourth as LayoutState).currentLayout()
                    val cursor: Bounds = if (layoutResult != null) {
                        layoutResult.layout.cursorRect(displayOffset)
                    } else {
                        // With no layout yet, a zero rect places the line at x = half, from y 0 to
                        // 0.
                        Bounds(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    // The line width is the floored pixel thickness, but never less than 1.
                    var width = Math.floor(scope.toPx(CursorDefaults.THICKNESS).toDouble()).toFloat()
                    if (width < 1.0f) {
                        width = 1.0f
                    }
                    val half = width / 2
                    var cursorX = cursor.left + half
                    val maxX = Float.fromBits((scope.drawArea.size() shr 32).toInt()) - half
                    if (cursorX > maxX) {
                        cursorX = maxX
                    }
                    var clampedX = half
                    if (!(cursorX < half)) {
                        clampedX = cursorX
                    }
                    // An odd line width is centred on a half pixel so the line stays sharp.
                    val lineX = if (width.toInt() % 2 == 1) {
                        // For example, with width 1, an x of 10.7 becomes 10.5; with width 2, the
                        // same x becomes 11.
                        Math.floor(clampedX.toDouble()).toFloat() + 0.5f
                    } else {
                        Math.rint(clampedX.toDouble()).toFloat()
                    }
                    // Each end point packs x into the high 32 bits and y into the low 32 bits, as
                    // raw float bits.
                    val start = (lineX.toRawBits().toLong() shl 32) or (cursor.top.toRawBits().toLong() and 0xffffffffL)
                    val end = (lineX.toRawBits().toLong() shl 32) or (cursor.bottom.toRawBits().toLong() and 0xffffffffL)
                    LinePainter.drawLine(scope, fifth as ColorSource, start, end, width, alpha, 432)
                }
                return Unit
            }
            else -> {
                val snapshot = o as FieldSnapshot
                val node = (second as FieldNodeHolder).node
                // The captured values are copied as they are; the text style, field style and host
                // come from the node and stay null when it is null.
                snapshot.fieldValue = first as FieldValue
                snapshot.mapping = third as DisplayMapping
                snapshot.measurer = fourth as Measurer
                snapshot.fontSource = fifth as FontSource
                snapshot.textStyle = node?.textStyle
                snapshot.fieldStyle = node?.fieldStyle
                snapshot.host = if (node != null) NodeLocals.current(node, Locals.HOST) as HostValue else empty
                return Unit
            }
        }
    }
}
