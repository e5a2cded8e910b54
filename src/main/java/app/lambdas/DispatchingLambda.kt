/*
 * Implements a single (Any?) -> Any? function object whose behaviour is picked by the integer kind
 * fixed at construction, so one class can serve many unrelated call sites. invoke casts its
 * argument to the type the selected case expects and returns a list key, a label string, a built
 * object, Unit after setting something on a scope, or a TextRange. Kind 25 onward, including the
 * fallback, turns a text field's cursor position into a TextRange measured outward from the
 * cursor, or null when no such range exists. The only state is kind, so an instance gives the same
 * kind of result on every call.
 */
package app.lambdas

import app.attachments.DisplayMode
import attachments.KeyedItem
import builtins.PrimitiveBuilder
import app.calls.CallItem
import app.calls.HeaderItem
import calls.MutableStateHolder
import cloud.CloudEntry
import app.cloud.ui.CloudThread
import cloud.ItemSize
import app.contacts2.Contact
import descriptors.SerialBuilder
import focus.FocusPropertiesScope
import app.functions.PageCountState
import functions.RestoreLambda
import input.TextLayout
import input.TextRange
import json.DescriptorBlock
import json.JsonBuilder
import json.ObjectBuilder
import jsonio.StringQuoting
import kotlinx.serialization.json.JsonElement
import layout.Measurer
import parsing.IndexedLabel
import semantics.SemanticsKeys
import semantics.SemanticsScope
import app.sms.Conversation
import text.TextBreaks
import textfield.TextFieldValue
import transition.TransitionScope
import app.ui2.OnboardAnimations

/** Single-argument function whose body is chosen by [kind]. */
class DispatchingLambda(@JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * The casts below are unchecked, so an argument of the wrong type for the chosen kind fails
     * with ClassCastException at the cast rather than being rejected earlier.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Any kind outside 0 to 28 reaches the else branch, which expects a TextFieldValue.
        return when (kind) {
            0 -> {
                arg as Int
                -1
            }
            1 -> {
                val it = arg as IndexedLabel
                "position ${it.position}: '${it.label()}'"
            }
            2 -> {
                val it = arg as MutableStateHolder
                // Headers map to "header:" plus their label, while call items map to their entry's
                // number.
                when (it) {
                    is HeaderItem -> "header:${it.label}"
                    is CallItem -> it.entry.number
                }
            }
            3 -> {
                val it = arg as List<Any>
                // Reads the first two list elements as an Int and a Float and also hands the whole
                // list to RestoreLambda; for example, [3, 0.5f] gives PageCountState(3, 0.5f,
                // ...).
                PageCountState(
                    it[0] as Int,
                    it[1] as Float,
                    RestoreLambda(0, it)
                )
            }
            4 -> {
                val it = arg as JsonBuilder
                it.enabled = true
                Unit
            }
            5 -> {
                val it = arg as TransitionScope
                // The flag is true when the initial index is at or above the target index; for
                // example, initial 2 and target 1 gives !(2 < 1), which is true, while initial 1
                // and target 2 gives false.
                OnboardAnimations.pressScale(
                    it,
                    !((it.initialState as ItemSize).index < (it.targetState as ItemSize).index)
                )
            }
            6 -> {
                val it = arg as CloudEntry
                it.key
            }
            7 -> {
                val it = arg as CloudThread
                it.key
            }
            8 -> {
                // The "fav|" prefix keeps this key apart from the plain key built in kind 9 for
                // the same contact; for example, id 7 and number 555 give "fav|7|555" here and
                // "7|555" there.
                val it = arg as Contact
                "fav|${it.contactId}|${it.number}"
            }
            9 -> {
                val it = arg as Contact
                "${it.contactId}|${it.number}"
            }
            10 -> {
                val it = arg as SemanticsScope
                it.set(SemanticsKeys.marker, Unit)
                Unit
            }
            11 -> {
                val it = arg as FocusPropertiesScope
                it.canFocus = false
                Unit
            }
            12 -> {
                val it = arg as FocusPropertiesScope
                it.canFocus = false
                Unit
            }
            13 -> {
                val it = arg as FocusPropertiesScope
                it.canFocus = false
                Unit
            }
            14 -> {
                val it = arg as FocusPropertiesScope
                it.canFocus = false
                Unit
            }
            15 -> {
                val it = arg as KeyedItem
                it.key
            }
            16 -> {
                val it = arg as Contact
                "${it.contactId}|${it.number}"
            }
            17 -> {
                val it = arg as Conversation
                it.threadId
            }
            18 -> {
                val it = arg as TransitionScope
                // Uses the same flag rule as kind 5, compared on DisplayMode indices instead of
                // ItemSize indices.
                OnboardAnimations.pressScale(
                    it,
                    !((it.initialState as DisplayMode).index < (it.targetState as DisplayMode).index)
                )
            }
            19 -> {
                val it = arg as Contact
                "${it.contactId}|${it.number}"
            }
            20 -> {
                val it = arg as SerialBuilder
                // Registers five named elements in this order, each wrapped in a DescriptorBlock
                // around its own builder.
                it.element("JsonPrimitive", DescriptorBlock(PrimitiveBuilder(28)))
                it.element("JsonNull", DescriptorBlock(PrimitiveBuilder(29)))
                it.element("JsonLiteral", DescriptorBlock(ObjectBuilder(0)))
                it.element("JsonObject", DescriptorBlock(ObjectBuilder(1)))
                it.element("JsonArray", DescriptorBlock(ObjectBuilder(2)))
                Unit
            }
            21 -> {
                val e = arg as MutableMap.MutableEntry<String, JsonElement>
                val builder = StringBuilder()
                // The key is written through StringQuoting.printQuoted, and then a colon and the
                // value's toString form are appended.
                StringQuoting.printQuoted(e.key, builder)
                builder.append(':').append(e.value).toString()
            }
            22 -> {
                val it = arg as Measurer
                Unit
            }
            23 -> {
                val it = arg as Measurer
                Unit
            }
            24 -> {
                val it = arg as TextLayout
                Unit
            }
            25 -> {
                val state = arg as TextFieldValue
                val text = state.annotated.text
                val cursor = state.selection.toInt()
                // Offset of the boundary before the cursor, or -1 when there is none
                val start = when {
                    // A cursor at or before offset 0 has nothing behind it, so the result becomes
                    // null.
                    cursor <= 0 -> -1
                    else -> {
                        val breakIterator = TextBreaks.boundaryFinder()
                        if (breakIterator == null) {
                            // With no boundary finder available, the start is taken one code point
                            // back, so a surrogate pair is stepped over as a single unit.
                            if (cursor > 0) Character.offsetByCodePoints(text, cursor, -1) else -1
                        } else {
                            // The search begins one position before the cursor, and a negative
                            // result falls back to the one-code-point step.
                            breakIterator.findBoundary(text, cursor - 1).let { if (it >= 0) it else if (cursor > 0) Character.offsetByCodePoints(text, cursor, -1) else -1 }
                        }
                    }
                }
                // The first component is the distance back from the cursor; for example, cursor 5
                // and boundary 2 give TextRange(3, 0).
                if (start != -1) TextRange(state.selection.toInt() - start, 0) else null
            }
            26 -> {
                val state = arg as TextFieldValue
                val text = state.annotated.text
                // A cursor at the end of the text yields -1 and so null; otherwise the end is one
                // code point ahead, which means 1 for "ab" at cursor 0, or 2 if a surrogate pair
                // follows.
                val start = if (state.selection.toInt() < text.length) Character.offsetByCodePoints(text, state.selection.toInt(), 1) else -1
                // The distance forward from the cursor goes in the second component.
                if (start != -1) TextRange(0, start - state.selection.toInt()) else null
            }
            27 -> {
                val state = arg as TextFieldValue
                val limit = state.precedingOffset()
                if (limit != null) {
                    // A null preceding offset gives null; otherwise the distance back from the
                    // cursor to that offset goes in the first component.
                    TextRange(state.selection.toInt() - limit.toInt(), 0)
                } else null
            }
            28 -> {
                val state = arg as TextFieldValue
                val limit = state.followingOffset()
                if (limit != null) {
                    // The distance from the cursor forward to the following offset goes in the
                    // second component.
                    TextRange(0, limit.toInt() - state.selection.toInt())
                } else null
            }
            else -> {
                val state = arg as TextFieldValue
                val limit = state.startOffset()
                if (limit != null) {
                    // Works like kind 27, measuring back from the cursor to startOffset instead of
                    // to precedingOffset.
                    TextRange(state.selection.toInt() - limit.toInt(), 0)
                } else null
            }
        }
    }
}
