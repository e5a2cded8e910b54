/*
 * Holds static helpers in the companion of an abstract class whose subclasses supply view-drag
 * callbacks. The JSON accessors all go through getTypedMember, which turns a missing or null
 * member into null and a member of the wrong class into a ParseException. getUriMember and
 * getParsedValue build on getStringMember, and getObjectMember takes the b8.d_2 object that
 * parseJsonObject returns. The vector icon getters build each image once and keep it in a
 * companion field that later calls return. The composable functions share one shape: they open on
 * the composer with a literal, may skip, emit a node through the same setup sequence, close every
 * group they opened, and finally give the scope from t() an object made from their own arguments.
 */
package app.ui

import Aa.A1_2
import Aa.H0_2
import Aa.X1_2
import Aa.a2_2
import Aa.c0_2
import Aa.e2
import Aa.z0_2

import K.J0_2
import K.P0_2
import K.r0_2

import Y9.f1_2

import app.ui.C_2
import app.ui.D_2
import app.ui.d_2
import app.ui.w_2
import app.ui.x_2

import android.content.res.Resources
import android.os.Build
import android.view.View
import android.view.Window

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.datastore.preferences.protobuf.o0_2

import c7.u0_2

import com.stripe.android.ui.core.elements.y0_2

import f0.C0_2
import f0.j2

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URI
import java.net.URISyntaxException
import java.text.ParseException
import java.util.Arrays
import java.util.HashMap

import p0.I0_2

import p9.R2_2
import p9.d0_2
import p9.e0_2
import p9.k0_2

/**
 * Subclasses must implement the six abstract callbacks; onViewCaptured does nothing and both range
 * getters return 0 unless overridden.
 */
abstract class ComposeUtils : F8.b_2 {
    public abstract fun onDragStateChanged(state: Int)

    public abstract fun onPositionChanged(view: View, x: Int, y: Int)

    public open fun onViewCaptured(view: View, pointerId: Int) {}

    public abstract fun onViewReleased(view: View, xVelocity: Float, yVelocity: Float)

    public abstract fun tryCaptureView(view: View, pointerId: Int): Boolean

    public open fun getHorizontalRange(view: View): Int = 0

    public open fun getVerticalRange(): Int = 0

    public abstract fun clampHorizontal(view: View, position: Int): Int

    public abstract fun clampVertical(view: View, position: Int): Int

    public companion object {
        /**
         * Each icon cache starts null; a getter that owns one fills it on its first call and
         * returns the stored instance afterwards, so every caller gets the same object.
         */
        @JvmField
        var firstIconCache: R0.f_2? = null

        /**
         * Filled by getCallIcon.
         */
        @JvmField
        var callIconCache: R0.f_2? = null

        /**
         * Filled by getDoneAllIcon.
         */
        @JvmField
        var doneAllIconCache: R0.f_2? = null

        @JvmField
        var fourthIconCache: R0.f_2? = null

        @JvmField
        var fifthIconCache: R0.f_2? = null

        /**
         * Filled by getStarIcon.
         */
        @JvmField
        var starIconCache: R0.f_2? = null

        /**
         * Builds one closed star path whose points all lie between 0 and 24, matching the 24.0f
         * sizes given to the builder, adds it with a fill and caches the finished image in
         * starIconCache.
         */
        @JvmStatic
        fun getStarIcon(): R0.f_2 {
            // A cached image skips the whole build, so edits to the path below only show once
            // starIconCache is null again.
            starIconCache?.let { return it }

            val builder = R0.e_2("Filled.Star", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = M0.O_2(M0.r_2.b)
            val path = Lb.c(1)
            path.u(12.0f, 17.27f)
            path.s(18.18f, 21.0f)
            path.t(-1.64f, -7.03f)
            path.s(22.0f, 9.24f)
            path.t(-7.19f, -0.61f)
            path.s(12.0f, 2.0f)
            path.s(9.19f, 8.63f)
            path.s(2.0f, 9.24f)
            path.t(5.46f, 4.73f)
            path.s(5.82f, 21.0f)
            path.m()
            R0.e_2.a(builder, path.b, fill)
            val icon = builder.b()
            // Stored before returning so the next call takes the early return above.
            starIconCache = icon
            return icon
        }

        /**
         * Returns null for a missing key or a null value, and throws ParseException when the
         * member exists but is not a String; getTypedMember decides both cases.
         */
        @JvmStatic
        @Throws(ParseException::class)
        fun getStringMember(key: String, map: Map<*, *>): String? {
            return getTypedMember(map, key, String::class.java) as String?
        }

        /**
         * First requires the member to be a List, then casts each element; a null element stays
         * null in the result, while a non-String element such as the 1 in ["a", 1] raises
         * ClassCastException, which is rethrown as ParseException.
         */
        @JvmStatic
        @Throws(ParseException::class)
        fun getStringListMember(key: String, map: Map<*, *>): List<String?>? {
            val memberList = getTypedMember(map, key, List::class.java) as List<*>?
            val stringArray: Array<String?>? = if (memberList == null) {
                null
            } else {
                try {
                    Array(memberList.size) { index -> memberList[index] as String? }
                } catch (e: ClassCastException) {
                    throw ParseException("JSON object member with key \"$key\" is not an array of strings", 0)
                }
            }
            // stringArray is null only when the member itself was missing or null.
            if (stringArray == null) {
                return null
            }
            // Arrays.asList gives a fixed-size list backed by the new array, so callers cannot add
            // or remove entries.
            return Arrays.asList(*stringArray)
        }

        @JvmStatic
        @Throws(ParseException::class)
        fun getUriMember(key: String, map: Map<*, *>): URI? {
            // A missing member yields null before any URI parsing; a present but malformed string
            // surfaces as a ParseException carrying the URISyntaxException message and error
            // offset 0.
            val stringValue = getStringMember(key, map) ?: return null
            try {
                return URI(stringValue)
            } catch (e: URISyntaxException) {
                throw ParseException(e.message, 0)
            }
        }

        @JvmStatic
        @Throws(ParseException::class)
        fun parseJsonObject(maxLength: Int, json: String): b8.d_2 {
            // A negative maxLength turns the length check off; with maxLength 10, an 11-character
            // string is rejected before any parsing.
            if (maxLength >= 0 && json.length > maxLength) {
                throw ParseException("The parsed string is longer than the max accepted size of $maxLength characters", 0)
            }

            // The StackOverflowError clause is reachable because an Error is not an Exception, and
            // d8.c is listed before Exception so it gets the Invalid JSON message rather than the
            // generic one.
            val parsed: Any? = try {
                val parser = d8.a_2()
                parser.a = 640
                parser.a(json)
            } catch (e: d8.c) {
                throw ParseException("Invalid JSON: ${e.message}", 0)
            } catch (e: Exception) {
                throw ParseException("Unexpected exception: ${e.message}", 0)
            } catch (e: java.lang.StackOverflowError) {
                throw ParseException("Excessive JSON object and / or array nesting", 0)
            }

            // Insists on JSON object
            if (parsed !is b8.d_2) {
                // Any parse result that is not a b8.d_2, null included, is rejected here.
                throw ParseException("JSON entity is not an object", 0)
            }
            return parsed
        }

        /**
         * Reads until read reports the end of the stream with a negative count; a read of 0 bytes
         * just loops again. The stream is left open, and 10000 bytes come back as one 10000-byte
         * array however many 4096-byte chunks it took.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readAllBytes(inputStream: InputStream): ByteArray {
            val outStream = ByteArrayOutputStream()
            val buffer = ByteArray(4096)
            while (true) {
                val read = inputStream.read(buffer, 0, 4096)
                if (read < 0) {
                    return outStream.toByteArray()
                }
                outStream.write(buffer, 0, read)
            }
        }

        /**
         * Returns how many bytes landed in buffer from index 0; asking for 100 from a stream
         * holding 60 returns 60, and a len of 0 or less returns 0 without reading. Each read
         * continues at offset, so short reads never overwrite earlier bytes.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readFully(inputStream: InputStream, buffer: ByteArray, len: Int): Int {
            var offset = 0
            while (offset < len) {
                val read = inputStream.read(buffer, offset, len - offset)
                if (read < 0) {
                    break
                }
                offset += read
            }
            return offset
        }

        @JvmStatic
        @Suppress("DEPRECATION")
        fun setLightStatusBars(window: Window, lightStatusBar: Boolean) {
            // VANILLA_ICE_CREAM is API level 35 and R is 30, so the checks must stay in descending
            // order for the newest branch to win.
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                R1.a_2.i(
                    window,
                    lightStatusBar
                )
            } else if (sdkInt >= Build.VERSION_CODES.R) {
                R1.a_2.h(
                    window,
                    lightStatusBar
                )
            } else {
                // Below API 30 only the three layout bits change: true clears them, false sets
                // them, and every other bit of the current systemUiVisibility value is kept.
                val flags = window.decorView.systemUiVisibility
                val layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                window.decorView.systemUiVisibility = if (lightStatusBar) {
                    flags and layoutFlags.inv()
                } else {
                    flags or layoutFlags
                }
            }
        }

        @JvmStatic
        fun getStringResource(resourceId: Int, composer: p0.G_2): String {
            // Resources are read through the composer from AndroidCompositionLocals_androidKt.c;
            // an unknown id makes getString throw Resources.NotFoundException.
            return (composer.j(AndroidCompositionLocals_androidKt.c) as Resources).getString(resourceId)
        }

        @JvmStatic
        fun getFormattedString(resourceId: Int, formatArgs: Array<out Any?>, composer: p0.G_2): String {
            // Same lookup as getStringResource, but formatArgs are spread into getString, which
            // formats with String.format rules.
            return (composer.j(AndroidCompositionLocals_androidKt.c) as Resources).getString(resourceId, *formatArgs)
        }

        @JvmStatic
        fun Zb.G_2.withNewBounds(): Zb.G_2 {
            // The result comes from a builder taken from the receiver, with only its g field
            // replaced by ac.c applied to d() and c() of the receiver's v.
            val newBuilder = this.a()
            val body = this.v
            newBuilder.g = ac.c(body.d(), body.c())
            return newBuilder.a()
        }

        @JvmStatic
        fun subtractSaturating(a: Int, b: Int): Int {
            // Int.MAX_VALUE passes through untouched; otherwise the difference is floored at 0, so
            // (10, 3) gives 7, (3, 10) gives 0 and (Int.MAX_VALUE, 5) stays Int.MAX_VALUE.
            if (a == Int.MAX_VALUE) return a
            val result = a - b
            return if (result < 0) 0 else result
        }

        @JvmStatic
        fun k0_2.mapPaymentState(): m9.r_2 {
            // A null anywhere along e, c, f and a counts the same as a d0_2 and yields q_2.a; an
            // e0_2 maps to p_2.a when its a flag is true and to an o_2 carrying c otherwise, and
            // any other type throws Ib.b_2.
            return when (val paymentState = this.e?.c?.f?.a) {
                is e0_2 -> {
                    if (paymentState.a) {
                        m9.p_2.a
                    } else {
                        m9.o_2(paymentState.c)
                    }
                }

                is d0_2, null -> m9.q_2.a

                else -> throw Ib.b_2()
            }
        }

        @JvmStatic
        fun showEmailSection(
            debugMode: Boolean,
            uiState: com.stripe.android.ui.core.elements.A_2,
            onRegionAction: Aa.g0,
            composer: p0.G_2,
            changed: Int
        ) {
            // Collects two state values, turns the first into errorText, then emits one node and
            // passes errorText plus two lambdas, built from the second state and the call's
            // arguments, to kc.g_2.e.
            composer.d0(-1062029600)
            val savedAccountState = u0_2.q(uiState.c.c.s, composer)
            val displayDialogState = u0_2.q(uiState.d, composer)
            val errorState = savedAccountState.value as c0_2?
            composer.c0(-505119412)
            // errorText stays null when there is no error object, and kc.g_2.e receives that null
            // as is.
            var errorText: String? = null
            if (errorState != null) {
                composer.c0(-505118554)
                val resourceId = errorState.a
                val formatArgs = errorState.b
                // Format arguments win: when b is non-null the formatted string is used, and only
                // when b is null does the plain lookup below fill errorText. copyOf hands
                // getString a copy rather than the array stored in the error.
                if (formatArgs != null) {
                    errorText = getFormattedString(resourceId, formatArgs.copyOf(), composer)
                }
                composer.p(false)
                composer.c0(-505118984)
                if (errorText == null) {
                    errorText = getStringResource(resourceId, composer)
                }
                composer.p(false)
            }
            // Closes the outer group opened before the error lookup; when errorState is null,
            // neither inner pair runs and only this close happens.
            composer.p(false)
            composer.c0(-483455358)
            val baseModifier = F0.n.a
            val measurePolicy = K.z_2.a(K.k_2.c, F0.b_2.B, composer, 0)
            composer.c0(-1323940314)
            // The hash and the local map are read before f0(), and composer.S picks k(nodeFactory)
            // over p0(). The policy and the map are written with p0.p_2.H, and d0.f_2.w runs only
            // when S is set or P() differs from the current hash. The same sequence recurs in the
            // functions below.
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.l()
            val nodeFactory = e1.g_2.b
            val skippableUpdate = c1.z_2.m(baseModifier)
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
            skippableUpdate.b(I0_2(composer), composer, 0)
            composer.c0(2058660585)
            kc.g_2.e(
                null, errorText, null, false,
                z0.e_2.b(composer, 171510645, H0_2(displayDialogState, 2)),
                z0.e_2.b(composer, 750276790, a2_2(3, uiState, onRegionAction, debugMode)),
                composer, 1769478, 28
            )
            // These four closings balance the groups opened since c0(-483455358), innermost first,
            // so adding or removing an open above needs a matching change here.
            composer.p(false)
            composer.p(true)
            composer.p(false)
            composer.p(false)
            // When t() returns a scope, its d field receives an X1_2 built from this call's own
            // arguments, changed included; the other composables below end the same way with their
            // own types.
            val scope = composer.t()
            if (scope != null) {
                scope.d = X1_2(debugMode, uiState, onRegionAction, changed)
            }
        }

        @JvmStatic
        fun showSignUpForm(
            enabled: Boolean,
            emailController: A1_2,
            signUpState: g9.a_2,
            imeAction: Int,
            focusRequester: K0.z_2,
            trailingContent: mb.d_2?,
            composer: p0.G_2,
            changed: Int,
            defaults: Int
        ) {
            composer.d0(1243429650)
            // Bit 0x40 of defaults discards trailingContent: with defaults 0x40, content is null
            // whatever was passed, so nothing is invoked after the email field.
            val content = if ((defaults and 0x40) != 0) null else trailingContent
            val baseModifier = F0.n.a
            val rowModifier = P0_2.d(baseModifier, 1.0f)
            val verticalAlignment = F0.b_2.z
            composer.c0(693286680)
            val measurePolicy = J0_2.a(K.k_2.a, verticalAlignment, composer, 48)
            composer.c0(-1323940314)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.l()
            val nodeFactory = e1.g_2.b
            val skippableUpdate = c1.z_2.m(rowModifier)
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
            x8.d_2.d(0, skippableUpdate, I0_2(composer), composer, 2058660585)
            if (!(1.0f > 0.0)) {
                L.a_2.a("invalid weight; must be greater than zero")
            }
            // The email field receives the controller, enabled, imeAction and the focusRequester
            // through its modifier.
            e2.b(emailController, enabled, imeAction, K0.d_2.k(r0_2(1.0f, true), focusRequester), null, 0, 0, null, composer, 8, 240)
            composer.c0(-1293866320)
            // The indicator is emitted only while signUpState is VerifyingEmail; in every other
            // state the group opened by c0(-1293866320) closes empty.
            if (signUpState == g9.a_2.VerifyingEmail) {
                val indicatorModifier = P0_2.l(baseModifier, 32f)
                val verticalPadding = 8f
                a5.q_2.c(
                    m1.p_2.a(K.d_2.E(indicatorModifier, 0f, verticalPadding, 16f, verticalPadding), false, e9.f_2.f),
                    (composer.j(f0.V_2.a) as f0.U_2).e(), 2f, 0L, composer, 384, 24
                )
            }
            composer.p(false)
            composer.c0(-1293851067)
            if (content != null) {
                // (changed shr 18) and 0xe moves bits 19 to 21 of changed down to bits 1 to 3;
                // changed 0x80000 passes 2.
                content.invoke(composer, (changed shr 18) and 0xe)
            }
            x8.d_2.e(composer, false, false, true, false)
            composer.p(false)
            val scope = composer.t()
            if (scope != null) {
                scope.d = e9.C_2(enabled, emailController, signUpState, imeAction, focusRequester, content, changed, defaults)
            }
        }

        @JvmStatic
        fun labelWithIcon(text: String, modifier: Modifier, options: a5.n, composer: p0.G_2, changed: Int) {
            composer.d0(-779530573)
            // The text bit is 4 when f(text) reports a change and 2 otherwise, and 0x180 is always
            // ORed in. With changed 0x10 and text unchanged, dirty is 0x192 and masked by 0x2db
            // gives 146, so the body may be skipped; with text changed, dirty is 0x194, the mask
            // gives 144 and the body runs.
            val dirty = (if (composer.f(text)) 4 else 2) or changed or 0x180
            val resolvedOptions: a5.n
            if ((dirty and 0x2db) == 146 && composer.E()) {
                composer.V()
                // A skipped pass keeps the caller's options, while a full pass replaces them with
                // c9.f_2.w; whichever was chosen goes into the stored scope object.
                resolvedOptions = options
            } else {
                val defaultOptions = c9.f_2.w
                // The background color comes from field d of b9.e_2.b(composer), while the icon
                // and the text below both use its field c.
                val backgroundModifier = E.z_2.g(modifier, b9.e_2.b(composer).d, c9.f_2.x)
                val verticalAlignment = F0.b_2.z
                composer.c0(693286680)
                val measurePolicy = J0_2.a(K.k_2.a, verticalAlignment, composer, 48)
                composer.c0(-1323940314)
                val compositeKeyHash = composer.T.hashCode()
                val localMap = composer.l()
                val nodeFactory = e1.g_2.b
                val skippableUpdate = c1.z_2.m(backgroundModifier)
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
                x8.d_2.d(0, skippableUpdate, I0_2(composer), composer, 2058660585)
                C0_2.a(w_2.E(2131231167, composer), null, c9.f_2.y, b9.e_2.b(composer).c, composer, 56, 0)
                // Only the text bit of dirty, mask 0xe, is forwarded to y0_2.a.
                y0_2.a(text, c9.f_2.z, b9.e_2.b(composer).c, c9.f_2.A, composer, dirty and 0xe)
                x8.d_2.e(composer, false, true, false, false)
                resolvedOptions = defaultOptions
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = Aa.i_2(changed, 14, text, modifier, resolvedOptions)
            }
        }

        @JvmStatic
        fun themedLogoIcon(changed: Int, composer: p0.G_2) {
            composer.d0(-2039774832)
            // With changed 0 and E() true nothing is emitted; any nonzero changed forces the image
            // to be drawn again.
            if (changed == 0 && composer.E()) {
                composer.V()
            } else {
                // The drawable id depends on xa.k_2.m applied to field a of xa.k_2.i(composer),
                // and the second argument is the string read through getStringResource.
                C0_2.a(
                    w_2.E(if (xa.k_2.m(xa.k_2.i(composer).a)) 2131231169 else 2131231170, composer),
                    getStringResource(2131952157, composer),
                    m1.p_2.a(K.d_2.F(F0.n.a, 0.0f, 0.0f, 16f, 0.0f, 11), false, e9.f_2.v),
                    M0.r_2.i, composer, 3080, 0
                )
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = e9.a_2(changed)
            }
        }

        @JvmStatic
        fun signUpSection(
            viewModel: e9.n,
            enabled: Boolean,
            onStateChanged: Function1<Any?, Any?>,
            modifier: Modifier,
            composer: p0.G_2,
            changed: Int
        ) {
            // Collects h and s of the view model through u0_2.q, keeps a remembered callback for
            // the current state, and hands derived fields plus the view model's controllers to
            // signUpBody.
            composer.d0(-1868616687)
            val viewState = u0_2.q(viewModel.h, composer)
            val errorMessageState = u0_2.q(viewModel.s, composer)
            // Later reads go back to viewState.value instead of reusing currentState.
            val currentState = viewState.value as e9.p_2
            composer.c0(-233533584)
            // The left part reads bits 7 to 9 of changed: with changed 0x100 the equality test
            // alone makes it true, and with 0x200 the XOR gives 0x380, above 256, so
            // f(onStateChanged) decides. The final or does not short-circuit, so f(viewState) is
            // called on every pass.
            val invalid = (
                (((changed and 0x380) xor 0x180) > 256 && composer.f(onStateChanged)) ||
                    (changed and 0x180) == 256
                ) or composer.f(viewState)
            var stateCallback = composer.P()
            // A new e9.D_2 is built and stored with m0 when either input changed or P() returns
            // the p0.j_2.a marker; otherwise the stored instance is reused.
            if (invalid || stateCallback == p0.j_2.a) {
                stateCallback = e9.D_2(null, onStateChanged, viewState)
                composer.m0(stateCallback)
            }
            val stateEffect = stateCallback as mb.d_2
            composer.p(false)
            p0.p_2.h(currentState, stateEffect, composer)
            val focusManager = composer.j(f1.i0.i) as K0.n
            val keyboardController = composer.j(f1.i0.p) as u1.w_2
            // The second effect is keyed on field h of the current state and gets the focus
            // manager and keyboard controller read from f1.i0.i and f1.i0.p.
            p0.p_2.h((viewState.value as e9.p_2).h, e9.E_2(focusManager, keyboardController, viewState, null), composer)
            val signUpState = (viewState.value as e9.p_2).h
            val isShowingPhoneFirst = ab.m.l0((viewState.value as e9.p_2).d) == e9.G_2.Phone
            // Name collection depends only on whether e9.G_2.Name is in viewModel.f.d.
            val requiresNameCollection = viewModel.f.d.contains(e9.G_2.Name)
            val errorMessage = errorMessageState.value as c9.e_2?
            val phoneNumberController = viewModel.l
            val nameController = viewModel.m_2
            // The flags move bits of changed: with changed 0x10 the first term is 0x80000 and the
            // last is 0, giving 0x81248.
            signUpBody(
                viewModel.n_2, viewModel.k, phoneNumberController, nameController, isShowingPhoneFirst, signUpState,
                enabled, requiresNameCollection, errorMessage, modifier, composer,
                ((changed shl 15) and 0x380000) or 0x1248 or ((changed shl 18) and 0x70000000)
            )
            val scope = composer.t()
            if (scope != null) {
                scope.d = e9.y_2(viewModel, enabled, onStateChanged, modifier, changed, 1)
            }
        }

        @JvmStatic
        fun signUpBody(
            sectionController: z4.e_2,
            emailController: A1_2,
            phoneNumberController: z0_2,
            nameController: A1_2,
            isShowingPhoneFirst: Boolean,
            signUpState: g9.a_2,
            enabled: Boolean,
            requiresNameCollection: Boolean,
            errorMessage: c9.e_2?,
            modifier: Modifier,
            composer: p0.G_2,
            changed: Int
        ) {
            // Emits one node holding w_2.c and an a5.q_2.e call, keeps four objects across passes
            // and starts an effect only while remaining fields are being entered.
            composer.d0(-198300985)
            composer.c0(-483455358)
            val measurePolicy = K.z_2.a(K.k_2.c, F0.b_2.B, composer, 0)
            composer.c0(-1323940314)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.l()
            val nodeFactory = e1.g_2.b
            val skippableUpdate = c1.z_2.m(modifier)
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
            x8.d_2.d(0, skippableUpdate, I0_2(composer), composer, 2058660585)
            composer.c0(726211115)
            // Each of the four c0-wrapped blocks creates its object only when P() returns the
            // p0.j_2.a marker and stores it with m0, so later passes reuse the same Q.c and the
            // same three K0.z_2 instances.
            var rememberedRequester = composer.P()
            val empty = p0.j_2.a
            if (rememberedRequester == empty) {
                rememberedRequester = Q.c()
                composer.m0(rememberedRequester)
            }
            val bringIntoViewRequester = rememberedRequester as Q.c
            composer.p(false)
            composer.c0(726213411)
            var rememberedEmailFocus = composer.P()
            if (rememberedEmailFocus == empty) {
                rememberedEmailFocus = K0.z_2()
                composer.m0(rememberedEmailFocus)
            }
            val emailFocusRequester = rememberedEmailFocus as K0.z_2
            composer.p(false)
            composer.c0(726215459)
            var rememberedPhoneFocus = composer.P()
            if (rememberedPhoneFocus == empty) {
                rememberedPhoneFocus = K0.z_2()
                composer.m0(rememberedPhoneFocus)
            }
            val phoneNumberFocusRequester = rememberedPhoneFocus as K0.z_2
            composer.p(false)
            composer.c0(726217475)
            var rememberedNameFocus = composer.P()
            if (rememberedNameFocus == empty) {
                rememberedNameFocus = K0.z_2()
                composer.m0(rememberedNameFocus)
            }
            val nameFocusRequester = rememberedNameFocus as K0.z_2
            composer.p(false)
            // An empty key array is passed to C0.n.e, and the result is used as a p0.Z_2 holding a
            // Boolean.
            val savedFlagState = C0.n.e(arrayOfNulls<Any>(0), null, e9.d_2.f, composer, 3080, 6) as p0.Z_2
            val sectionErrorState = u0_2.q(sectionController.c as Ja.d_2, composer)
            composer.c0(726224087)
            // The effect receives the Q.c requester, the email controller, the three focus
            // requesters and the two layout flags.
            if (signUpState == g9.a_2.InputtingRemainingFields) {
                p0.p_2.h(
                    signUpState,
                    e9.F_2(
                        bringIntoViewRequester, emailController, isShowingPhoneFirst, emailFocusRequester,
                        phoneNumberFocusRequester, nameFocusRequester, requiresNameCollection, null
                    ),
                    composer
                )
            }
            composer.p(false)
            val sectionError = sectionErrorState.value as c0_2?
            val sectionErrorMessage = sectionError?.a
            val savedFlag = savedFlagState.value as Boolean
            composer.c0(726270241)
            val flagStateChanged = composer.f(savedFlagState)
            var rememberedToggle = composer.P()
            // The toggle is rebuilt whenever f reports that savedFlagState changed, so it always
            // wraps the current state object.
            if (flagStateChanged || rememberedToggle == empty) {
                rememberedToggle = Aa.S_2(savedFlagState, 13)
                composer.m0(rememberedToggle)
            }
            val onToggle = rememberedToggle as mb.a_2
            composer.p(false)
            // shiftedChanged feeds two masks: with changed 0x80000, shiftedChanged is 0x10000, the
            // 0x70000 mask keeps it, and the whole value becomes 0x11240.
            val shiftedChanged = changed shr 3
            w_2.c(
                sectionErrorMessage, emailController, phoneNumberController, nameController, signUpState, enabled,
                isShowingPhoneFirst, requiresNameCollection, errorMessage, savedFlag, onToggle, emailFocusRequester,
                phoneNumberFocusRequester, nameFocusRequester, composer,
                (changed and 0x380) or 0x1240 or (0xe000 and shiftedChanged) or (shiftedChanged and 0x70000) or
                    ((changed shl 6) and 0x380000) or (0x1c00000 and changed) or (0xe000000 and changed),
                28032, 2048
            )
            // With changed 0x4000, (changed shr 9) and 0x70 is 0x20, so the second argument is
            // 0x26.
            a5.q_2.e(
                5, ((changed shr 9) and 0x70) or 6,
                Q.d_2.a(K.d_2.F(F0.n.a, 0.0f, 8f, 0.0f, 0.0f, 13), bringIntoViewRequester),
                composer, true, isShowingPhoneFirst
            )
            composer.p(false)
            composer.p(true)
            composer.p(false)
            composer.p(false)
            val scope = composer.t()
            if (scope != null) {
                scope.d = Q9.p_2(
                    sectionController, emailController, phoneNumberController, nameController, isShowingPhoneFirst,
                    signUpState, enabled, requiresNameCollection, errorMessage, modifier, changed
                )
            }
        }

        @JvmStatic
        fun savedPaymentMethodsList(interactor: Q2.c0_2, composer: p0.G_2, changed: Int) {
            composer.d0(-655977581)
            // The interactor bit is 4 when f reports a change and 2 otherwise. Changed 0 with an
            // unchanged interactor gives 2 and can skip when E() is true, while changed 1 gives 3
            // and always renders.
            if ((((if (composer.f(interactor)) 4 else 2) or changed) and 0xb) == 2 && composer.E()) {
                composer.V()
            } else {
                val horizontalPadding = C_2.q(2131166061, composer)
                val state = u0_2.q(interactor.l as Ja.d_2, composer)
                val listModifier = f1.G_2.v(K.d_2.D(F0.n.a, horizontalPadding, 0.0f, 2), "manage_screen_saved_pms_list")
                val arrangement = K.k_2.g(12f)
                composer.c0(-483455358)
                val measurePolicy = K.z_2.a(arrangement, F0.b_2.B, composer, 6)
                composer.c0(-1323940314)
                val compositeKeyHash = composer.T.hashCode()
                val localMap = composer.l()
                val nodeFactory = e1.g_2.b
                val skippableUpdate = c1.z_2.m(listModifier)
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
                x8.d_2.d(0, skippableUpdate, I0_2(composer), composer, 2058660585)
                composer.c0(-648129373)
                @Suppress("UNCHECKED_CAST")
                for (paymentMethod in (state.value as x_2).a as List<F9.j_2>) {
                    // isSelected uses equals, so every element equal to b counts as selected, and
                    // state.value is read again for each row.
                    val isSelected = paymentMethod == (state.value as x_2).b
                    o0_2.c(
                        paymentMethod, true, !(state.value as x_2).c, isSelected, null,
                        A9.a_2(29, interactor, paymentMethod),
                        z0.e_2.b(composer, 77758085, f1_2(isSelected, paymentMethod, state, interactor)),
                        composer, 1572920, 16
                    )
                }
                x8.d_2.e(composer, false, false, true, false)
                composer.p(false)
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = Aa.q_2(interactor, changed, 26)
            }
        }

        @JvmStatic
        fun paymentMethodScreenPlaceholder(changed: Int, composer: p0.G_2) {
            composer.d0(698307218)
            // Changed 0 with E() true skips drawing; otherwise the literal text
            // PaymentMethodScreen goes to j2.b.
            if (changed == 0 && composer.E()) {
                composer.V()
            } else {
                j2.b(
                    "PaymentMethodScreen", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 131070
                )
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = d9.a_2(changed, 1)
            }
        }

        @JvmStatic
        fun showBoxWithContent(modifier: Modifier, content: z0.d_2, composer: p0.G_2, changed: Int) {
            composer.d0(-1854833411)
            // With changed 0x10 and an unchanged modifier, dirty is 0x12, so S receives 0 and
            // false, since dirty and 0x13 equals 18.
            val dirty = (if (composer.f(modifier)) 4 else 2) or changed
            if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
                // The policy e0.S_2.a is stored once and read back with P() on later passes.
                var rememberedPolicy = composer.P()
                if (rememberedPolicy == p0.j_2.a) {
                    rememberedPolicy = e0.S_2.a
                    composer.m0(rememberedPolicy)
                }
                val measurePolicy = rememberedPolicy as c1.P_2
                val compositeKeyHash = composer.T.hashCode()
                val localMap = composer.l()
                val materializedModifier = F0.a_2.c(modifier, composer)
                val nodeFactory = e1.g_2.b
                composer.f0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.p0()
                }
                p0.p_2.H(measurePolicy, e1.g_2.f, composer)
                p0.p_2.H(localMap, e1.g_2.e, composer)
                // Unlike the functions above, this writes compositeKeyHash with H every time
                // instead of comparing it with P() first, and it materializes the modifier through
                // F0.a_2.c before writing it.
                p0.p_2.H(compositeKeyHash, e1.g_2.g, composer)
                p0.p_2.D(composer, e1.g_2.h)
                p0.p_2.H(materializedModifier, e1.g_2.d, composer)
                // content is invoked with the constant 6, not with bits taken from changed.
                content.invoke(composer, 6)
                composer.p(true)
            } else {
                composer.V()
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = E.I_2(modifier, changed, 19, content)
            }
        }

        @JvmStatic
        fun savedPaymentMethodActions(
            showProgress: Boolean,
            isEditing: Boolean,
            canUpdate: Boolean,
            canRemove: Boolean,
            paymentMethod: F9.j_2,
            removeAction: d_2,
            updateAction: d_2,
            composer: p0.G_2,
            changed: Int
        ) {
            composer.d0(-176682203)
            // Branch order sets precedence: editing with canUpdate shows update, plus remove if
            // canRemove, in one node; editing with only canRemove shows remove alone; otherwise
            // showProgress shows a.a_2.m even when canUpdate is true; with none of these an empty
            // group is opened and closed.
            if (isEditing && canUpdate) {
                composer.c0(-959522877)
                val arrangement = K.k_2.g(12f)
                composer.c0(693286680)
                val baseModifier = F0.n.a
                val measurePolicy = J0_2.a(arrangement, F0.b_2.y, composer, 6)
                composer.c0(-1323940314)
                val compositeKeyHash = composer.T.hashCode()
                val localMap = composer.l()
                val nodeFactory = e1.g_2.b
                val skippableUpdate = c1.z_2.m(baseModifier)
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
                x8.d_2.d(0, skippableUpdate, I0_2(composer), composer, 2058660585)
                // With changed 0x200000, (changed shr 15) and 0x70 is 0x40, so w_2.b gets 0x48;
                // the remove calls use shr 12 to read bits three places lower.
                w_2.b(paymentMethod, updateAction, composer, ((changed shr 15) and 0x70) or 8)
                composer.c0(114380678)
                if (canRemove) {
                    w_2.a(paymentMethod, removeAction, composer, ((changed shr 12) and 0x70) or 8)
                }
                x8.d_2.e(composer, false, false, true, false)
                composer.p(false)
                composer.p(false)
            } else if (isEditing && canRemove) {
                composer.c0(-959251782)
                w_2.a(paymentMethod, removeAction, composer, ((changed shr 12) and 0x70) or 8)
                composer.p(false)
            } else if (showProgress) {
                composer.c0(-959169415)
                a.a_2.m(null, composer, 0, 1)
                composer.p(false)
            } else {
                composer.c0(-959139624)
                composer.p(false)
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = D_2(showProgress, isEditing, canUpdate, canRemove, paymentMethod, removeAction, updateAction, changed)
            }
        }

        // Notifies the listeners held by this view and each of its descendants, last registered first
        @JvmStatic
        fun View.cancelPendingAnimations() {
            // getOrCreateHolder attaches an empty holder to any visited view that had none, so
            // each view walked here keeps a holder tag afterwards.
            val iterator = s2.i_2.c(b2.W_2(this, null))
            while (iterator.hasNext()) {
                val listeners = getOrCreateHolder(iterator.next() as View).a
                for (index in a5.q_2.w(listeners) downTo 0) {
                    (listeners.get(index) as f1.L0_2).a.e()
                }
            }
        }

        @JvmStatic
        fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
            // Bounds are checked before order: (5, 3, 2) fails with IndexOutOfBoundsException
            // because toIndex 3 exceeds size 2, (3, 2, 5) fails the order check with
            // IllegalArgumentException, and (0, 0, 0) passes as an empty range.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        fun intArraysEqual(a: IntArray, b: IntArray): Boolean {
            // Arrays of different length are unequal without any element being read; two empty
            // arrays are equal.
            if (a.size != b.size) {
                return false
            }
            var equal = true
            // Every element is compared, without stopping at the first difference
            for (index in a.size - 1 downTo 0) {
                equal = equal and (a[index] == b[index])
            }
            return equal
        }

        // The bounded maximum width is used only when softWrap is set or the overflow mode is 2, 4 or 5
        @JvmStatic
        fun constrainDimension(constraints: Long, softWrap: Boolean, overflow: Int, maxIntrinsicWidth: Float): Long {
            // && binds tighter than ||, so when B1.a_2.d(constraints) is false the width is
            // Int.MAX_VALUE whatever softWrap and overflow say; softWrap false with overflow 3
            // also ignores the bound.
            val maxWidth = if (!softWrap && overflow != 2 && overflow != 4 && overflow != 5 || !B1.a_2.d(constraints)) {
                Int.MAX_VALUE
            } else {
                B1.a_2.h(constraints)
            }
            return a.a_2.M(
                0,
                if (B1.a_2.j(constraints) != maxWidth) {
                    s0.o_2.f(T.V_2.p(maxIntrinsicWidth), B1.a_2.j(constraints), maxWidth)
                } else {
                    maxWidth
                },
                0,
                B1.a_2.g(constraints)
            )
        }

        @JvmStatic
        @Throws(ParseException::class)
        fun getParsedValue(key: String, map: Map<*, *>): h8.b_2? {
            // A missing or null member returns null, a non-String member throws ParseException,
            // and any string is wrapped in h8.b_2.
            getStringMember(key, map)?.let {
                return h8.b_2(it)
            }
            return null
        }

        @JvmStatic
        fun getCallIcon(): R0.f_2 {
            // Same cache-first pattern as getStarIcon, using callIconCache.
            callIconCache?.let { return it }

            val builder = R0.e_2("Filled.Call", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = M0.O_2(M0.r_2.b)
            // The single closed path starts from d0.f_2.j rather than Lb.c(1).
            val path = d0.f_2.j(20.01f, 15.38f)
            path.o(-1.23f, 0.0f, -2.42f, -0.2f, -3.53f, -0.56f)
            path.o(-0.35f, -0.12f, -0.74f, -0.03f, -1.01f, 0.24f)
            path.t(-1.57f, 1.97f)
            path.o(-2.83f, -1.35f, -5.48f, -3.9f, -6.89f, -6.83f)
            path.t(1.95f, -1.66f)
            path.o(0.27f, -0.28f, 0.35f, -0.67f, 0.24f, -1.02f)
            path.o(-0.37f, -1.11f, -0.56f, -2.3f, -0.56f, -3.53f)
            path.o(0.0f, -0.54f, -0.45f, -0.99f, -0.99f, -0.99f)
            path.q(4.19f)
            path.n(3.65f, 3.0f, 3.0f, 3.24f, 3.0f, 3.99f)
            path.n(3.0f, 13.28f, 10.73f, 21.0f, 20.01f, 21.0f)
            path.o(0.71f, 0.0f, 0.99f, -0.63f, 0.99f, -1.18f)
            path.A(-3.45f)
            path.o(0.0f, -0.54f, -0.45f, -0.99f, -0.99f, -0.99f)
            path.m()
            R0.e_2.a(builder, path.b, fill)
            val imageVector = builder.b()

            callIconCache = imageVector

            return imageVector
        }

        @JvmStatic
        fun getDoneAllIcon(): R0.f_2 {
            doneAllIconCache?.let { return it }

            val builder = R0.e_2("Filled.DoneAll", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = M0.O_2(M0.r_2.b)
            // Three subpaths, each ended by its own m() call, go into one path that is filled
            // once.
            val path = Lb.c(1)
            path.u(18.0f, 7.0f)
            path.t(-1.41f, -1.41f)
            path.t(-6.34f, 6.34f)
            path.t(1.41f, 1.41f)
            path.s(18.0f, 7.0f)
            path.m()
            path.u(22.24f, 5.59f)
            path.s(11.66f, 16.17f)
            path.s(7.48f, 12.0f)
            path.t(-1.41f, 1.41f)
            path.s(11.66f, 19.0f)
            path.t(12.0f, -12.0f)
            path.t(-1.42f, -1.41f)
            path.m()
            path.u(0.41f, 13.41f)
            path.s(6.0f, 19.0f)
            path.t(1.41f, -1.41f)
            path.s(1.83f, 12.0f)
            path.s(0.41f, 13.41f)
            path.m()
            R0.e_2.a(builder, path.b, fill)
            val icon = builder.b()

            doneAllIconCache = icon

            return icon
        }

        @JvmStatic
        @Throws(ParseException::class)
        fun getTypedMember(
            map: Map<*, *>,
            key: String,
            type: Class<*>
        ): Any? {
            // Missing keys and keys mapped to null both return null.
            if (map[key] == null)
                return null
            val value = map[key]!!
            // isAssignableFrom accepts subclasses, so Number::class.java matches Integer, Long and
            // Double values, while an Integer asked for as String throws ParseException.
            if (!type.isAssignableFrom(value.javaClass))
                throw ParseException("Unexpected type of JSON object member with key $key", 0)
            return value
        }

        @JvmStatic
        @Throws(ParseException::class)
        fun getObjectMember(jsonObject: b8.d_2, key: String): Map<*, *>? {
            // jsonObject is passed where a Map is expected, so b8.d_2 must be a Map subtype for
            // this to compile.
            val member = getTypedMember(jsonObject, key, Map::class.java) as Map<*, *>?
                ?: return null
            // In JSON you can theoretically have other objects than String
            // as keys. Here we ensure that the keys in the JSON object member
            // are only strings.
            for (`object` in member.keys) {
                if (`object` !is String) {
                    throw ParseException("JSON object member with key $key not a JSON object", 0)
                }
            }
            // An empty object has no keys, passes the loop and is returned unchanged.
            return member
        }

        @JvmStatic
        fun getNodeValue(content: c1.O_2): Any? {
            // Only a node of type c1.A_2 gives its D field; any other result of F(), null
            // included, gives null.
            val node = content.F()
            if (node is c1.A_2) {
                return node.D
            }
            return null
        }

        @JvmStatic
        @Throws(ParseException::class)
        fun getLongMember(key: String, map: HashMap<*, *>): Long {
            // Unlike the other getters, a missing or null member is an error here. Any Number is
            // accepted and truncated by toLong, so 2.9 becomes 2 and -2.9 becomes -2.
            val member = getTypedMember(map, key, Number::class.java) as Number?
                ?: throw ParseException("JSON object member with key $key is missing or null", 0)
            return member.toLong()
        }

        @JvmStatic
        fun getOrCreateHolder(view: View): l2.a_2 {
            // The holder is kept as a view tag under a resource id, so later calls on the same
            // view return the same instance; a tag of another type under that id makes the cast
            // throw ClassCastException.
            var holder = view.getTag(2131362292) as l2.a_2?
            if (holder == null) {
                holder = l2.a_2()
                view.setTag(2131362292, holder)
            }
            return holder
        }

        @JvmStatic
        fun getRequestCode(intent: R2_2): Int =
            when (intent) {
                is p9.I0_2 -> 50000
                else -> 50001
            }
    }
}
