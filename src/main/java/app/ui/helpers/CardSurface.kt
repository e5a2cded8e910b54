/*
 * Gathers stand-alone helpers in one singleton object. The arithmetic helpers cover BigInteger
 * curve points, Longs that pack two 32-bit halves, and a least-squares polynomial fit built on
 * dotProduct. The I/O helpers cover content-resolver files and bitmaps and charset-encoded request
 * bodies, and there is validation and theming of a payment configuration. The UI functions take a
 * composer and a changed integer, and several also take a defaults integer; they fold
 * per-parameter checks into a dirty mask, and most end by storing a value into the d field of the
 * object composer.t() returns when it is non-null. PaymentMethodItem draws CountBadge,
 * PaymentSurface and ErrorText in that order, and PaymentMethodsContent draws six PaymentSurface
 * cells. The shared state written here is sharedInstance and the five xa.g_2 fields that
 * applyThemeColors replaces on each call.
 */
package app.ui.helpers

import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.ui.Modifier
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.io.FileInputStream
import java.io.IOException
import java.io.Serializable
import java.math.BigInteger
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.nio.charset.Charset
import java.security.spec.ECFieldFp
import java.security.spec.ECParameterSpec
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Assorted helpers.
 */
object CardSurface {

    /**
     * Key read as a boolean from the store returned by ob.a_2.Q; when it reads true,
     * initNotificationDelegation returns at once.
     */
    private const val FCM_PROXY_NOTIFICATION_INITIALIZED = "proxy_notification_initialized"
    /**
     * Application meta-data key whose boolean, when present, replaces the default of true for
     * delegation.
     */
    private const val ENABLE_DELEGATION_METADATA_KEY = "firebase_messaging_notification_delegation_enabled"

    @JvmField
    var sharedInstance: Jc.a_2? = null

    /** Builds the quoted name of the Room modification trigger for a table. */
    fun getTriggerName(tableName: String, triggerType: String): String {
        // The backticks quote the whole name as one SQL identifier; for tableName "orders" and
        // triggerType "INSERT" the result is room_table_modification_trigger_orders_INSERT wrapped
        // in backticks.
        return "`room_table_modification_trigger_" + tableName + "_" + triggerType + "`"
    }

    /**
     * Turns on the notification delegation capability once, reading the default from the
     * application's meta-data.
     */
    fun initNotificationDelegation(context: Context) {
        // Once the stored flag is true, the meta-data is not read and nothing below runs.
        if (ob.a_2.Q(context).getBoolean(FCM_PROXY_NOTIFICATION_INITIALIZED, false)) {
            // Has been initialized
            return
        }

        // Starts as true so that an app without the meta-data key, or without a package manager,
        // ends with delegation on.
        @Suppress("DEPRECATION")
        var isDelegationEnabled = true
        @Suppress("deprecation") // for PackageItemInfo.metaData
        try {
            val app = context.getApplicationContext()
            val pm = app.getPackageManager()
            if (pm != null) {
                // GET_META_DATA is needed for ai.metaData to be filled; without it metaData would
                // be null and the default would always win.
                val ai = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
                // containsKey is checked first because Bundle.getBoolean gives false for a missing
                // key, which would turn delegation off instead of keeping the default.
                if (ai != null &&
                    ai.metaData != null &&
                    ai.metaData.containsKey(ENABLE_DELEGATION_METADATA_KEY)
                ) {
                    isDelegationEnabled = ai.metaData.getBoolean(ENABLE_DELEGATION_METADATA_KEY)
                }
            }
        } catch (ignored: PackageManager.NameNotFoundException) {
            // A missing package entry falls back to the same default as a missing key.
            isDelegationEnabled = true
        }
        // Below Android 10 (Q) only an already-completed task is built, and no delegation work
        // runs.
        if (!PlatformVersion.isAtLeastQ()) {
            Tasks.forResult<Void>(null)
        } else {
            val source = TaskCompletionSource<Void>()
            // run() is called directly, so the work built from the context, the flag and the fresh
            // completion source starts on the caller's thread.
            A7.x_2(context, isDelegationEnabled, source).run()
            source.getTask()
        }
    }

    /** Checks that the point (x, y) satisfies the curve equation of the given parameters. */
    fun isPointOnCurve(x: BigInteger, y: BigInteger, spec: ECParameterSpec): Boolean {
        // Only prime fields are handled: the cast to ECFieldFp throws ClassCastException for a
        // curve over a binary field.
        val curve = spec.curve
        val a = curve.a
        val b = curve.b
        val p = (curve.field as ECFieldFp).p
        // Checks y² ≡ x³ + a·x + b (mod p); BigInteger.mod always returns a value in [0, p), so
        // both sides compare as canonical residues with equals. Example: with p = 17, a = 2, b = 2
        // and the point (5, 1), the left side is 1 and the right side is 125 + 10 + 2 = 137 ≡ 1,
        // so the result is true.
        return y.pow(2).mod(p) == x.pow(3).add(a.multiply(x)).add(b).mod(p)
    }

    /** Returns true when the effective scroll offset is not positive. */
    fun isAtScrollStart(state: P.c, offset: Float): Boolean {
        // When state.p() is true the negated caller offset is tested, otherwise the orientation
        // component from getScrollOffset. Written as !(v > 0), so 0 gives true, 0.5 gives false,
        // and NaN also gives true.
        return !((if (state.p()) -offset else getScrollOffset(state)) > 0.0f)
    }

    /** Wraps a state flow so that it exposes a mapped value. */
    fun <T1, R> mapFlow(flow: StateFlow<T1>, transform: (T1) -> R) =
        Ja.d_2(flow.map { transform(it) }, { transform(flow.value) })

    /** Returns a memoizing wrapper of the supplier, or the supplier itself if it already memoizes. */
    fun <V> memoize(delegate: E6.k_2<V>): E6.k_2<V> {
        // Instances of E6.n and E6.l_2 are handed back as they are, so wrapping is never nested.
        if (delegate !is E6.n) {
            if (delegate is E6.l_2) {
                return delegate
            }
            // The choice between E6.l_2 for Serializable delegates and E6.n for the rest is made
            // only after both early returns.
            if (delegate is Serializable) {
                return E6.l_2(delegate)
            }
            return E6.n(delegate)
        }
        return delegate
    }

    /** Maps the file behind the uri into memory as a read-only buffer. */
    fun mapReadOnlyFile(context: Context, uri: Uri): MappedByteBuffer? {
        // Every IOException from opening, sizing or mapping is turned into a null return; other
        // exception types still propagate.
        try {
            // Mode "r" opens the file read-only, and a file that cannot be opened surfaces as
            // FileNotFoundException, an IOException caught below. `use` closes the descriptor on
            // every path, including the early returns.
            context.contentResolver.openFileDescriptor(uri, "r", null).use { fileDescriptor
                ->
                if (fileDescriptor == null) {
                    // A null descriptor gives null instead of an exception.
                    return null
                }
                FileInputStream(fileDescriptor.fileDescriptor).use { fileInputStream ->
                    val fileChannel = fileInputStream.getChannel()
                    // Mapping from 0 to size() covers the whole file; an empty file yields a
                    // buffer with no remaining bytes.
                    val fileSize = fileChannel.size()
                    val mappedReadBuffer =
                        fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, fileSize)
                    // The buffer stays usable after the enclosing `use` blocks close the stream
                    // and channel, since a java.nio mapping remains valid once its channel is
                    // closed.
                    return mappedReadBuffer
                }
            }
        } catch (err: IOException) {
            // If we couldn't open the file, return null
            return null
        }
    }

    /** Copies the colors, shapes, typography and primary button settings into the theme state. */
    fun applyThemeColors(appearance: F9.l1_2) {
        // Each call overwrites xa.g_2.b, .a, .c, .d and .e in that order with values derived from
        // appearance; nothing is merged with earlier calls. appearance.a feeds xa.g_2.b through
        // xa.h_2.a and f0.V_2.d, while appearance.b feeds xa.g_2.a through xa.h_2.b and f0.V_2.c.
        val firstDefaults = xa.h_2.a
        val firstColors = appearance.a
        val firstColor1 = M0.x_2.c(firstColors.c)
        val firstColor2 = M0.x_2.c(firstColors.d)
        val firstColor3 = M0.x_2.c(firstColors.e)
        val firstColor4 = M0.x_2.c(firstColors.f)
        val firstColor5 = M0.x_2.c(firstColors.w)
        val firstColor6 = M0.x_2.c(firstColors.x)
        val firstColor7 = M0.x_2.c(firstColors.y)
        // The raw primary value is kept beside its converted form because the button background
        // further down falls back to it.
        val firstPrimaryInt = firstColors.a
        val firstPrimary = M0.x_2.c(firstPrimaryInt)
        val firstSecondary = M0.x_2.c(firstColors.b)
        val firstOnSurface = M0.x_2.c(firstColors.v)
        // Of the color set, only the primary, secondary, z and v values reach f0.V_2.d; its other
        // color slots receive 0L.
        xa.g_2.b = xa.e_2.a(
            firstDefaults, firstColor1, firstColor2, firstColor3, firstColor4, firstColor5, firstColor6, firstColor7,
            f0.V_2.d(firstPrimary, 0L, 0L, firstSecondary, M0.x_2.c(firstColors.z), 0L, 0L, firstOnSurface, 2974)
        )
        // Same conversion as above for the second color set, with its own defaults and builder.
        val secondDefaults = xa.h_2.b
        val secondColors = appearance.b
        val secondColor1 = M0.x_2.c(secondColors.c)
        val secondColor2 = M0.x_2.c(secondColors.d)
        val secondColor3 = M0.x_2.c(secondColors.e)
        val secondColor4 = M0.x_2.c(secondColors.f)
        val secondColor5 = M0.x_2.c(secondColors.w)
        val secondColor6 = M0.x_2.c(secondColors.x)
        val secondColor7 = M0.x_2.c(secondColors.y)
        val secondPrimaryInt = secondColors.a
        val secondPrimary = M0.x_2.c(secondPrimaryInt)
        val secondSecondary = M0.x_2.c(secondColors.b)
        val secondOnSurface = M0.x_2.c(secondColors.v)
        xa.g_2.a = xa.e_2.a(
            secondDefaults, secondColor1, secondColor2, secondColor3, secondColor4, secondColor5, secondColor6, secondColor7,
            f0.V_2.c(secondPrimary, 0L, 0L, secondSecondary, M0.x_2.c(secondColors.z), 0L, 0L, secondOnSurface, 2974)
        )
        val shapes = appearance.c
        val cornerRadius = shapes.a
        val borderWidth = shapes.b
        // cornerRadius and borderWidth are kept in locals because the button shape reuses them
        // when the button leaves its own values null.
        xa.g_2.c = xa.f_2(cornerRadius, borderWidth)
        val defaultTypography = xa.h_2.d
        val typography = appearance.d
        val fontResId = typography.b
        // Every typography field is copied from the defaults except two: the fourth, taken from
        // typography.a, and the eleventh, the font resource from typography.b.
        xa.g_2.d = xa.l_2(
            defaultTypography.a, defaultTypography.b, defaultTypography.c, typography.a,
            defaultTypography.e, defaultTypography.f, defaultTypography.g, defaultTypography.h,
            defaultTypography.i, defaultTypography.j, fontResId, defaultTypography.l, defaultTypography.m,
            defaultTypography.n, defaultTypography.o, defaultTypography.p, defaultTypography.q, defaultTypography.r
        )
        val button = appearance.e
        val firstButtonColors = button.a
        val firstBackground = firstButtonColors.a
        // A null button background falls back to the primary value of the same color set, so each
        // button set follows its own colors.
        val firstButtonColor1 = M0.x_2.c(if (firstBackground != null) firstBackground else firstPrimaryInt)
        val firstButtonColor2 = M0.x_2.c(firstButtonColors.b)
        val firstButtonColor3 = M0.x_2.c(firstButtonColors.c)
        val firstButtonColor4 = M0.x_2.c(firstButtonColors.d)
        val firstButtonColor5 = M0.x_2.c(firstButtonColors.e)
        val firstButton = xa.a_2(firstButtonColor1, firstButtonColor2, firstButtonColor3, firstButtonColor4, firstButtonColor5)
        val secondButtonColors = button.b
        val secondBackground = secondButtonColors.a
        // Same fallback for the second button set, using the second color set's primary.
        val secondButtonColor1 = M0.x_2.c(if (secondBackground != null) secondBackground else secondPrimaryInt)
        val secondButtonColor2 = M0.x_2.c(secondButtonColors.b)
        val secondButtonColor3 = M0.x_2.c(secondButtonColors.c)
        val secondButtonColor4 = M0.x_2.c(secondButtonColors.d)
        val secondButtonColor5 = M0.x_2.c(secondButtonColors.e)
        val secondButton = xa.a_2(secondButtonColor1, secondButtonColor2, secondButtonColor3, secondButtonColor4, secondButtonColor5)
        val buttonShape = button.c
        val buttonCornerRadius = buttonShape.a
        // A null button corner radius or border width falls back to the shared shape values read
        // above.
        val buttonRadius = if (buttonCornerRadius != null) buttonCornerRadius else cornerRadius
        val buttonBorderWidth = buttonShape.b
        val buttonBorder = if (buttonBorderWidth != null) buttonBorderWidth else borderWidth
        val buttonShapes = xa.b_2(buttonRadius, buttonBorder)
        val buttonTypography = button.d
        var buttonFontResId = buttonTypography.a
        // The button font resource likewise falls back to the general typography font.
        if (buttonFontResId == null) {
            buttonFontResId = typography.b
        }
        val buttonFontSize = buttonTypography.b
        val fontSize: Long
        if (buttonFontSize != null) {
            // A font size set on the button is passed through z4.f_2.R with a fixed second
            // argument and is not scaled.
            fontSize = z4.f_2.R(buttonFontSize, 4294967296L)
        } else {
            val defaultFontSize = defaultTypography.i
            z4.f_2.v(defaultFontSize)
            // Without a button size, the default typography size is converted by B1.o_2.c and
            // multiplied by typography.a, and the default's bits selected by the 0xff00000000L
            // mask are carried into the packed result.
            fontSize = z4.f_2.R(B1.o_2.c(defaultFontSize) * typography.a, 0xff00000000L and defaultFontSize)
        }
        val buttonText = xa.d_2(buttonFontResId, fontSize)
        // The button settings are assembled last because they depend on values computed for both
        // color sets, the shapes and the typography.
        xa.g_2.e = xa.c(firstButton, secondButton, buttonShapes, buttonText)
    }

    /** Adds an integer offset to a packed float offset. */
    fun addPackedOffset(packedFloats: Long, packedInts: Long): Long {
        // The high 32 bits carry x and the low 32 bits carry y as float bits, while packedInts
        // holds two plain signed ints; each int is converted to float and added. Example: floats
        // (1.5, 2.0) plus ints (3, -1) give (4.5, 1.0).
        val x = java.lang.Float.intBitsToFloat((packedFloats shr 32).toInt()) + (packedInts shr 32).toInt()
        // `and 0xffffffffL` isolates the low half before toInt, and toInt restores its sign, so a
        // low int of -1 adds -1 rather than a large positive number.
        val y = java.lang.Float.intBitsToFloat((packedFloats and 0xffffffffL).toInt()) + (packedInts and 0xffffffffL).toInt()
        // The y bits are masked again so that a negative float, whose bit pattern is a negative
        // Int, does not sign-extend over the x half when widened to Long.
        return (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or
            (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)
    }

    /** Fits a polynomial of degree at most 2 to the samples by least squares. */
    fun polyFitLeastSquares(x: FloatArray, y: FloatArray, sampleCount: Int, coefficients: FloatArray) {
        // With zero samples b1.a_2.a is called with this message, because the fit needs at least
        // one point.
        if (sampleCount == 0) {
            b1.a_2.a("At least one point must be provided")
        }
        var degree = 2
        // The degree is min(2, sampleCount − 1): one sample fits a constant, two fit a line, and
        // three or more fit a parabola.
        if (2 >= sampleCount) {
            degree = sampleCount - 1
        }
        val rowCount = degree + 1
        // powers[row][sample] = x[sample]^row, built by repeated multiplication; only the first
        // sampleCount entries of x are read.
        val powers = Array(rowCount) { FloatArray(sampleCount) }
        for (sample in 0 until sampleCount) {
            powers[0][sample] = 1.0f
            for (row in 1 until rowCount) {
                powers[row][sample] = powers[row - 1][sample] * x[sample]
            }
        }
        // Gram–Schmidt turns the power rows into orthonormal rows (Q) while upper collects the
        // triangular factor (R), so the fit is solved as R·c = Qᵀ·y without forming normal
        // equations.
        val orthonormal = Array(rowCount) { FloatArray(sampleCount) }
        val upper = Array(rowCount) { FloatArray(rowCount) }
        for (row in 0 until rowCount) {
            val current = orthonormal[row]
            powers[row].copyInto(current, 0, 0, sampleCount)
            for (previous in 0 until row) {
                val previousRow = orthonormal[previous]
                // Each earlier row already has unit length, so the plain dot product is the
                // projection coefficient to subtract.
                val projection = dotProduct(current, previousRow)
                for (sample in 0 until sampleCount) {
                    current[sample] -= previousRow[sample] * projection
                }
            }
            var norm = Math.sqrt(dotProduct(current, current).toDouble()).toFloat()
            // A row that collapses to zero, such as the x row when every x is equal, is clamped to
            // norm 1e-6 so the division below stays finite.
            if (norm < 1e-06f) {
                norm = 1e-06f
            }
            val inverseNorm = 1.0f / norm
            for (sample in 0 until sampleCount) {
                current[sample] *= inverseNorm
            }
            val upperRow = upper[row]
            for (column in 0 until rowCount) {
                // upper[row][column] = q_row · p_column on and above the diagonal and 0 below it,
                // which gives an upper-triangular matrix.
                upperRow[column] = if (column < row) 0.0f else dotProduct(current, powers[column])
            }
        }
        // Back-substitution runs from the highest degree down, since each row needs the higher
        // coefficients solved first. Example: the points (0, 1) and (1, 3) give degree 1, then c1
        // = 2 and c0 = 1, i.e. y = 1 + 2x.
        for (row in degree downTo 0) {
            // dotProduct loops over its first array, of length sampleCount, so a longer y is only
            // read up to sampleCount.
            var value = dotProduct(orthonormal[row], y)
            val upperRow = upper[row]
            val next = row + 1
            if (next <= degree) {
                // Subtracts upper[row][column]·coefficients[column] for each column from degree
                // down to row + 1; the while loop walks that range backwards.
                var column = degree
                while (true) {
                    value -= upperRow[column] * coefficients[column]
                    if (column == next) {
                        break
                    }
                    column--
                }
            }
            // coefficients[i] receives the factor of x^i; the array must hold at least degree + 1
            // entries, and entries above degree are left untouched.
            coefficients[row] = value / upperRow[row]
        }
    }

    /** Decodes the image behind the uri, subsampled by powers of two while it stays at least 600 px wide. */
    @Throws(IOException::class)
    fun decodeScaledBitmap(resolver: ContentResolver, uri: Uri): Bitmap? {
        // inSampleSize only ever takes powers of two here, starting at 1.
        var sampleSize = 1
        val boundsOptions = BitmapFactory.Options()
        // The first pass decodes only the header into outWidth and outHeight, allocating no
        // pixels; its stream is closed, and a fresh one is opened for the real decode.
        boundsOptions.inJustDecodeBounds = true
        resolver.openInputStream(uri).use { stream ->
            BitmapFactory.decodeStream(stream, null, boundsOptions)
        }
        val outWidth = boundsOptions.outWidth
        val outHeight = boundsOptions.outHeight
        val size = Q6.h_2(outWidth, outHeight)
        ob.a_2.Z("ImageUtils", "Read screenshot image size: " + size)
        val options = BitmapFactory.Options()
        if (outHeight > -1 || outWidth > 600) {
            val halfHeight = outHeight / 2
            val halfWidth = outWidth / 2
            // Half the height divided by a positive sample size does not drop below -1 for the
            // dimensions read here, so the width test decides: sampleSize doubles while half the
            // width still spans at least 600 pixels after sampling. Example: width 4000 gives
            // halfWidth 2000; 2000 ≥ 600 leads to 2, 1000 ≥ 600 leads to 4, and 500 stops, so the
            // bitmap decodes about 1000 pixels wide.
            while (halfHeight / sampleSize >= -1 && halfWidth / sampleSize >= 600) {
                sampleSize *= 2
            }
        }
        options.inSampleSize = sampleSize
        // The second stream decodes with inSampleSize applied; decodeStream gives null for data it
        // cannot decode, and that null is returned as is.
        resolver.openInputStream(uri).use { stream ->
            return BitmapFactory.decodeStream(stream, null, options)
        }
    }

    /** Rounds both halves of a packed float pair to packed ints. */
    fun roundPackedFloats(packed: Long): Long {
        // Math.round(float) rounds halves toward positive infinity and returns Int, so (2.5, -1.5)
        // becomes (3, -1) and NaN becomes 0.
        val x = Math.round(java.lang.Float.intBitsToFloat((packed shr 32).toInt()))
        // The low int is masked before the OR so that a negative y does not fill the x half with
        // sign bits.
        return (Math.round(java.lang.Float.intBitsToFloat((packed and 0xffffffffL).toInt())).toLong() and 0xffffffffL) or
            (x.toLong() shl 32)
    }

    /** Wraps a value into a read-only state flow. */
    fun stateFlowOf(value: Any?): StateFlow<Any?> {
        // The mutable flow is kept nowhere else, so the returned read-only flow holds value for
        // good.
        return MutableStateFlow(value).asStateFlow()
    }

    /** Pairs the key with the value. */
    fun pairOf(value: Any?, key: String?): Pair<String?, Any?> {
        // The arguments come value first and key second, but the Pair puts the key first.
        return Pair(key, value)
    }

    /** Formats a float rounded to one decimal place. */
    fun formatFloat(value: Float): String {
        // NaN and the infinities get fixed strings before the arithmetic, which would otherwise
        // push them through toInt.
        if (java.lang.Float.isNaN(value)) {
            return "NaN"
        }
        if (java.lang.Float.isInfinite(value)) {
            if (value < 0.0f) {
                return "-Infinity"
            }
            return "Infinity"
        }
        // places always evaluates to 1, so factor is 10 and the result keeps one decimal.
        val places = Math.max(1, 0)
        val factor = Math.pow(10.0, places.toDouble()).toFloat()
        val scaled = value * factor
        val truncated = scaled.toInt()
        // Rounds half up by comparing the dropped fraction with 0.5. Example: 2.75 becomes 27.5,
        // truncated to 27 with fraction 0.5, so 28 and then 2.8; 3.14159 becomes 31 and then 3.1.
        // toInt cuts toward zero, so for negatives the fraction is never positive, and -1.26 gives
        // -1.2.
        val roundedValue = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / factor
        if (places > 0) {
            // The rounded Float goes through Float.toString, so a whole number still shows one
            // decimal, as in 3.0.
            return roundedValue.toString()
        }
        return roundedValue.toInt().toString()
    }

    /** Validates the payment sheet configuration, throwing on empty or malformed values. */
    fun validateConfiguration(configuration: F9.w1_2) {
        // Checks run in a fixed order, and the first one that fails throws
        // IllegalArgumentException; isBlank treats whitespace-only text as empty.
        if (configuration.a.isBlank()) {
            throw IllegalArgumentException("When a Configuration is passed to PaymentSheet, the Merchant display name cannot be an empty string.")
        }
        val customer = configuration.b
        if (customer != null) {
            val customerId = customer.a
            // A null customer ID passes; only a present but blank one fails.
            if (customerId != null && customerId.isBlank()) {
                throw IllegalArgumentException("When a CustomerConfiguration is passed to PaymentSheet, the Customer ID cannot be an empty string.")
            }
        }
        if (customer != null) {
            val accessType = customer.c
            if (accessType != null) {
                if (accessType is F9.y1) {
                    // For this access type both accessType.a and customer.b must be non-blank.
                    if (accessType.a.isBlank() || customer.b.isBlank()) {
                        throw IllegalArgumentException("When a CustomerConfiguration is passed to PaymentSheet, the ephemeralKeySecret cannot be an empty string.")
                    }
                } else if (accessType is F9.x1_2) {
                    val clientSecret = accessType.a
                    val result: Any
                    // The order of tests matters: blank first, then the "ek_" prefix, then a
                    // missing "cuss_" prefix. Only text starting with "cuss_" reaches y8.d_2, the
                    // one result that returns without throwing. Example: "ek_123" is rejected as
                    // the wrong kind of secret, "abc" as unrecognised, and "cuss_123" passes.
                    if (clientSecret.isBlank()) {
                        result = y8.a_2.a
                    } else if (clientSecret.startsWith("ek_")) {
                        result = y8.b_2.a
                    } else if (!clientSecret.startsWith("cuss_")) {
                        result = y8.c.a
                    } else {
                        result = y8.d_2.a
                    }
                    // Each rejected class maps to its own message; a null access type, or one of
                    // neither class, skips these checks.
                    if (result is y8.a_2) {
                        throw IllegalArgumentException("When a CustomerConfiguration is passed to PaymentSheet, the customerSessionClientSecret cannot be an empty string.")
                    }
                    if (result is y8.b_2) {
                        throw IllegalArgumentException("Argument looks like an Ephemeral Key secret, but expecting a CustomerSession client secret. See CustomerSession API: https://docs.stripe.com/api/customer_sessions/create")
                    }
                    if (result is y8.c) {
                        throw IllegalArgumentException("Argument does not look like a CustomerSession client secret. See CustomerSession API: https://docs.stripe.com/api/customer_sessions/create")
                    }
                    return
                }
            }
        }
    }

    /** Returns one of the two spans of the item at the index. */
    fun selectItemSpan(isLargeItem: Boolean, item: N.n, index: Int): Int {
        // item.m_2 is cast to a list and the element at index to N.o_2, so a wrong type throws
        // ClassCastException and an index outside the list throws IndexOutOfBoundsException. The
        // flag picks field p, otherwise q.
        return if (isLargeItem) {
            ((item.m_2 as List<*>)[index] as N.o_2).p
        } else {
            ((item.m_2 as List<*>)[index] as N.o_2).q
        }
    }

    /** Full-width surface whose content depends on the flag and the action. */
    fun ShowDismissableContent(isDismissed: Boolean, surface: mb.a_2, composer: p0.G_2, changed: Int) {
        composer.d0(-111772214)
        // changed is ORed with 32 or 16 from composer.h(surface), masked with 0x5b and compared
        // with 18; composer.V() runs only on a match while composer.E() is true. Example: changed
        // 2 with h false gives 18 and passes, while changed 0 gives 16 and always draws;
        // isDismissed takes no part in the test.
        if ((((if (composer.h(surface)) 32 else 16) or changed) and 0x5b) == 18 && composer.E()) {
            composer.V()
        } else {
            // The content lambda, keyed by 663677113, is built from surface and isDismissed, and
            // the color comes from f() of the f0.V_2.a local.
            f0.L_2.b(
                K.P0_2.d(F0.n.a, 1.0f), (composer.j(f0.V_2.a) as f0.U_2).f(), 0L, 0, null,
                z0.e_2.b(composer, 663677113, Y9.e_2(surface, isDismissed)), composer, 199686
            )
        }
        val scope = composer.t()
        if (scope != null) {
            // When composer.t() returns an object, its d field gets a value built from the same
            // three arguments; a null result leaves nothing stored.
            scope.d = Aa.E0_2(isDismissed, surface, changed)
        }
    }

    /** Selection control drawn with the theme's colors. */
    fun PaymentMethodRow(changed: Int, defaults: Int, modifier: Modifier?, composer: p0.G_2, isSelected: Boolean, isEnabled: Boolean) {
        composer.d0(-340640888)
        var dirty: Int
        // Each parameter owns a bit group of changed (0xe, 0x70, 0x380, 0x1c00); a group that is
        // zero gets 4 or 2, 32 or 16, 256 or 128, or 2048 or 1024 from the composer's comparison,
        // otherwise the caller's bits are kept.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.g(isSelected)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // This group is filled from composer.h(null), not from any parameter.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.h(null)) 32 else 16)
        }
        // Bit 4 of defaults forces the modifier group to 0x180 and causes F0.n.a to be substituted
        // for the modifier further down.
        val modifierDefault = defaults and 4
        var actualModifier: Modifier?
        if (modifierDefault != 0) {
            dirty = dirty or 0x180
            actualModifier = modifier
        } else if ((changed and 0x380) == 0) {
            actualModifier = modifier
            dirty = dirty or (if (composer.f(modifier)) 256 else 128)
        } else {
            actualModifier = modifier
        }
        val dirtyAll = if ((changed and 0x1c00) == 0) dirty or (if (composer.g(isEnabled)) 2048 else 1024) else dirty
        // composer.V() replaces the drawing only when the masked groups equal 1170 and
        // composer.E() is true; otherwise f0.T_2.a draws.
        if ((dirtyAll and 0x16db) == 1170 && composer.E()) {
            composer.V()
        } else {
            // The substitution happens only inside the drawing branch, so the value stored at the
            // end holds the substituted modifier only when drawing ran.
            actualModifier = if (modifierDefault != 0) F0.n.a else actualModifier
            // The colors come from e() and f() of f0.J0_2.b(composer) and from e of the theme's
            // i(composer); the mask 0x1ffe forwards the dirty bits of isSelected, the modifier and
            // isEnabled.
            f0.T_2.a(
                isSelected, actualModifier, isEnabled,
                f0.W_2.q(f0.J0_2.b(composer).e(), xa.k_2.i(composer).e, f0.J0_2.b(composer).f(), composer, 0, 24),
                composer, dirtyAll and 0x1ffe
            )
        }
        val scope = composer.t()
        if (scope != null) {
            scope.d = Da.a_2(isSelected, actualModifier, isEnabled, changed, defaults)
        }
    }

    /** List of payment methods that scrolls to the selected index. */
    fun PaymentMethodsList(
        paymentMethods: List<*>,
        selectedIndex: Int,
        isEnabled: Boolean,
        onItemSelectedListener: (Any?) -> Unit,
        imageLoader: Ga.u_2,
        modifier: Modifier,
        composer: p0.G_2,
        changed: Int,
    ) {
        composer.d0(994479443)
        // listState and isInspectionMode are read on every call; the object cached below is
        // rebuilt only when one of them or selectedIndex counts as changed.
        val listState = M.C_2.a(composer)
        val isInspectionMode = composer.j(f1.t0_2.a) as Boolean
        composer.c0(-132451049)
        // The non-short-circuit `or` means composer.g on the inspection flag always runs. Each
        // `&&` calls composer.f(listState) or composer.d(selectedIndex) only when its changed
        // group, XORed with its base, exceeds the threshold, and a group that equals the threshold
        // counts as changed outright.
        val invalid = composer.g(isInspectionMode) or
            ((((changed and 0x380000) xor 0x180000) > 1048576 && composer.f(listState)) || (changed and 0x180000) == 1048576) or
            ((((changed and 0x70) xor 0x30) > 32 && composer.d(selectedIndex)) || (changed and 0x30) == 32)
        var effect = composer.P()
        // When invalid is true or the slot is identical to p0.j_2.a, a new object from Y9.g0 is
        // made and stored with composer.m0; otherwise the stored one is reused.
        if (invalid || effect === p0.j_2.a) {
            effect = Y9.g0(isInspectionMode, listState, selectedIndex, null)
            composer.m0(effect)
        }
        val scrollEffect = effect as mb.d_2
        composer.p(false)
        // Called on every pass, with selectedIndex first and the cached object second.
        p0.p_2.h(selectedIndex, scrollEffect, composer)
        // The tag "PaymentMethodsUITestTag1" is attached to the caller's modifier, and the list
        // content is built from all six captured values, including the listener and imageLoader.
        K.d_2.a(
            f1.G_2.v(modifier, "PaymentMethodsUITestTag1"), null,
            z0.e_2.b(composer, 782109993, Y9.k0_2(paymentMethods, listState, isEnabled, selectedIndex, imageLoader, onItemSelectedListener)),
            composer, 3072, 6
        )
        val scope = composer.t()
        if (scope != null) {
            // The stored value also carries listState, so it holds the same instance that was read
            // at the top.
            scope.d = Y9.l0_2(paymentMethods, selectedIndex, isEnabled, onItemSelectedListener, imageLoader, modifier, listState, changed)
        }
    }

    /** Row of six single-character fields with a wider gap after the third. */
    fun PaymentMethodsContent(isEnabled: Boolean, controller: Aa.k0_2, composer: p0.G_2, changed: Int) {
        composer.d0(1579313268)
        val modifierCompanion = F0.n.a
        val shape = (composer.j(f0.A1_2.a) as f0.z1_2).b
        composer.c0(-1771981384)
        val fontFamily = t1.i_2.a
        val fontWeight = t1.u_2.w
        // All six cells share one text style: size 24 from z4.f_2.N, weight t1.u_2.w, family
        // t1.i_2.a and the theme's color d.
        val fontSize = z4.f_2.N(24)
        val textColor = xa.k_2.i(composer).d
        val textStyle = p1.N_2(textColor, fontSize, fontWeight, fontFamily, 0L, 3, 0L, 16744408)
        composer.p(false)
        // 8 separates neighbouring cells, and 20 is used once, before the fourth cell, which
        // splits the six into two groups of three.
        val spacing = 8f
        val middleSpacing = 20f
        val colors = Aa.l0_2(f0.J0_2.b(composer).e(), xa.k_2.i(composer).g)
        val empty = p0.j_2.a
        composer.c0(1737566737)
        // The focus requester is created when the slot is still p0.j_2.a and then stored, so later
        // calls and all six cells share one instance.
        var focusRequesterSlot = composer.P()
        if (focusRequesterSlot === empty) {
            focusRequesterSlot = K0.z_2()
            composer.m0(focusRequesterSlot)
        }
        val focusRequester = focusRequesterSlot as K0.z_2
        composer.p(false)
        val focusManager = composer.j(f1.i0.i) as K0.n
        val rowModifier = K.P0_2.d(modifierCompanion, 1.0f)
        composer.c0(693286680)
        val measurePolicy = K.J0_2.a(K.k_2.a, F0.b_2.y, composer, 0)
        composer.c0(-1323940314)
        val compositeKeyHash = java.lang.Long.hashCode(composer.T)
        val localMap = composer.l()
        val nodeFactory = e1.g_2.b
        val skippableContent = c1.z_2.m(rowModifier)
        composer.f0()
        // composer.S selects between k(nodeFactory) and p0(); either way the measure policy and
        // local map are then set through p0.p_2.H.
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.p0()
        }
        p0.p_2.H(measurePolicy, e1.g_2.f, composer)
        p0.p_2.H(localMap, e1.g_2.e, composer)
        val setCompositeKeyHash = e1.g_2.g
        // The composite key hash from composer.T is written again only when composer.S is true or
        // the stored slot differs from it.
        if (composer.S || composer.P() != compositeKeyHash) {
            d0.f_2.w(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        x8.d_2.d(0, skippableContent, p0.I0_2(composer), composer, 2058660585)
        composer.c0(-538966923)
        var focusedIndexSlot = composer.P()
        if (focusedIndexSlot === empty) {
            // -1 matches no index in 0 until 6, so no cell counts as focused until the holder is
            // set to a cell index.
            focusedIndexSlot = p0.f0_2(-1)
            composer.m0(focusedIndexSlot)
        }
        val focusedIndex = focusedIndexSlot as p0.f0_2
        composer.p(false)
        composer.c0(-538961211)
        (0 until 6).map { index ->
            val isFocused = focusedIndex.l() == index
            // Cell 0 gets no leading spacer, cell 3 gets a spacer of 20, and every other cell gets
            // one of 8, each inside its own c0 group number.
            if (index == 0) {
                composer.c0(-1247421578)
                composer.p(false)
            } else if (index == 3) {
                composer.c0(-1247419710)
                K.d_2.g(K.P0_2.p(modifierCompanion, middleSpacing), composer)
                composer.p(false)
            } else {
                composer.c0(-1247417377)
                K.d_2.g(K.P0_2.p(modifierCompanion, spacing), composer)
                composer.p(false)
            }
            composer.c0(-538951427)
            val alpha: Float
            // Disabled cells are drawn at alpha 0.38 and enabled ones at 1.0; the content color
            // read on the disabled path does not affect alpha.
            if (isEnabled) {
                alpha = 1.0f
            } else {
                val contentColor = (composer.j(f0.Z_2.a) as M0.r_2).a
                if ((composer.j(f0.V_2.a) as f0.U_2).g()) {
                    M0.x_2.v(contentColor)
                } else {
                    M0.x_2.v(contentColor)
                }
                alpha = 0.38f
            }
            composer.p(false)
            val alphaModifier = J0.g_2.a(modifierCompanion, alpha)
            if (!(1.0f > 0.0)) {
                L.a_2.a("invalid weight; must be greater than zero")
            }
            // The same K.r0_2(1.0f, true) element is added to every cell's modifier after the
            // alpha, so all six cells are treated alike.
            val itemModifier = alphaModifier.c(K.r0_2(1.0f, true))
            val backgroundColor = xa.k_2.i(composer).a
            // The border width comes from xa.k_2.f with the focus flag, and the border color is
            // colors.a when focused, otherwise the theme's b.
            val borderWidth = xa.k_2.f(isFocused, composer, 0)
            composer.c0(-538940856)
            val borderColor: Long
            if (isFocused) {
                borderColor = colors.a
            } else {
                borderColor = xa.k_2.i(composer).b
            }
            composer.p(false)
            // Each cell's content captures controller, its own index and focus state, the shared
            // focus requester and focused-index holder, the text style, focus manager, isEnabled
            // and colors.
            PaymentSurface(
                itemModifier, shape, false, backgroundColor, E.z_2.a(borderWidth, borderColor),
                z0.e_2.b(composer, -2113339167, Aa.o0_2(controller, index, isFocused, focusRequester, textStyle, focusManager, isEnabled, colors, focusedIndex)),
                composer, 196608, 4
            )
        }
        x8.d_2.e(composer, false, false, true, false)
        composer.p(false)
        val scope = composer.t()
        if (scope != null) {
            scope.d = Aa.p0_2(isEnabled, controller, shape, textStyle, spacing, middleSpacing, colors, focusRequester, changed)
        }
    }

    /** Column with an optional label, the framed content, an optional error and a footer. */
    fun PaymentMethodItem(
        label: Int?,
        error: String?,
        modifier: Modifier?,
        hasTopPadding: Boolean,
        footer: mb.d_2?,
        content: z0.d_2,
        composer: p0.G_2,
        changed: Int,
        defaults: Int,
    ) {
        composer.d0(1324495350)
        var dirty: Int
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.f(label)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.f(error)) 32 else 16)
        }
        val modifierDefault = defaults and 4
        var actualModifier: Modifier?
        if (modifierDefault != 0) {
            dirty = dirty or 0x180
            actualModifier = modifier
        } else if ((changed and 0x380) == 0) {
            actualModifier = modifier
            dirty = dirty or (if (composer.f(modifier)) 256 else 128)
        } else {
            actualModifier = modifier
        }
        // Bit 8 of defaults and the 0x1c00 group refer to a fixed false value, not to a parameter.
        if ((defaults and 8) != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (composer.g(false)) 2048 else 1024)
        }
        var actualTopPadding = hasTopPadding
        val topPaddingDefault = defaults and 0x10
        // Bit 0x10 of defaults forces the padding group and makes the top-padding value true
        // below, whatever the argument says.
        if (topPaddingDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0xe000) == 0) {
            dirty = dirty or (if (composer.g(hasTopPadding)) 16384 else 8192)
        }
        val footerDefault = defaults and 0x20
        var actualFooter: mb.d_2?
        if (footerDefault != 0) {
            dirty = dirty or 0x30000
            actualFooter = footer
        } else if ((0x70000 and changed) == 0) {
            actualFooter = footer
            dirty = dirty or (if (composer.h(footer)) 131072 else 65536)
        } else {
            actualFooter = footer
        }
        val dirtyAll = if ((0x380000 and changed) == 0) dirty or (if (composer.h(content)) 1048576 else 524288) else dirty
        // composer.V() replaces the drawing only when the masked groups equal 599186 and
        // composer.E() is true.
        if ((0x2db6db and dirtyAll) == 599186 && composer.E()) {
            composer.V()
        } else {
            val modifierCompanion = F0.n.a
            if (modifierDefault != 0) {
                actualModifier = modifierCompanion
            }
            if (topPaddingDefault != 0) {
                actualTopPadding = true
            }
            if (footerDefault != 0) {
                actualFooter = Aa.J_2.a
            }
            composer.c0(290615945)
            // The padding object is rebuilt when its group reads exactly 16384, the value set when
            // composer.g reported the flag, or when the slot is still p0.j_2.a.
            val paddingChanged = (dirtyAll and 0xe000) == 16384
            var paddingSlot = composer.P()
            if (paddingChanged || paddingSlot === p0.j_2.a) {
                // The same value, 8 with top padding and 0 without, becomes the column's second
                // padding argument and the surface's fourth.
                val padding = if (actualTopPadding) 8f else 0f
                paddingSlot = B1.f_2(padding)
                composer.m0(paddingSlot)
            }
            val verticalPadding = (paddingSlot as B1.f_2).a
            composer.p(false)
            val columnModifier = K.d_2.F(actualModifier, 0.0f, verticalPadding, 0.0f, 0.0f, 13)
            composer.c0(-483455358)
            val measurePolicy = K.z_2.a(K.k_2.c, F0.b_2.B, composer, 0)
            composer.c0(-1323940314)
            val compositeKeyHash = java.lang.Long.hashCode(composer.T)
            val localMap = composer.l()
            val nodeFactory = e1.g_2.b
            val skippableContent = c1.z_2.m(columnModifier)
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
            x8.d_2.d(0, skippableContent, p0.I0_2(composer), composer, 2058660585)
            // The children run in a fixed order: the label badge, the framed surface, the error
            // text when error is non-null, then the footer.
            CountBadge(label, composer, dirtyAll and 0xe)
            val surfaceModifier = K.d_2.F(modifierCompanion, 0.0f, 0.0f, 0.0f, verticalPadding, 7)
            val shifted = dirtyAll shr 3
            // Shifting dirtyAll right by 3 moves the content group 0x380000 onto PaymentSurface's
            // 0x70000 group, and defaults 26 sets its bits 2, 8 and 0x10, so the shape, background
            // and border come from its own defaults rather than from the null and 0L given.
            PaymentSurface(surfaceModifier, null, false, 0L, null, content, composer, shifted and 0x70380, 26)
            composer.c0(597012499)
            if (error != null) {
                ErrorText(error, composer, shifted and 0xe)
            }
            composer.p(false)
            // The `!!` throws NullPointerException when footer is null and bit 0x20 of defaults is
            // clear.
            actualFooter!!.invoke(composer, (dirtyAll shr 15) and 0xe)
            composer.p(false)
            composer.p(true)
            composer.p(false)
            composer.p(false)
        }
        val scope = composer.t()
        if (scope != null) {
            // The stored value gets the substituted modifier, padding flag and footer only when
            // drawing ran; on the other path they are the raw arguments.
            scope.d = Aa.k1_2(label, error, actualModifier, actualTopPadding, actualFooter, content, changed, defaults)
        }
    }

    /** Card with the given shape, background and border; the border is wider when selected. */
    fun PaymentSurface(
        modifier: Modifier?,
        shape: M0.M_2?,
        isSelected: Boolean,
        backgroundColor: Long,
        border: E.H_2?,
        content: z0.d_2,
        composer: p0.G_2,
        changed: Int,
        defaults: Int,
    ) {
        composer.d0(-1810201954)
        // Default bits: 1 for the modifier, 2 for the shape, 4 for selected, 8 for the background
        // color and 0x10 for the border. A set bit means the argument is ignored and a default is
        // chosen below.
        val modifierDefault = defaults and 1
        var dirty: Int
        var actualModifier: Modifier?
        if (modifierDefault != 0) {
            dirty = changed or 6
            actualModifier = modifier
        } else if ((changed and 0xe) == 0) {
            actualModifier = modifier
            dirty = (if (composer.f(modifier)) 4 else 2) or changed
        } else {
            actualModifier = modifier
            dirty = changed
        }
        var actualShape = shape
        if ((changed and 0x70) == 0) {
            // When bit 2 of defaults is set, the composer is not consulted and the group reads 16.
            dirty = dirty or (if ((defaults and 2) == 0 && composer.f(shape)) 32 else 16)
        }
        val selectedDefault = defaults and 4
        if (selectedDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composer.g(isSelected)) 256 else 128)
        }
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if ((defaults and 8) == 0 && composer.e(backgroundColor)) 2048 else 1024)
        }
        var actualBorder = border
        if ((changed and 0xe000) == 0) {
            dirty = dirty or (if ((defaults and 0x10) == 0 && composer.f(border)) 16384 else 8192)
        }
        if ((0x70000 and changed) == 0) {
            dirty = dirty or (if (composer.h(content)) 131072 else 65536)
        }
        var actualSelected = isSelected
        var actualBackgroundColor = backgroundColor
        // composer.V() replaces the drawing only when the masked groups equal 74898 and
        // composer.E() is true.
        if ((0x5b6db and dirty) == 74898 && composer.E()) {
            composer.V()
        } else {
            composer.X()
            // When bit 1 of changed is set and composer.B() is false, the arguments are kept and
            // only the dirty groups of defaulted parameters are cleared; otherwise the defaults
            // are substituted.
            if ((changed and 1) != 0 && !composer.B()) {
                composer.V()
                if ((defaults and 2) != 0) {
                    dirty = dirty and 0x70.inv()
                }
                if ((defaults and 8) != 0) {
                    dirty = dirty and 0x1c00.inv()
                }
                if ((defaults and 0x10) != 0) {
                    dirty = dirty and 0xe000.inv()
                }
            } else {
                if (modifierDefault != 0) {
                    actualModifier = F0.n.a
                }
                if ((defaults and 2) != 0) {
                    actualShape = (composer.j(f0.A1_2.a) as f0.z1_2).b
                    dirty = dirty and 0x70.inv()
                }
                // selected is resolved before the border because the default border is computed
                // from actualSelected.
                if (selectedDefault != 0) {
                    actualSelected = false
                }
                if ((defaults and 8) != 0) {
                    actualBackgroundColor = xa.k_2.i(composer).a
                    dirty = dirty and 0x1c00.inv()
                }
                if ((defaults and 0x10) != 0) {
                    // The selected group 0x380, shifted right by 3, lands on 0x70 for xa.k_2.d.
                    actualBorder = xa.k_2.d(actualSelected, composer, (dirty shr 3) and 0x70)
                    dirty = dirty and 0xe000.inv()
                }
            }
            composer.q()
            // The border width passed is 1.5 when selected and 0 otherwise. The dirty groups are
            // regrouped for f0.W_2.d: the modifier, shape and border groups stay in place, the
            // background group moves down by 3, and the selected group is dropped.
            f0.W_2.d(
                actualModifier, actualShape, actualBackgroundColor, actualBorder, if (actualSelected) 1.5f else 0f,
                z0.e_2.b(composer, -72062207, Aa.l1_2(content, 0)), composer,
                0x180000 or (dirty and 0xe) or (dirty and 0x70) or ((dirty shr 3) and 0x380) or (0xe000 and dirty), 8
            )
        }
        val scope = composer.t()
        if (scope != null) {
            // The stored value holds the substituted arguments when the default branch ran.
            scope.d = Aa.m1_2(actualModifier, actualShape, actualSelected, actualBackgroundColor, actualBorder, content, changed, defaults)
        }
    }

    /** Renders the error text in the theme's error color. */
    fun ErrorText(error: String, composer: p0.G_2, changed: Int) {
        composer.d0(-985456758)
        val dirty: Int
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.f(error)) 4 else 2)
        } else {
            dirty = changed
        }
        // With changed 0 and composer.f(error) false, dirty is 2 and (2 and 0xb) equals 2, so
        // composer.E() alone decides whether composer.V() runs.
        if ((dirty and 0xb) == 2 && composer.E()) {
            composer.V()
        } else {
            // The color is b() of the f0.V_2.a local and the style is f of the f0.l2_2.b local;
            // the text's modifier gets m1.p_2.a with true and Aa.f_2.F.
            val errorColor = (composer.j(f0.V_2.a) as f0.U_2).b()
            val style = (composer.j(f0.l2_2.b) as f0.k2).f
            f0.j2.b(
                error, m1.p_2.a(F0.n.a, true, Aa.f_2.F), errorColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                style, composer, dirty and 0xe, 0, 65528
            )
        }
        val scope = composer.t()
        if (scope != null) {
            // The scope value is stored on both paths.
            scope.d = Aa.n1_2(error, changed, 0)
        }
    }

    /** Renders the string resource, if any, above the field. */
    fun CountBadge(label: Int?, composer: p0.G_2, changed: Int) {
        composer.d0(1654170730)
        // The label's group is filled from composer.f(label) only when the caller left it zero; a
        // null label draws nothing, but the scope value is still stored.
        if ((((if ((changed and 0xe) == 0) (if (composer.f(label)) 4 else 2) or changed else changed) and 0xb) == 2) && composer.E()) {
            composer.V()
        } else if (label != null) {
            // The label resource is resolved through app.ui.E_2.O and drawn with 4 as the fourth
            // padding argument, together with m1.p_2.a using Aa.f_2.G.
            c7.u0_2.c(
                app.ui.E_2.O(label, composer),
                m1.p_2.a(K.d_2.F(F0.n.a, 0.0f, 0.0f, 0.0f, 4f, 7), true, Aa.f_2.G),
                composer, 0, 0
            )
        }
        val scope = composer.t()
        if (scope != null) {
            scope.d = Aa.o1_2(label, changed, 0)
        }
    }

    /** Bottom sheet layout that reports dismissal through the callback. */
    fun DismissableLayout(
        state: Ba.r_2,
        layoutInfo: Ba.e_2,
        onDismissed: mb.a_2,
        content: z0.d_2,
        composer: p0.G_2,
        changed: Int,
    ) {
        val modifierCompanion = F0.n.a
        composer.d0(217685577)
        // The first argument is Unit, a constant, so it never differs between calls; the object
        // passed with it is built from state and onDismissed.
        p0.p_2.h(Unit, Ba.f_2(state, onDismissed, null), composer)
        val sheetModifier = K.d_2.s(K.d_2.G(modifierCompanion))
        val sheetContent = z0.e_2.b(composer, 1959122039, Ba.g_2(content, 0))
        val shape = layoutInfo.a
        val scrimColor = layoutInfo.c
        // state.a, the shape, layoutInfo.b and the scrim color layoutInfo.c go to f0.c1_2.a with
        // the content; the false and 0 arguments are fixed.
        f0.c1_2.a(sheetContent, sheetModifier, state.a, false, shape, 0, layoutInfo.b, 0L, scrimColor, composer, 805506566)
        val scope = composer.t()
        if (scope != null) {
            scope.d = Ba.h_2(state, layoutInfo, onDismissed, content, changed)
        }
    }

    /** Hashes the string together with the seed. */
    fun hashWithSeed(seed: Int, value: String): Int {
        // Delegates to d0.f_2.f with 31 as the fixed middle argument, so the result depends only
        // on seed and value.
        return d0.f_2.f(seed, 31, value)
    }

    /** Label with an optional count, drawn in the theme. */
    fun LabelWithCount(label: String, count: Int?, composer: p0.G_2, changed: Int) {
        composer.d0(606920128)
        val dirty: Int
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.f(label)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // label fills the 0xe group and count the 0x70 group; the test uses mask 0x5b against 18,
        // as in ShowDismissableContent.
        if (((if ((changed and 0x70) == 0) dirty or (if (composer.f(count)) 32 else 16) else dirty) and 0x5b) == 18 && composer.E()) {
            composer.V()
        } else {
            // count and label go to Y9.B0_2 with 2 as its first argument, and xa.k_2.a gets three
            // nulls and the content.
            xa.k_2.a(null, null, null, z0.e_2.b(composer, 2100448978, Y9.B0_2(2, count, label)), composer, 3072)
        }
        val scope = composer.t()
        if (scope != null) {
            // F1.g_2 receives label, changed, 7 and count, and there is no drawing-time check on
            // count.
            scope.d = F1.g_2(label, changed, 7, count)
        }
    }

    /** Single-character text field that moves focus through the focus manager. */
    fun SearchTextField(
        text: String,
        moveCursorToEnd: Boolean,
        textStyle: p1.N_2,
        controller: Aa.k0_2,
        index: Int,
        focusManager: K0.n,
        modifier: Modifier,
        isEnabled: Boolean,
        colors: Aa.l0_2,
        composer: p0.G_2,
        changed: Int,
    ) {
        composer.d0(-1791721297)
        val selection: Long
        // moveCursorToEnd places a collapsed selection at text.length, so for a one-character text
        // both ends are 1; otherwise p1.M_2.b is used.
        if (moveCursorToEnd) {
            val length = text.length
            selection = p1.E_2.b(length, length)
        } else {
            selection = p1.M_2.b
        }
        val value = u1.v(text, selection, 4)
        val cursorColor = xa.k_2.i(composer).f
        val cursorBrush = M0.O_2(cursorColor)
        val keyboardOptions = T.Y_2(0, 8, 0, 27)
        // Two Aa.q0_2 objects are built from the same focusManager, one with 0 and one with 1, for
        // two of the action slots.
        val keyboardActions = T.X_2(Aa.q0_2(focusManager, 0), Aa.q0_2(focusManager, 1), 58)
        // The flags for the text call are derived from changed: bits shifted right by 12 and
        // masked with 0x380 and 0x1c00, bits shifted left by 9 and masked with 0x70000, plus the
        // fixed 0x6000000.
        val shifted = changed shr 12
        composer.c0(1943015148)
        // The decoration is built from colors, text, isEnabled and moveCursorToEnd, so any of
        // these yields a different decoration.
        val decoration = z0.e_2.b(composer, 1095196779, Aa.t0_2(colors, text, isEnabled, moveCursorToEnd))
        composer.p(false)
        // The second argument, built from text, controller, index and focusManager, is the only
        // place in this function where controller and index are used.
        T.j_2.b(
            value, Aa.n0_2(text, controller, index, focusManager), modifier, isEnabled, textStyle, keyboardOptions,
            keyboardActions, true, 0, 0, null, null, null, cursorBrush, decoration, composer,
            (shifted and 0x380) or 0x6000000 or (shifted and 0x1c00) or ((changed shl 9) and 0x70000), 0, 15888
        )
        val scope = composer.t()
        if (scope != null) {
            scope.d = Aa.r0_2(text, moveCursorToEnd, textStyle, controller, index, focusManager, modifier, isEnabled, colors, changed)
        }
    }

    /** Records the event's positions into the velocity tracker, resetting it on down or after a pause. */
    fun updateVelocityTracker(tracker: U6.h_2, event: Y0.u_2, offset: Long) {
        // tracker.b is cast to Z0.b_2; its members a and b are named xTracker and yTracker here,
        // and c_2 keeps the uptime recorded by the previous call.
        val velocityTracker = tracker.b as Z0.b_2
        val isDown = Y0.t.b(event)
        val yTracker = velocityTracker.b
        val xTracker = velocityTracker.a
        // A down event fills both members' d arrays with null and zeroes their e counts and c_2,
        // so samples from an earlier gesture are not kept.
        if (isDown) {
            xTracker.d.fill(null)
            xTracker.e = 0
            yTracker.d.fill(null)
            yTracker.e = 0
            velocityTracker.c_2 = 0L
        }
        val isUp = Y0.t.d(event)
        val uptime = event.b
        // Up events add no samples; every other event adds all historical points first and then
        // the current position, each combined with offset through L0.b_2.g, so the samples arrive
        // in time order.
        if (!isUp) {
            val historical = event.b()
            val size = historical.size
            for (i in 0 until size) {
                val point = historical[i] as Y0.c
                velocityTracker.a(point.a, L0.b_2.g(point.e, offset))
            }
            velocityTracker.a(uptime, L0.b_2.g(event.n, offset))
        }
        // Compares against c_2 from the previous call: an up event more than 40 after it clears
        // both members. Example: a last event at 1000 and an up at 1050 gives 50 > 40 and clears
        // them, while an up at 1030 keeps the samples.
        if (Y0.t.d(event) && uptime - velocityTracker.c_2 > 40L) {
            xTracker.d.fill(null)
            xTracker.e = 0
            yTracker.d.fill(null)
            yTracker.e = 0
            velocityTracker.c_2 = 0L
        }
        // Stored on every path, so the next call measures its gap from this event.
        velocityTracker.c_2 = uptime
    }

    /** Registers an autofill node for the types and attaches it to the modifier. */
    fun onFilledModifier(modifier: Modifier, types: List<*>?, onFill: (Any?) -> Unit, composer: p0.G_2, changed: Int): Modifier {
        composer.c0(-322372817)
        // onFill goes through p0.p_2.F, and the node is built from the value that state holds at
        // the moment of creation.
        val onFillState = p0.p_2.F(onFill, composer)
        composer.c0(-1148860887)
        val typesChanged = composer.f(types)
        var nodeSlot = composer.P()
        // The node is rebuilt only when composer.f(types) reports a change or the slot is still
        // p0.j_2.a; a new onFill alone does not rebuild it.
        if (typesChanged || nodeSlot === p0.j_2.a) {
            nodeSlot = G0.k_2(types, onFillState.value as Function1<*, *>)
            composer.m0(nodeSlot)
        }
        val node = nodeSlot as G0.k_2
        composer.p(false)
        // After this line the node is put, on every call, into the map of the f1.i0.c_2 local
        // under node.d, replacing any earlier entry with that key.
        val autofill = composer.j(f1.i0.b) as G0.h_2
        (composer.j(f1.i0.c_2) as G0.l_2).a.put(node.d, node)
        // The caller's modifier gets c1.z_2.n with Aa.j_2(node, 19), then passes through K0.d_2.t
        // with Aa.A_2(14, node, autofill).
        val result = K0.d_2.t(c1.z_2.n(modifier, Aa.j_2(node, 19)), Aa.A_2(14, node, autofill))
        composer.p(false)
        return result
    }

    /**
     * Waits for the completion of the task, returning the result if the task has completed
     * successfully, throwing its exception if it failed, or throwing [CancellationException]
     * if it was cancelled.
     */
    suspend fun CenteredTopAppBar(task: Task<*>): Any? {
        // A task that is already complete returns or throws at once, without suspending.
        if (task.isComplete()) {
            // The exception is checked before cancellation, so a failed task throws its own
            // exception rather than CancellationException.
            task.getException()?.let { throw it }
            if (task.isCanceled()) {
                throw CancellationException("Task ${task} was cancelled normally.")
            }
            return task.getResult()
        }

        // Otherwise the coroutine suspends until the completion listener, registered with the
        // Hb.a_2.a executor, resumes it.
        return suspendCancellableCoroutine<Any?> { cont ->
            task.addOnCompleteListener(Hb.a_2.a) { completed ->
                val exception = completed.getException()
                if (exception != null) {
                    cont.resumeWithException(exception)
                } else if (completed.isCanceled()) {
                    // cancel(null) makes the caller see a CancellationException, matching the fast
                    // path.
                    cont.cancel(null)
                } else {
                    cont.resume(completed.getResult())
                }
            }
        }
    }

    /** Collects the leaf values of the node tree into the output. */
    fun collectLeafValues(out: bb.b_2, node: Lb.l_2) {
        // Walks depth first in child order: only Lb.d_2 adds to out, Lb.i_2 adds nothing, and any
        // other unmatched type throws Ib.b_2. The recursion is as deep as the tree.
        when (node) {
            is Lb.d_2 -> out.add(node.a)
            is Lb.g_2 -> {
                // The children of Lb.g_2 are cast to Lb.o_2, and a child of another type throws
                // ClassCastException.
                for (item in node.a) collectLeafValues(out, item as Lb.o_2)
            }
            is Lb.i_2 -> Unit
            is Lb.t -> collectLeafValues(out, node.a)
            is Lb.b_2 -> {
                // For Lb.b_2, node.a is visited before the list in node.b, so its values come
                // first in out.
                collectLeafValues(out, node.a)
                for (item in node.b) collectLeafValues(out, item as Lb.l_2)
            }
            is Lb.q_2 -> collectLeafValues(out, node.b)
            else -> throw Ib.b_2()
        }
    }

    /** Combines five state flows into one state flow. */
    @Suppress("UNCHECKED_CAST")
    fun <T1, T2, T3, T4, T5, R> combineFlowsAsState(
        flow1: StateFlow<T1>,
        flow2: StateFlow<T2>,
        flow3: StateFlow<T3>,
        flow4: StateFlow<T4>,
        flow5: StateFlow<T5>,
        transform: (T1, T2, T3, T4, T5) -> R,
    ) = Ja.d_2(
        combine(listOf(flow1, flow2, flow3, flow4, flow5)) { values ->
            transform(values[0] as T1, values[1] as T2, values[2] as T3, values[3] as T4, values[4] as T5)
        },
        { transform(flow1.value, flow2.value, flow3.value, flow4.value, flow5.value) },
    )

    /** Combines four state flows into one state flow. */
    fun <T1, T2, T3, T4, R> combineFourFlows(
        flow1: StateFlow<T1>,
        flow2: StateFlow<T2>,
        flow3: StateFlow<T3>,
        flow4: StateFlow<T4>,
        transform: (T1, T2, T3, T4) -> R,
    ) = Ja.d_2(
        combine(flow1, flow2, flow3, flow4, transform),
        { transform(flow1.value, flow2.value, flow3.value, flow4.value) },
    )

    /** Combines three state flows into one state flow. */
    fun <T1, T2, T3, R> combineThreeFlowsAsState(
        flow1: StateFlow<T1>,
        flow2: StateFlow<T2>,
        flow3: StateFlow<T3>,
        transform: (T1, T2, T3) -> R,
    ) = Ja.d_2(
        combine(flow1, flow2, flow3, transform),
        { transform(flow1.value, flow2.value, flow3.value) },
    )

    /** Combines two state flows into one state flow. */
    fun <T1, T2, R> combineTwoFlowsAsState(
        flow1: StateFlow<T1>,
        flow2: StateFlow<T2>,
        transform: (T1, T2) -> R,
    ) = Ja.d_2(
        combine(flow1, flow2, transform),
        { transform(flow1.value, flow2.value) },
    )

    /** Registers a composable destination for the route; every argument is stored under "country". */
    fun addComposableDestination(builder: N3.C_2, route: String, arguments: List<N3.e_2>?, content: z0.d_2, defaults: Int) {
        val deepLinks = emptyList<N3.v>()
        // Bit 2 of defaults replaces the arguments with an empty list; when the bit is clear and
        // arguments is null, the cast to a non-null list throws.
        val actualArguments = (if ((defaults and 2) != 0) emptyList<N3.e_2>() else arguments) as List<N3.e_2>
        val navigatorProvider = builder.f
        // The navigator is looked up in builder.f by O3.i_2's class and cast back to that type.
        val navigator = navigatorProvider.b(N3.g_2.d(O3.i_2::class.java)) as O3.i_2
        val destination = O3.j_2(navigator, route, content)
        for (argument in actualArguments) {
            // Every argument's type is stored under the same "country" key, so each one replaces
            // the previous and only the last argument's type remains; an empty list leaves the map
            // untouched.
            val type = argument.a
            (destination.c_2 as LinkedHashMap<Any?, Any?>).put("country", type)
        }
        for (deepLink in deepLinks) {
            (destination.e as ArrayList<Any?>).add(deepLink)
        }
        // The destination is added to builder.h only after its argument map is filled.
        builder.h.add(destination.a())
    }

    /** Encodes the string with the content type's charset into a request body. */
    fun encodeStringBody(content: String, contentType: Zb.v?): Zb.H_2 {
        // aa.t.o yields a pair: the charset used for encoding and the content type that ends up on
        // the body.
        val charsetAndType = aa.t.o(contentType)
        val charset = charsetAndType.first as Charset
        val finalContentType = charsetAndType.second as Zb.v?
        val buffer = qc.g_2()
        val length = content.length
        if (length < 0) {
            throw IllegalArgumentException("endIndex < beginIndex: " + length + " < " + 0)
        }
        if (length > content.length) {
            throw IllegalArgumentException("endIndex > string.length: " + length + " > " + content.length)
        }
        // UTF-8 text is handed to buffer.U directly, while other charsets go through
        // String.toByteArray, which replaces characters the charset cannot map.
        if (charset == Charsets.UTF_8) {
            buffer.U(0, length, content)
        } else {
            val bytes = content.substring(0, length).toByteArray(charset)
            buffer.N(bytes, 0, bytes.size)
        }
        // The size given to the body is whatever buffer.b holds after writing.
        val size = buffer.b
        return Zb.H_2(finalContentType, size, buffer)
    }

    /** Dot product over the length of the first array. */
    fun dotProduct(a: FloatArray, b: FloatArray): Float {
        var sum = 0.0f
        // Iterates only over the indices of a, so b must be at least as long and its extra entries
        // are ignored. Example: [1, 2] · [3, 4, 5] = 1·3 + 2·4 = 11.
        for (i in a.indices) {
            sum += a[i] * b[i]
        }
        return sum
    }

    /** Returns the packed offset's component along the layout orientation. */
    fun getScrollOffset(state: P.c): Float {
        // state.o() packs two floats: a horizontal orientation reads the high 32 bits and any
        // other orientation the low 32 bits. Example: high half 12.0 and low half 3.0 give 12.0
        // horizontally and 3.0 otherwise.
        return if (state.k().e == G.k1_2.Horizontal) {
            java.lang.Float.intBitsToFloat((state.o() shr 32).toInt())
        } else {
            java.lang.Float.intBitsToFloat((state.o() and 0xFFFFFFFFL).toInt())
        }
    }

    /** Wraps a state flow so that it exposes the latest mapped value. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun <T1, R> mapLatestFlow(flow: StateFlow<T1>, function: (T1) -> R) =
        Ja.d_2(flow.mapLatest { function(it) }, { function(flow.value) })

    /** Measures the item at the index, caching its placeables, and builds its layout entry. */
    fun createLazyItem(
        itemProvider: O.H_2,
        index: Int,
        constraints: Long,
        keyProvider: P.t,
        offset: Long,
        alignment: F0.h_2,
        layoutDirection: B1.m,
        lane: Int,
        placeablesCache: z.x_2<List<*>>,
    ): P.i_2 {
        // The key is fetched on every call, even when the cache already holds the placeables.
        val key = keyProvider.b(index)
        var placeables: List<*>? = placeablesCache.b(index)
        // On a miss every measurable is measured with constraints, in order, and the list is
        // stored under the index; a hit reuses the stored list for that index whatever constraints
        // are passed now.
        if (placeables == null) {
            val measurables = itemProvider.a(index)
            val size = measurables.size
            val measured = ArrayList<Any?>(size)
            for (i in 0 until size) {
                measured.add((measurables[i] as c1.O_2).A(constraints))
            }
            placeablesCache.i(index, measured)
            placeables = measured
        }
        // lane, offset, alignment and layoutDirection go into the entry unchanged, next to the key
        // and placeables.
        return P.i_2(index, lane, placeables, offset, key, alignment, layoutDirection)
    }
}
