/*
 * Gathers unrelated static helpers in the companion of an abstract class: list builders,
 * bit-pattern polynomial arithmetic, X.509 parsing, stream copying, form lookups, composable UI
 * functions and lazily built icons. polynomialMultiplyMod reduces through polynomialMod, and both
 * measure degrees with floorLog2; binarySearch validates through checkFromToIndex, and
 * PaymentMethodList reports overflow through throwIndexOverflow. The four form helpers share one
 * dispatch: an m9.u_2 source answers on its own, an m9.t source needs the first shared data spec
 * whose a equals the definition type's a, and any other source throws Ib.b_2. The icon getters
 * store what they build in companion fields and return that stored value afterwards. Each
 * composable derives a dirty mask from changed and defaults, either skips or emits, and then
 * assigns a value built from its arguments to the d field of the scope returned by composer.t().
 */
package app.defaults

import Aa.g0
import K.J0_2
import K.L0_2
import K.P0_2
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.telephony.SmsManager
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.dornerex.phone.telephony.MmsSentStatusReceiver
import c7.u0_2
import com.android.mms.dom.smil.parser.SmilXmlSerializer
import com.google.android.mms.pdu_alt.EncodedStringValue
import com.google.android.mms.pdu_alt.PduBody
import com.google.android.mms.pdu_alt.PduComposer
import com.google.android.mms.pdu_alt.PduPart
import com.google.android.mms.pdu_alt.SendReq
import com.google.android.mms.smil.SmilHelper
import com.stripe.android.ui.core.elements.c1_2
import com.stripe.android.uicore.elements.`IdentifierSpec$Companion`
import e0.f0_2
import f0.h1
import f0.j2
import f0.l1_2
import f1.t0_2
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.Random
import logging.FileLogger
import p0.I0_2
import p0.m0_2
import p0.q0_2

abstract class WalletHelpers : G8.a_2, F8.b_2 {

    abstract fun setFirstFlag(value: Boolean)

    abstract fun setSecondFlag(value: Boolean)

    /**
     * Being abstract, the relation between index, count and data.size is left to each
     * implementation; Java callers must handle the declared IOException.
     */
    @Throws(IOException::class)
    abstract fun writeData(index: Int, count: Int, data: ByteArray)

    abstract fun asMap(): Map<*, *>

    companion object {
        @JvmField var iconCacheA: R0.f_2? = null
        @JvmField var iconCacheB: R0.f_2? = null
        // Null until getCheckCircleIcon first runs; as a @JvmField it is a public static field, so
        // any code that writes it changes what the getter returns.
        @JvmField var checkCircleIcon: R0.f_2? = null
        @JvmField var iconCacheD: R0.f_2? = null
        @JvmField var iconCacheE: R0.f_2? = null
        // Written and read only by getPhoneInTalkIcon in this file; a non-null value here skips
        // the path building.
        @JvmField var phoneInTalkIcon: R0.f_2? = null
        // Same caching role for getVoicemailIcon.
        @JvmField var voicemailIcon: R0.f_2? = null

        // True when an annotation of type p1.m intersects the whole text range.
        @JvmStatic
        fun hasIntersectingAnnotation(text: p1.g_2): Boolean {
            // text.b supplies the length, so the range tested against each annotation is always 0
            // up to the full string length.
            val length = text.b.length
            val annotations = text.a
            // A null annotation list means there is nothing to match and gives false.
            if (annotations != null) {
                val size = annotations.size
                for (i in 0 until size) {
                    val range = annotations.get(i) as p1.e_2
                    // Each entry must be a p1.e_2; its a is checked with an is-test before its b
                    // and c bounds go to p1.h_2.b together with 0 and length, and the first match
                    // returns at once without checking later entries.
                    if (range.a is p1.m && p1.h_2.b(0, length, range.b, range.c)) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun hashOf(vararg values: Any?): Int {
            // Objects.hash combines element hashes in order, with null elements counting as 0 and
            // an empty call giving 1; the array is copied before being passed on.
            return Objects.hash(*Arrays.copyOf(values, values.size))
        }

        @JvmStatic
        fun isPointInBounds(value: f0_2, point: Boolean): Boolean {
            // A null value.d or a null coordinates result means there is nothing to test, so false
            // is returned.
            val layoutState = value.d
            if (layoutState != null) {
                val coordinates = layoutState.c()
                if (coordinates != null) {
                    val bounds = app.ui.C_2.H(coordinates)
                    // value.l(point) yields a Long packing two Float bit patterns: the high 32
                    // bits are x and the low 32 bits are y, so 0x3F80000040000000 unpacks to x =
                    // 1.0 and y = 2.0.
                    val position = value.l(point)
                    val x = Float.fromBits((position shr 32).toInt())
                    // Both axes use inclusive edges, so a point lying exactly on a, b, c or d of
                    // the bounds counts as inside.
                    if (bounds.a <= x && x <= bounds.c) {
                        val y = Float.fromBits((position and 0xffffffffL).toInt())
                        if (bounds.b <= y && y <= bounds.d) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun <T> singletonListOf(element: T): List<T> {
            // Collections.singletonList returns an immutable one-element list, so add, remove and
            // set on the result throw UnsupportedOperationException.
            val list = Collections.singletonList(element)
            return list
        }

        @JvmStatic
        fun listOfArgs(vararg args: Any?): List<*> {
            // With no arguments the shared ab.t.a value is returned instead of calling ab.k_2.C,
            // so every empty call gets the same object.
            if (args.size > 0) {
                return ab.k_2.C(args)
            }
            return ab.t.a
        }

        // Multiplies two binary polynomials modulo the given polynomial.
        @JvmStatic
        fun polynomialMultiplyMod(first: Int, second: Int, modulus: Int): Int {
            // Both operands are reduced first so shift-and-add works on residues; XOR serves as
            // both addition and subtraction. Example with modulus 11 (0b1011), first 6, second 3:
            // limit is 8; step one adds nothing and right becomes 6; step two adds 6 and right 12
            // folds to 7; step three adds 7, giving the result 1.
            var left = polynomialMod(first, modulus)
            var right = polynomialMod(second, modulus)
            var result = 0
            // A zero right operand, which includes every call with modulus 0 because polynomialMod
            // then returns 0, skips the loop and returns 0, so floorLog2(0) = -1 never reaches the
            // shift below.
            if (right != 0) {
                val limit = 1 shl floorLog2(modulus)
                while (left != 0) {
                    // Tests the low bit of left; each pass consumes one bit of left and doubles
                    // right.
                    if ((left and 1).toByte() == 1.toByte()) {
                        result = result xor right
                    }
                    left = left ushr 1
                    right = right shl 1
                    // right was below limit before the shift, so after it right has at most the
                    // modulus degree, and one XOR with the modulus clears that top bit and keeps
                    // right below limit.
                    if (right >= limit) {
                        right = right xor modulus
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun mutableListOf(vararg elements: Any?): ArrayList<Any?> {
            // Every call returns a new ArrayList; the empty case skips ab.i_2 entirely.
            if (elements.size == 0) {
                return ArrayList()
            }
            return ArrayList(ab.i_2(elements, true))
        }

        @JvmStatic
        fun normalizeList(list: List<*>): List<*> {
            // Size 0 maps to the shared ab.t.a, size 1 to a fresh immutable singleton holding the
            // same element, and any larger list is returned as the same instance, not copied.
            val size = list.size
            if (size != 0) {
                if (size != 1) {
                    return list
                }
                return singletonListOf(list.get(0))
            }
            return ab.t.a
        }

        @JvmStatic
        @Throws(CertificateException::class)
        fun parseX509Certificate(bs: ByteArray?): X509Certificate? {
            // Null and zero-length input both return null before any CertificateFactory is
            // created; malformed bytes surface as CertificateException from generateCertificate.
            if (bs != null && bs.size != 0) {
                val certificate: Certificate = CertificateFactory.getInstance("X.509")
                    .generateCertificate(ByteArrayInputStream(bs))
                // generateCertificate is typed to return Certificate, so the subtype is checked
                // and any other type is rejected with its type name in the message.
                if (certificate !is X509Certificate) {
                    throw CertificateException("Not a X.509 certificate: " + certificate.type)
                }
                return certificate
            }
            return null
        }

        @JvmStatic
        fun permitsRequestBody(method: String): Boolean {
            // Comparison is exact and case-sensitive, so lowercase get or mixed-case Head return
            // true, as does every other method string.
            return method != "GET" && method != "HEAD"
        }

        @JvmStatic
        fun checkFromToIndex(size: Int, toIndex: Int) {
            // fromIndex is fixed at 0, so only toIndex is validated: negative values throw
            // IllegalArgumentException with a message built by d0.f_2.m, and values above size
            // throw IndexOutOfBoundsException. With size 5, toIndex 5 passes and toIndex 6 throws.
            if (toIndex < 0) {
                throw IllegalArgumentException(d0.f_2.m(toIndex, "fromIndex (0) is greater than toIndex (", ")."))
            }
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        // Remainder of binary polynomial division.
        @JvmStatic
        fun polynomialMod(dividend: Int, divisor: Int): Int {
            // Each pass XORs away the value's top bit by aligning the divisor's top bit under it.
            // Example: 13 (0b1101) mod 5 (0b101) has degrees 3 and 2, so 13 xor 10 = 7; then
            // degrees 2 and 2 give 7 xor 5 = 2; degree 1 is below 2, so 2 is returned. A zero
            // dividend has degree -1 and is returned at once.
            var value = dividend
            // A zero divisor writes to System.err and returns 0 instead of throwing, so callers
            // see the same result as a zero remainder.
            if (divisor == 0) {
                System.err.println("Error: to be divided by 0")
                return 0
            }
            // Degrees come from floorLog2, which gives every negative value degree 31, so operands
            // act as unsigned 32-bit patterns.
            while (floorLog2(value) >= floorLog2(divisor)) {
                value = value xor (divisor shl (floorLog2(value) - floorLog2(divisor)))
            }
            return value
        }

        @JvmStatic
        fun resolveSharedDataSource(formSource: m9.v, definition: m9.j_2, sharedDataSpecs: List<c1_2>): l9.g_2? {
            // For m9.u_2 the spec list is not consulted at all; only m9.t sources need a matching
            // shared data spec.
            if (formSource is m9.u_2) {
                return formSource.i()
            }
            if (formSource !is m9.t) {
                throw Ib.b_2()
            }
            // Matching compares each spec's a with the definition type's a; firstOrNull means
            // duplicates after the first are ignored, and no match yields null.
            val spec = sharedDataSpecs.firstOrNull { it.a == definition.getType().a }
            if (spec != null) {
                return formSource.h(spec)
            }
            return null
        }

        @JvmStatic
        fun throwCountOverflow() {
            // Declared to return Unit but always throws ArithmeticException.
            throw ArithmeticException("Count overflow has happened.")
        }

        @JvmStatic
        fun throwIndexOverflow() {
            // PaymentMethodList calls this when its index wraps negative and follows it with its
            // own throw to end the branch.
            throw ArithmeticException("Index overflow has happened.")
        }

        @JvmStatic
        fun BackHandler(enabled: Boolean, onBack: mb.a_2, composer: p0.G_2, changed: Int, defaults: Int) {
            // Flag layout: bits 0x6 track enabled and bits 0x30 track onBack; bit 1 of defaults
            // means the caller left enabled to its default of true.
            var enabledValue = enabled
            composer.d0(-361453782)
            val defaultEnabled = defaults and 1
            // A defaulted enabled forces bits 6 into dirty; otherwise, when changed holds no bits
            // for it, 4 or 2 is added depending on composer.g(enabledValue).
            val dirty = if (defaultEnabled != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (composer.g(enabledValue)) 4 else 2) or changed
            } else {
                changed
            }
            // onBack's bits are filled inline with 32 or 16 from composer.f(onBack). The body is
            // skipped only when the 0x13 bits equal 18 and composer.E() is true; with changed 0,
            // defaults 0 and both checks false, dirty is 2 or 16 = 18, and a defaulted enabled
            // gives 6 or 16 = 22, whose masked value is also 18.
            if (((if ((changed and 0x30) == 0) dirty or (if (composer.f(onBack)) 32 else 16) else dirty) and 0x13) == 18 && composer.E()) {
                composer.V()
            } else {
                if (defaultEnabled != 0) {
                    // In the skipping branch enabledValue keeps the passed value, but defaults
                    // still carries bit 1 into the value stored at the end.
                    enabledValue = true
                }
                val currentOnBack = p0.p_2.F(onBack, composer)
                composer.c0(-971159753)
                // A new g.d_2 from currentOnBack and enabledValue is built only when composer.P()
                // returns the p0.j_2.a marker; otherwise the value from composer.P() is reused as
                // is.
                var callbackSlot = composer.P()
                val empty = p0.j_2.a
                if (callbackSlot == empty) {
                    callbackSlot = g.d_2(currentOnBack, enabledValue)
                    composer.m0(callbackSlot)
                }
                val backCallback = callbackSlot as g.d_2
                composer.p(false)
                composer.c0(-971159481)
                // The g.c value is rebuilt when composer.f on the callback or composer.g on
                // enabledValue returns true, or when the slot holds the marker.
                val callbackChanged = composer.f(backCallback) or composer.g(enabledValue)
                var effectSlot = composer.P()
                if (callbackChanged || effectSlot == empty) {
                    effectSlot = g.c(backCallback, enabledValue)
                    composer.m0(effectSlot)
                }
                val effect = effectSlot as mb.a_2
                composer.p(false)
                p0.p_2.i(effect, composer)
                val dispatcherOwner = g.g_2.a(composer)
                // A missing dispatcher owner throws IllegalStateException rather than letting the
                // handler be skipped.
                if (dispatcherOwner == null) {
                    throw IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
                }
                val onBackPressedDispatcher = dispatcherOwner.getOnBackPressedDispatcher()
                val lifecycleOwner = composer.j(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner()) as androidx.lifecycle.E_2
                composer.c0(-971159120)
                // A true result for the dispatcher, the lifecycle owner or the callback rebuilds
                // the B.h_2 value that goes with 12 to p0.p_2.c.
                val disposableChanged = composer.f(onBackPressedDispatcher) or composer.f(lifecycleOwner) or composer.f(backCallback)
                var disposableSlot = composer.P()
                if (disposableChanged || disposableSlot == empty) {
                    disposableSlot = B.h_2(onBackPressedDispatcher, lifecycleOwner, backCallback, 12)
                    composer.m0(disposableSlot)
                }
                @Suppress("UNCHECKED_CAST")
                val function = disposableSlot as Function1<Any?, Any?>
                composer.p(false)
                p0.p_2.c(lifecycleOwner, onBackPressedDispatcher, function, composer)
            }
            val scope: q0_2? = composer.t()
            if (scope != null) {
                // Q9.q_2 gets enabledValue, the original changed and defaults, and 1.
                scope.d = Q9.q_2(enabledValue, onBack, changed, defaults, 1)
            }
        }

        @JvmStatic
        fun CreditDetailsSection(
            enabled: Boolean,
            controller: com.stripe.android.ui.core.elements.O_2,
            hiddenIdentifiers: Set<g0>,
            identifier: g0?,
            composer: p0.G_2,
            changed: Int,
        ) {
            composer.d0(-314260694)
            val arrangement = K.k_2.g
            val alignment = F0.b_2.z
            val baseModifier = F0.n.a
            // P0_2.d receives 1.0f, and the resulting modifier is the one handed to c1.z_2.m for
            // the row's content.
            val modifier = P0_2.d(baseModifier, 1.0f)
            composer.c0(693286680)
            val measurePolicy: L0_2 = J0_2.a(arrangement, alignment, composer, 54)
            composer.c0(-1323940314)
            val compositeKeyHash = composer.T.hashCode()
            val localMap: m0_2 = composer.l()
            val nodeFactory = e1.g_2.b
            val skippableContent = c1.z_2.m(modifier)
            composer.f0()
            // composer.S chooses between composer.k with e1.g_2.b and composer.p0;
            // PaymentMethodList uses the same branch shape.
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            p0.p_2.H(measurePolicy, e1.g_2.f, composer)
            p0.p_2.H(localMap, e1.g_2.e, composer)
            val setCompositeKeyHash = e1.g_2.g
            // The key hash goes through d0.f_2.w when composer.S is true or when composer.P()
            // returns a different value.
            if (composer.S || composer.P() != compositeKeyHash) {
                d0.f_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            x8.d_2.d(0, skippableContent, I0_2(composer), composer, 2058660585)
            u0_2.c(app.ui.E_2.O(2131952174, composer), m1.p_2.a(baseModifier, true, com.stripe.android.ui.core.elements.M_2.v), composer, 0, 0)
            composer.c0(-1089014030)
            // controller.b gates the whole scan check, so Class.forName runs only when it is true,
            // and then on every pass through this branch.
            if (controller.b) {
                // The scan button is only shown when the card scan module is on the classpath.
                var cardScanAvailable = true
                // Only Exception subclasses are caught; a ClassNotFoundException sets
                // cardScanAvailable to false and the aa.t.f call is skipped.
                try {
                    Class.forName("com.stripe.android.stripecardscan.cardscan.CardScanSheet")
                } catch (e: Exception) {
                    cardScanAvailable = false
                }
                if (cardScanAvailable) {
                    // Only the enabled bits (changed and 0xe) are passed through to aa.t.f.
                    aa.t.f(enabled, com.stripe.android.ui.core.elements.Q_2(controller), composer, changed and 0xe)
                }
            }
            x8.d_2.e(composer, false, false, true, false)
            composer.p(false)
            // The section always has exactly one field and one field controller, both taken from
            // controller.a.
            val creditDetailsId = `IdentifierSpec$Companion`.a("credit_details")
            val sectionFields = controller.a
            val fields = singletonListOf(sectionFields)
            val fieldControllers = singletonListOf(sectionFields.c)
            val sectionController = z4.e_2(null, fieldControllers)
            // The flag word keeps enabled's bits 0xe and identifier's bits 0x1c00 from changed and
            // sets 0x1240 for the rest, so changed 0x0406 becomes 0x1646.
            a8.g_2.Q(
                enabled,
                Aa.c1_2(creditDetailsId, fields, sectionController),
                hiddenIdentifiers,
                identifier,
                composer,
                (changed and 0xe) or 0x1240 or (changed and 0x1c00),
            )
            val scope: q0_2? = composer.t()
            if (scope != null) {
                // Aa.m receives the original arguments, changed and 10.
                scope.d = Aa.m(enabled, controller, hiddenIdentifiers, identifier, changed, 10)
            }
        }

        @JvmStatic
        fun ThemedBox(
            modifier: Modifier,
            color: Long,
            strokeWidth: Float,
            backgroundColor: Long,
            composer: p0.G_2,
            changed: Int,
            defaults: Int,
        ) {
            // Flag layout: modifier 0xe, color 0x70, strokeWidth 0x380; defaults bits 1, 2 and 4
            // mark modifier, color and strokeWidth as left to their defaults.
            var modifierValue = modifier
            var colorValue = color
            var strokeWidthValue = strokeWidth
            var backgroundColorValue = backgroundColor
            composer.d0(-1612004165)
            val defaultModifier = defaults and 1
            var dirty = if (defaultModifier != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer.f(modifierValue)) 4 else 2) or changed
            } else {
                changed
            }
            // A defaulted color always records 16 because the && stops before composer.e is
            // called; strokeWidth records 128 the same way below.
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if ((defaults and 2) == 0 && composer.e(colorValue)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if ((defaults and 4) == 0 && composer.c(strokeWidthValue)) 256 else 128)
            }
            var dirtyAll = dirty or 0xc00
            if ((changed and 0xe000) == 0) {
                dirtyAll = dirty or 0x2c00
            }
            val resultModifier: Modifier
            // 9362 is 0x2492, so skipping needs the values 2, 16, 128, 1024 and 8192 in the masked
            // bits together with composer.E() returning true.
            if ((0xb6db and dirtyAll) == 9362 && composer.E()) {
                composer.V()
                resultModifier = modifierValue
            } else {
                composer.X()
                val finalDirty: Int
                // When changed bit 1 is set and composer.B() is false, defaults are not
                // recomputed: the passed values are kept and the bits of defaulted parameters are
                // cleared.
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.V()
                    if ((defaults and 2) != 0) {
                        dirtyAll = dirtyAll and 0x70.inv()
                    }
                    resultModifier = modifierValue
                    finalDirty = (if ((defaults and 4) != 0) dirtyAll and 0x380.inv() else dirtyAll) and 0xe000.inv()
                } else {
                    // Each defaulted parameter gets its default here: F0.n.a for modifier, e() of
                    // the f0.U_2 read through f0.V_2.a for color, and h1.a for strokeWidth,
                    // clearing that parameter's bits.
                    if (defaultModifier != 0) {
                        modifierValue = F0.n.a
                    }
                    if ((defaults and 2) != 0) {
                        colorValue = (composer.j(f0.V_2.a) as f0.U_2).e()
                        dirtyAll = dirtyAll and 0x70.inv()
                    }
                    if ((defaults and 4) != 0) {
                        strokeWidthValue = h1.a
                        dirtyAll = dirtyAll and 0x380.inv()
                    }
                    backgroundColorValue = M0.r_2.h
                    resultModifier = modifierValue
                    finalDirty = dirtyAll and 0xe000.inv()
                }
                composer.q()
                // The Boolean read through t0_2.a selects l1_2.a or l1_2.b; a non-Boolean value
                // throws ClassCastException at the cast.
                if (composer.j(t0_2.a) as Boolean) {
                    composer.c0(624878673)
                    // Each three-bit group moves up one group and the lowest group is set to 6:
                    // finalDirty 0x92 shifts to 0x490, and the masks then give 0x496.
                    val shifted = finalDirty shl 3
                    l1_2.a(
                        resultModifier,
                        colorValue,
                        strokeWidthValue,
                        backgroundColorValue,
                        composer,
                        (shifted and 0xe000) or ((shifted and 0x70) or 6 or (shifted and 0x380) or (shifted and 0x1c00)),
                    )
                    composer.p(false)
                } else {
                    composer.c0(625159223)
                    // The flag word drops bit 1 with 0xfffe, and 0 is passed as the extra argument
                    // and as the last flag word.
                    l1_2.b(resultModifier, colorValue, strokeWidthValue, backgroundColorValue, 0, composer, finalDirty and 0xfffe, 0)
                    composer.p(false)
                }
            }
            val scope: q0_2? = composer.t()
            if (scope != null) {
                // pa.c receives the resolved values, which may be defaults, with the original
                // changed and defaults.
                scope.d = pa.c(resultModifier, colorValue, strokeWidthValue, backgroundColorValue, changed, defaults)
            }
        }

        @JvmStatic
        fun TermsText(
            textAlign: Int,
            changed: Int,
            modifier: Modifier,
            composer: p0.G_2,
            useAlternateText: Boolean,
            useOverrideText: Boolean,
        ) {
            composer.d0(749586168)
            // Flag layout: useAlternateText 0xe, useOverrideText 0x70, modifier 0x380, textAlign
            // 0x1c00, an order that differs from the declared parameter order.
            var dirty = if ((changed and 0xe) == 0) {
                (if (composer.g(useAlternateText)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.g(useOverrideText)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.d(textAlign)) 2048 else 1024)
            }
            // 1170 is 2 + 16 + 128 + 1024, one low value per group, so skipping needs every group
            // at that value, bit 1 clear, and composer.E() true.
            if ((dirty and 0x16db) == 1170 && composer.E()) {
                composer.V()
            } else {
                composer.X()
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.V()
                }
                composer.q()
                val text: String
                // useOverrideText takes precedence: with both flags true the override string is
                // used, and only when both are false is the third resource used.
                if (useOverrideText) {
                    composer.c0(757999763)
                    text = app.ui.E_2.O(2131952290, composer)
                    composer.p(false)
                } else if (useAlternateText) {
                    composer.c0(758111301)
                    text = app.ui.E_2.O(2131952289, composer)
                    composer.p(false)
                } else {
                    composer.c0(758189297)
                    text = app.ui.E_2.O(2131952288, composer)
                    composer.p(false)
                }
                // Four nested vb.s_2.t calls each take the text with a placeholder tag and an HTML
                // anchor string, opening then closing for terms, then for privacy. The last flag
                // word moves modifier's 0x380 bits down to 0x70, so a dirty value of 0x100 there
                // becomes 0x20.
                ob.a_2.e(
                    vb.s_2.t(
                        vb.s_2.t(
                            vb.s_2.t(
                                vb.s_2.t(text, "<terms>", "<a href=\"https://link.co/terms\">"),
                                "</terms>",
                                "</a>",
                            ),
                            "<privacy>",
                            "<a href=\"https://link.co/privacy\">",
                        ),
                        "</privacy>",
                        "</a>",
                    ),
                    modifier,
                    null,
                    xa.k_2.i(composer).g,
                    p1.N_2.a(f0.J0_2.c(composer).l, 0L, 0L, t1.u_2.f, null, 0L, textAlign, 0L, null, null, 16744443),
                    false,
                    p1.F_2(f0.J0_2.b(composer).e(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534),
                    0,
                    null,
                    composer,
                    (dirty shr 3) and 0x70,
                    420,
                )
            }
            val scope: q0_2? = composer.t()
            if (scope != null) {
                // Da.a_2 receives the arguments in the flag-layout order above, followed by
                // changed.
                scope.d = Da.a_2(useAlternateText, useOverrideText, modifier, textAlign, changed)
            }
        }

        @JvmStatic
        fun PaymentMethodList(
            items: ArrayList<*>,
            selectedIndex: Int,
            isEnabled: Boolean,
            imageLoader: Ga.u_2,
            composer: p0.G_2,
            changed: Int,
        ) {
            composer.d0(-317174614)
            val baseModifier = F0.n.a
            val modifier = f1.G_2.v(baseModifier, "TEST_TAG_NEW_PAYMENT_METHOD_VERTICAL_LAYOUT_UI")
            val arrangement = K.k_2.g(12)
            composer.c0(-483455358)
            val measurePolicy = K.z_2.a(arrangement, F0.b_2.B, composer, 6)
            composer.c0(-1323940314)
            val compositeKeyHash = composer.T.hashCode()
            val localMap: m0_2 = composer.l()
            val nodeFactory = e1.g_2.b
            val skippableContent = c1.z_2.m(modifier)
            composer.f0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.p0()
            }
            p0.p_2.H(measurePolicy, e1.g_2.f, composer)
            p0.p_2.H(localMap, e1.g_2.e, composer)
            val setCompositeKeyHash = e1.g_2.g
            if (composer.S || composer.P() != compositeKeyHash) {
                d0.f_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            x8.d_2.d(0, skippableContent, I0_2(composer), composer, 2058660585)
            composer.c0(-1479332989)
            // index counts items from 0 and isSelected stays true only at the position equal to
            // selectedIndex; a selectedIndex below 0 or past the end marks none.
            val iterator = items.iterator()
            var index = 0
            while (true) {
                val hasNext = iterator.hasNext()
                var isSelected = true
                if (!hasNext) {
                    break
                }
                val item = iterator.next()
                val nextIndex = index + 1
                // index turns negative only after Int overflow; throwIndexOverflow always throws,
                // so the NullPointerException is never reached.
                if (index < 0) {
                    throwIndexOverflow()
                    throw NullPointerException()
                }
                // Every element must be an aa.r_2, otherwise the cast throws ClassCastException
                // partway through emitting the list.
                val paymentMethod = item as aa.r_2
                if (index != selectedIndex) {
                    isSelected = false
                }
                // Moves isEnabled's 0x380 bits down to 0xe, keeps imageLoader's 0x1c00 bits and
                // sets 0x1200, so changed 0x300 gives 0xc or 0x1200 = 0x120c.
                n.e(isEnabled, isSelected, paymentMethod, imageLoader, composer, (changed and 0x1c00) or (((changed shr 6) and 0xe) or 0x1200))
                index = nextIndex
            }
            x8.d_2.e(composer, false, false, true, false)
            composer.p(false)
            val scope: q0_2? = composer.t()
            if (scope != null) {
                // baseModifier is handed to Aa.F_2 along with the original arguments.
                scope.d = Aa.F_2(items, selectedIndex, isEnabled, imageLoader, baseModifier, changed)
            }
        }

        @JvmStatic
        fun WalletScreenTitle(changed: Int, composer: p0.G_2) {
            composer.d0(844226518)
            // Skipping requires changed to be exactly 0 together with composer.E() returning true;
            // any other changed value emits the text.
            if (changed == 0 && composer.E()) {
                composer.V()
            } else {
                // The literal WalletScreen is passed as the text, with 6, 0 and 131070 as the
                // trailing flag words.
                j2.b("WalletScreen", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            }
            val scope: q0_2? = composer.t()
            if (scope != null) {
                // d9.a_2 gets changed and 4.
                scope.d = d9.a_2(changed, 4)
            }
        }

        @JvmStatic
        fun arrayListOf(vararg elements: Any?): ArrayList<Any?> {
            // Same body as mutableListOf, returning a new ArrayList on each call.
            if (elements.size == 0) {
                return ArrayList()
            }
            return ArrayList(ab.i_2(elements, true))
        }

        @JvmStatic
        fun binarySearch(list: ArrayList<*>, comparable: Comparable<*>): Int {
            val size = list.size
            // Searches the whole list, assuming ascending order under V_2.q;
            // checkFromToIndex(size, size) cannot fail for a real list size.
            checkFromToIndex(list.size, size)
            var high = size - 1
            var low = 0
            while (low <= high) {
                // ushr 1 halves the sum as unsigned, so a low + high above Int.MAX_VALUE still
                // gives the right midpoint.
                val mid = (low + high) ushr 1
                // Each element is cast to Comparable, so a non-Comparable element throws
                // ClassCastException.
                val comparison = V_2.q(list.get(mid) as Comparable<*>, comparable)
                if (comparison < 0) {
                    low = mid + 1
                    continue
                }
                // A zero comparison returns mid at once, so with duplicates any matching index may
                // be returned.
                if (comparison <= 0) {
                    return mid
                }
                high = mid - 1
            }
            // A miss returns -(insertion point + 1): searching 4 in [1, 3, 5] ends with low 2 and
            // returns -3, and an empty list returns -1.
            low++
            return -low
        }

        @JvmStatic
        fun finishOrEmpty(builder: bb.b_2): bb.b_2 {
            // builder.f() runs and c is set to true before b is checked, so the builder's state
            // changes even when the shared value is returned.
            builder.f()
            builder.c = true
            // When b is 0 the shared bb.b_2.d is returned instead of the argument, so callers
            // should use the return value rather than the builder they passed.
            if (builder.b > 0) {
                return builder
            }
            return bb.b_2.d
        }

        @JvmStatic
        fun supportsSharedDataSpec(formSource: m9.v, definition: m9.j_2, sharedDataSpecs: List<c1_2>): Boolean {
            // Only reports whether a source can answer: m9.u_2 gives true even with an empty spec
            // list, and m9.t gives whether a matching spec exists.
            if (formSource is m9.u_2) {
                return true
            }
            if (formSource !is m9.t) {
                throw Ib.b_2()
            }
            val spec = sharedDataSpecs.firstOrNull { it.a == definition.getType().a }
            return spec != null
        }

        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(input: InputStream, output: OutputStream): Long {
            // Copies in 8192-byte chunks until read returns a negative value; a zero-length read
            // writes nothing and loops again.
            val buffer = ByteArray(8192)
            var read = input.read(buffer)
            var total = 0L
            while (read >= 0) {
                output.write(buffer, 0, read)
                total += read.toLong()
                read = input.read(buffer)
            }
            // total is a Long, so more than Int.MAX_VALUE bytes are counted correctly; neither
            // stream is flushed or closed here.
            return total
        }

        @JvmStatic
        fun newBuffer(): bb.b_2 {
            return bb.b_2(10)
        }

        @JvmStatic
        fun floorLog2(i: Int): Int {
            // Counts how many unsigned right shifts empty the value, minus one, giving the index
            // of the highest set bit: 11 gives 3, 1 gives 0, 0 gives -1 and any negative value
            // gives 31.
            var value = i
            var result = -1
            while (value != 0) {
                result++
                value = value ushr 1
            }
            return result
        }

        @JvmStatic
        fun createFormElements(
            formSource: m9.v,
            definition: m9.j_2,
            metadata: m9.l_2,
            sharedDataSpecs: List<c1_2>,
            arguments: S2.e_2,
        ): List<*>? {
            // An m9.u_2 source receives metadata and arguments as they are, while the m9.t path
            // passes arguments through c0.x_2 along with the matched spec.
            if (formSource is m9.u_2) {
                return formSource.d(metadata, arguments)
            }
            if (formSource !is m9.t) {
                throw Ib.b_2()
            }
            val spec = sharedDataSpecs.firstOrNull { it.a == definition.getType().a }
            if (spec != null) {
                return formSource.f(metadata, spec, c0.x_2(arguments))
            }
            return null
        }

        @JvmStatic
        fun resolveFormSpec(
            formSource: m9.v,
            definition: m9.j_2,
            metadata: m9.l_2,
            sharedDataSpecs: List<c1_2>,
            flag: Boolean,
        ): k9.a_2? {
            // flag reaches only the m9.u_2 branch; the m9.t branch calls formSource.c with the
            // matched spec alone.
            if (formSource is m9.u_2) {
                return formSource.b(flag)
            }
            if (formSource !is m9.t) {
                throw Ib.b_2()
            }
            val spec = sharedDataSpecs.firstOrNull { it.a == definition.getType().a }
            if (spec != null) {
                return formSource.c(spec)
            }
            return null
        }

        @JvmStatic
        fun getCheckCircleIcon(): R0.f_2 {
            // A stored icon is returned without rebuilding; the first call builds it and saves it
            // in checkCircleIcon.
            val cached = checkCircleIcon
            if (cached != null) {
                return cached
            }
            val builder = R0.e_2("Filled.CheckCircle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val defaultFillType = R0.H_2.a
            val fill = M0.O_2(M0.r_2.b)
            // The path begins at (12, 2), and two path.m() calls split the commands into two
            // groups; path.b then goes to R0.e_2.a with a fill built from M0.r_2.b before
            // builder.b() yields the icon.
            val path = d0.f_2.j(12.0f, 2.0f)
            path.n(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
            path.w(4.48f, 10.0f, 10.0f, 10.0f)
            path.w(10.0f, -4.48f, 10.0f, -10.0f)
            path.v(17.52f, 2.0f, 12.0f, 2.0f)
            path.m()
            path.u(10.0f, 17.0f)
            path.t(-5.0f, -5.0f)
            path.t(1.41f, -1.41f)
            path.s(10.0f, 14.17f)
            path.t(7.59f, -7.59f)
            path.s(19.0f, 8.0f)
            path.t(-9.0f, 9.0f)
            path.m()
            R0.e_2.a(builder, path.b, fill)
            val icon = builder.b()
            checkCircleIcon = icon
            return icon
        }

        @JvmStatic
        fun getColorStateList(drawable: Drawable?): ColorStateList? {
            // A ColorDrawable becomes a single-color list through ColorStateList.valueOf; a
            // ColorStateListDrawable, available from API level 29, returns its own list; null or
            // any other drawable gives null.
            if (drawable is ColorDrawable) {
                return ColorStateList.valueOf(drawable.getColor())
            }
            if (drawable is ColorStateListDrawable) {
                return drawable.getColorStateList()
            }
            return null
        }

        @JvmStatic
        fun collectionIndices(collection: Collection<*>): sb.g_2 {
            // Passes 0, size - 1 and step 1, so an empty collection yields the arguments 0, -1 and
            // 1.
            return sb.g_2(0, collection.size - 1, 1)
        }

        @JvmStatic
        fun lastIndex(list: List<*>): Int {
            // An empty list gives -1.
            return list.size - 1
        }

        @JvmStatic
        fun getPhoneInTalkIcon(): R0.f_2 {
            // Same caching as getCheckCircleIcon, using phoneInTalkIcon.
            val cached = phoneInTalkIcon
            if (cached != null) {
                return cached
            }
            val builder = R0.e_2("Filled.PhoneInTalk", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val defaultFillType = R0.H_2.a
            val fill = M0.O_2(M0.r_2.b)
            // The path begins at (20, 15.5), and three path.m() calls split the commands into
            // three groups before the M0.r_2.b fill is applied.
            val path = d0.f_2.j(20.0f, 15.5f)
            path.o(-1.25f, 0.0f, -2.45f, -0.2f, -3.57f, -0.57f)
            path.o(-0.35f, -0.11f, -0.74f, -0.03f, -1.02f, 0.24f)
            path.t(-2.2f, 2.2f)
            path.o(-2.83f, -1.44f, -5.15f, -3.75f, -6.59f, -6.59f)
            path.t(2.2f, -2.21f)
            path.o(0.28f, -0.26f, 0.36f, -0.65f, 0.25f, -1.0f)
            path.n(8.7f, 6.45f, 8.5f, 5.25f, 8.5f, 4.0f)
            path.o(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
            path.s(4.0f, 3.0f)
            path.o(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
            path.o(0.0f, 9.39f, 7.61f, 17.0f, 17.0f, 17.0f)
            path.o(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
            path.A(-3.5f)
            path.o(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
            path.m()
            path.u(19.0f, 12.0f)
            path.r(2.0f)
            path.o(0.0f, -4.97f, -4.03f, -9.0f, -9.0f, -9.0f)
            path.A(2.0f)
            path.o(3.87f, 0.0f, 7.0f, 3.13f, 7.0f, 7.0f)
            path.m()
            path.u(15.0f, 12.0f)
            path.r(2.0f)
            path.o(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f)
            path.A(2.0f)
            path.o(1.66f, 0.0f, 3.0f, 1.34f, 3.0f, 3.0f)
            path.m()
            R0.e_2.a(builder, path.b, fill)
            val icon = builder.b()
            phoneInTalkIcon = icon
            return icon
        }

        @JvmStatic
        fun getStringResource(id: Int, composer: p0.G_2): String {
            // The value read through AndroidCompositionLocals_androidKt.a is discarded; the string
            // comes from the Context read through .b, and an unknown id throws
            // Resources.NotFoundException.
            composer.j(AndroidCompositionLocals_androidKt.a)
            return (composer.j(AndroidCompositionLocals_androidKt.b) as Context).getResources().getString(id)
        }

        @JvmStatic
        fun getVoicemailIcon(): R0.f_2 {
            val cached = voicemailIcon
            // Same caching as the other icon getters, using voicemailIcon.
            if (cached != null) {
                return cached
            }
            val builder = R0.e_2("Filled.Voicemail", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val defaultFillType = R0.H_2.a
            val fill = M0.O_2(M0.r_2.b)
            // The path begins at (18.5, 6.0), and three path.m() calls split the commands into
            // three groups.
            val path = d0.f_2.j(18.5f, 6.0f)
            path.n(15.46f, 6.0f, 13.0f, 8.46f, 13.0f, 11.5f)
            path.o(0.0f, 1.33f, 0.47f, 2.55f, 1.26f, 3.5f)
            path.s(9.74f, 15.0f)
            path.o(0.79f, -0.95f, 1.26f, -2.17f, 1.26f, -3.5f)
            path.n(11.0f, 8.46f, 8.54f, 6.0f, 5.5f, 6.0f)
            path.v(0.0f, 8.46f, 0.0f, 11.5f)
            path.v(2.46f, 17.0f, 5.5f, 17.0f)
            path.r(13.0f)
            path.o(3.04f, 0.0f, 5.5f, -2.46f, 5.5f, -5.5f)
            path.v(21.54f, 6.0f, 18.5f, 6.0f)
            path.m()
            path.u(5.5f, 15.0f)
            path.n(3.57f, 15.0f, 2.0f, 13.43f, 2.0f, 11.5f)
            path.v(3.57f, 8.0f, 5.5f, 8.0f)
            path.v(9.0f, 9.57f, 9.0f, 11.5f)
            path.v(7.43f, 15.0f, 5.5f, 15.0f)
            path.m()
            path.u(18.5f, 15.0f)
            path.o(-1.93f, 0.0f, -3.5f, -1.57f, -3.5f, -3.5f)
            path.v(16.57f, 8.0f, 18.5f, 8.0f)
            path.v(22.0f, 9.57f, 22.0f, 11.5f)
            path.v(20.43f, 15.0f, 18.5f, 15.0f)
            path.m()
            R0.e_2.a(builder, path.b, fill)
            val icon = builder.b()
            voicemailIcon = icon
            return icon
        }
    }
}
