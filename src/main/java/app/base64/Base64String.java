/*
 * Wraps Base64 text and builds it from bytes. encode packs each full three-byte group into 24 bits
 * and emits four 6-bit values, each passed through o0_2.r. It then handles a one- or two-byte tail
 * without padding. A null or empty array gives an empty string.
 */
package app.base64;

import androidx.datastore.preferences.protobuf.o0_2;

/// A Base64 value that can be built by encoding a [byte] array.

public final class Base64String extends Base64Value {
  public Base64String(String value) {
    super(value);
  }

  /// Wraps the given value, or returns `null` for `null`.

  public static Base64String fromNullable(String value) {
    return value == null ? null : new Base64String(value);
  }

  public final boolean equals(Object that) {
    // Only another Base64String can be equal; the text comparison itself is left to Base64Value.
    if (that instanceof Base64String) {
      return super.equals(that);
    } else {
      return false;
    }
  }

  /// Encode a [byte] array into a Base64-encoded string without padding.

  public static Base64String encode(byte[] value) {
    byte[] input = value == null ? new byte[0] : value;
    String encoded;
    if (input.length == 0) {
      encoded = "";
    } else {
      // Four characters per full group plus remainder + 1 for a tail, e.g. 5 bytes give 1 * 4 + (2
      // + 1) = 7.
      int outLength =
            (input.length / 3) * 4 + ((input.length % 3 == 0) ? 0 :
                (input.length % 3) + 1);
      int currentPos = 0;
      int newPos = 0;
      byte[] out = new byte[outLength];
      int byteToInt;
      while (currentPos < (input.length / 3) * 3) {
        byteToInt = (input[currentPos++] & 0xff) << 16;
        byteToInt |= (input[currentPos++] & 0xff) << 8;
        byteToInt |= input[currentPos++] & 0xff;
        out[newPos++] = o0_2.r((byteToInt >>> 18) & 0x3f);
        out[newPos++] = o0_2.r((byteToInt >>> 12) & 0x3f);
        out[newPos++] = o0_2.r((byteToInt >>> 6) & 0x3f);
        out[newPos++] = o0_2.r(byteToInt & 0x3f);
      }
      if (currentPos < input.length) {
        // Tail bits are placed so that shifts of 12 and 6 yield 6-bit groups: one byte b becomes b
        // << 10, and >> 12 then gives its top six bits.
        byteToInt = (input[currentPos++] & 0xff) << 10;
        if (currentPos < input.length) {
          byteToInt |= (input[currentPos] & 0xff) << 2;
        }
        if (currentPos < input.length) {
          out[out.length - 3] = o0_2.r((byteToInt >> 12));
          out[out.length - 2] = o0_2.r((byteToInt >>> 6) & 0x3f);
          out[out.length - 1] = o0_2.r(byteToInt & 0x3f);
        } else {
          out[out.length - 2] = o0_2.r((byteToInt >> 12));
          out[out.length - 1] = o0_2.r((byteToInt >>> 6) & 0x3f);
        }
      }
      encoded = new String(out, Charsets.DEFAULT);
    }
    return new Base64String(encoded);
  }
}
