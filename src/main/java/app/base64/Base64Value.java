package app.base64;

import androidx.datastore.preferences.protobuf.o0_2;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Arrays;

/// A Base64-encoded value kept as its text form.

public class Base64Value implements Serializable {
  /**
   * Never null, because the constructor rejects null; hashCode and equals dereference it directly.
   */
  public final String value;

  /// Construct a new Base64 value.
  ///
  /// @param value
  ///   the Base64 value to store

  public Base64Value(String value) {
    if (value == null) {
      throw new IllegalArgumentException("The Base64 value must not be null");
    }
    this.value = value;
  }

  /// ## State and Utility Methods

  public final String toString() {
    return value;
  }

  public final int hashCode() {
    return value.hashCode();
  }

  public boolean equals(Object obj) {
    if (obj instanceof Base64Value) {
      Base64Value other = (Base64Value)obj;
      return value.equals(other.value);
    } else {
      return false;
    }
  }

  /// ## Decoding
  ///
  /// Decodes the value to a [byte] array. Both the standard and the URL-safe
  /// alphabet are accepted; characters outside them are skipped.

  public final byte[] decode() {
    String input = value;
    // Empty text decodes to an empty array.
    if (input == null || input.isEmpty()) {
      return new byte[0];
    }
    byte[] bytes = input.getBytes(Charsets.DEFAULT);
    int length = bytes.length;
    // Upper bound of six bits per character: 8 characters give 48 bits, which is 6 bytes. Skipped
    // characters shorten the real output, hence the final copy.
    long decodedLength = (long)length * 6 >> 3;
    int outputLength = (int)decodedLength;
    if (outputLength != decodedLength) {
      throw new IllegalArgumentException(decodedLength
          + " cannot be cast to int without changing its value.");
    }
    byte[] decoded = new byte[outputLength];
    int outputIndex = 0;
    int position = 0;
    while (position < bytes.length) {
      int decodedWord = 0;
      int index = 0;
      // Collects up to four accepted characters; skipped characters do not count toward the group.
      while (index < 4 && position < length) {
        byte source = bytes[position++];
        int isUppercase = o0_2.P(source, '@') & o0_2.Q(source, '[');
        int isLowercase = o0_2.P(source, '`') & o0_2.Q(source, '{');
        int isNumber = o0_2.P(source, '/') & o0_2.Q(source, ':');
        int isStandardPunct = o0_2.O(source, '-') | o0_2.O(source, '+');
        int isUnderscore = o0_2.O(source, '_');
        int isSlashOrUnderscore = o0_2.O(source, '/') | isUnderscore;
        // Negative when the character belongs to neither alphabet.
        int current = o0_2.R(isUppercase, source - 'A', 0) |
            o0_2.R(isLowercase, source - 'G', 0) |
            o0_2.R(isNumber, source + 4, 0) |
            o0_2.R(isStandardPunct, 62, 0) |
            o0_2.R(isSlashOrUnderscore, 63, 0) |
            o0_2.R(isUppercase |
            isLowercase |
            isNumber |
            isStandardPunct |
            isSlashOrUnderscore, 0, -1);
        if (current >= 0) {
          // Packs from the top: index 0 fills bits 18-23 and index 3 fills bits 0-5.
          decodedWord |= current << 18 - (index * 6);
          index++;
        }
      }
      // n accepted characters yield n-1 bytes, so missing padding is accepted and a lone trailing
      // character adds nothing.
      if (index >= 2) decoded[outputIndex++] = (byte)(decodedWord >> 16);
      if (index >= 3) decoded[outputIndex++] = (byte)(decodedWord >> 8);
      if (index >= 4) decoded[outputIndex++] = (byte)decodedWord;
    }
    return Arrays.copyOf(decoded, outputIndex);
  }

  /// Decodes to a non-negative [BigInteger].

  public final BigInteger decodeToBigInteger() {
    // Signum 1 reads the bytes as an unsigned big-endian magnitude, so a leading 0x80 stays
    // positive; empty input gives zero.
    return new BigInteger(1, decode());
  }
}
