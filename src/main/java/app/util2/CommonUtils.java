/*
 * Provides static helpers with no shared state. They cover a name lookup for alignment codes,
 * small float arithmetic, hash steps of the form (hash + x) * y, string and StringBuilder
 * concatenation, small map builders, and thin wrappers that call external methods in a fixed
 * order.
 */
package app.util2;

import app.dropdown.DropdownTriple;

import Ac.ErrorMessages;

import app.session2.RememberedHolder;

import Ib.PostalAddress;

import M0.r_2;

import M2.ScaleUtil;

import ab.A_2;

import e1.d_2;
import e1.e_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import p0.Composer;
import p0.p_2;

import app.utils.SeekableCursor;

import b1.Preconditions;

import q7.PhoneContact;

import Za.Pair;

public abstract class CommonUtils {
    /**
     * Maps codes 1 to 9 to names. Any other value, including 0, reaches throw null, which raises a
     * NullPointerException.
     */
    public static String alignmentName(int i) {
        switch (i) {
            case 1:
                return "NONE";
            case 2:
                return "LEFT";
            case 3:
                return "TOP";
            case 4:
                return "RIGHT";
            case 5:
                return "BOTTOM";
            case 6:
                return "BASELINE";
            case 7:
                return "CENTER";
            case 8:
                return "CENTER_X";
            case 9:
                return "CENTER_Y";
            default:
                throw null;
        }
    }

    /**
     * Example: value 10, origin 2, scale 3 and shift 1 give (10 - 2) * 3 + 1 = 25.
     */
    public static float scaleOffset(float value, float origin, float scale, float shift) {
        return ((value - origin) * scale) + shift;
    }

    public static int roundScaledSum(float x, float y, float scale) {
        // Math.round rounds half up, so x 1.2, y 2.1 and scale 2 give about 6.6, which returns 7.
        return Math.round((x + y) * scale);
    }

    public static int hashWithFloat(float value, int initial, int multiplier) {
        // The hash helpers wrap silently on int overflow. For example, Float.hashCode(1.0f) is
        // 1065353216, and with initial 0 and multiplier 31 the result wraps to -1333788672.
        return (Float.hashCode(value) + initial) * multiplier;
    }

    public static int combineHash(int first, int second, int third, int fourth, int seed) {
        // The first three ints are summed before being passed with fourth to ErrorMessages.m, and
        // seed is added to its result.
        return ErrorMessages.m(first + second + third, fourth) + seed;
    }

    public static int hashWithBoolean(int x, boolean flag, int y) {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so hashWithBoolean(0, true, 31)
        // is 1231 * 31 = 38161.
        return (Boolean.hashCode(flag) + x) * y;
    }

    public static int hashWithInt(int i, int x, int y) {
        // Integer.hashCode returns i itself, so hashWithInt(5, 1, 31) is (5 + 1) * 31 = 186.
        return (Integer.hashCode(i) + x) * y;
    }

    public static int hashWithLong(long value, int x, int y) {
        // Long.hashCode XORs the high 32 bits into the low 32 bits, so 1L << 32 hashes to 1.
        return (Long.hashCode(value) + x) * y;
    }

    public static RememberedHolder createRememberedHolder(Composer composer) {
        // A new holder is passed to composer.m0 on each call, and that same instance is returned.
        RememberedHolder rememberedHolder = new RememberedHolder();
        composer.m0(rememberedHolder);
        return rememberedHolder;
    }

    public static PostalAddress newValidatedBuilder(String text) {
        // text is only passed to Preconditions.c; the PostalAddress is built without it.
        Preconditions.c(text);
        return new PostalAddress();
    }

    public static Pair newNamedEntry(String displayName, String packageName, String className, String label) {
        DropdownTriple dropdownTriple = new DropdownTriple(displayName, packageName, className);
        // label becomes the Pair's first half, and the other three strings go into the
        // DropdownTriple in the given order.
        return new Pair(label, dropdownTriple);
    }

    public static ClassCastException newClassCastException(Object value) {
        // A null value throws NullPointerException from getClass(). Otherwise the exception is
        // returned rather than thrown, and it carries no message.
        value.getClass();
        return new ClassCastException();
    }

    public static String concatIntString(int number, String suffix) {
        // Example: 3 and "px" give "3px", and a null suffix gives "3null".
        return number + suffix;
    }

    public static String concatTwo(String first, String second) {
        return first + second;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    public static String appendFloatAndChar(StringBuilder builder, float value, char ch) {
        // The builder is changed in place and its whole contents are returned, not just the
        // appended part. For example, "w=" with 1.5f and 'x' returns "w=1.5x".
        builder.append(value);
        builder.append(ch);
        return builder.toString();
    }

    public static StringBuilder newBuilderWith(String initial) {
        // A null initial appends the text "null".
        return new StringBuilder().append(initial);
    }

    public static StringBuilder buildStringFive(String first, String second, String third, String fourth, String fifth) {
        // A null first throws NullPointerException from the StringBuilder constructor, while a
        // null later part appends "null".
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static HashMap newClassMap(Class key, PhoneContact value) {
        // The map is mutable and starts with exactly one entry.
        HashMap hashMap = new HashMap();
        hashMap.put(key, value);
        return hashMap;
    }

    public static Map singletonStringMap(String key, String value) {
        return A_2.T(new Pair(key, value));
    }

    public static Map singletonNestedMap(String outerKey, Map innerMap) {
        return A_2.T(new Pair(outerKey, innerMap));
    }

    public static Map unmodifiableCopy(HashMap map) {
        // The map is copied before wrapping, so later changes to the argument do not show through.
        // Writes to the result throw UnsupportedOperationException.
        return Collections.unmodifiableMap(new HashMap(map));
    }

    public static void checkIndices(int first, int second, int third, int fourth, int fifth) {
        // ScaleUtil.x runs on each value from first to fifth; if one call throws, the later values
        // are never passed.
        ScaleUtil.x(first);
        ScaleUtil.x(second);
        ScaleUtil.x(third);
        ScaleUtil.x(fourth);
        ScaleUtil.x(fifth);
    }

    public static void applyPairedSetters(int key, Composer composer, e_2 update, Composer composer1, d_2 block) {
        // p_2.H runs with key, update and composer before p_2.D runs with composer1 and block; the
        // two composers are separate parameters.
        p_2.H(key, update, composer);
        p_2.D(composer1, block);
    }

    public static void appendFormattedLong(long value, String suffix, StringBuilder builder) {
        // The r_2.i result is appended as an Object, so its toString() text goes in before suffix.
        builder.append((Object) r_2.i(value));
        builder.append(suffix);
    }

    public static void appendAll(StringBuilder builder, String target, String first, String second, String last) {
        // Appends the strings in parameter order, and each null appends "null".
        builder.append(target);
        builder.append(first);
        builder.append(second);
        builder.append(last);
    }

    public static void resetAndSeek(SeekableCursor cursor, long position) {
        // cursor.m().r() runs before cursor.K(position) is called with the given position.
        cursor.m().r();
        cursor.K(position);
    }
}
