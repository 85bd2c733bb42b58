package unnamed;

/**
 * Provides helper methods for encoding bytes to hex-format and decoding hex-format to bytes.
 **/
public class HexCodec {
  private static final char[] LOWER_HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
  private static final char[] UPPER_HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

  /**
   * Encode bytes to hex-format String.
   *
   * @param byteArray   bytes need encoding
   * @param lowerCase   If true, encode to lower-case hex-format,
   *                    else, encode to upper-case
   * @return Hex-format String
   */
  public static String encodeToHex(byte[] byteArray, boolean lowerCase) {
    return encodeWithDigits(byteArray, lowerCase ? LOWER_HEX_DIGITS : UPPER_HEX_DIGITS);
  }

  /**
   * Decode hex-format chars to bytes.
   *
   * @param hexContent the hex-format chars
   * @return Decoded bytes
   */
  public static byte[] decodeHex(char[] hexContent) {
    int length = hexContent.length;
    if ((length & 1) != 0) {
      throw new RuntimeException(StringDecoder.decode(""));
    }

    byte[] result = new byte[length >> 1];
    int i = 0;
    int j = 0;

    while (i < length) {
      int value = hexDigitValue(hexContent[i], i) << 4;
      i++;
      value |= hexDigitValue(hexContent[i], i);
      i++;
      result[j] = (byte) (value & 0xff);
      j++;
    }

    return result;
  }

  private static String encodeWithDigits(byte[] byteArray, char[] hexDigits) {
    return new String(encodeBytesWithDigits(byteArray, hexDigits));
  }

  /**
   * Encode bytes to lower-case hex-format.
   *
   * @param byteArray   bytes need encoding
   * @return            Hex-format chars
   */
  public static char[] encodeHex(final byte[] byteArray) {
    return encodeHexChars(byteArray, true);
  }

  /**
   * Writes the int as at least four hex digits after a prefix.
   *
   * @param value  an integer
   * @return       The escaped form of the int input
   */
  public static String intToUnicodeEscape(int value) {
    StringBuilder builder = new StringBuilder(6);
    builder.append(StringDecoder.decode(""));

    String hex = Integer.toHexString(value);
    int length = hex.length();
    if (length < 4) {
      builder.append(StringDecoder.decode(""), 0, 4 - length);
    }

    builder.append(hex);
    return builder.toString();
  }

  /**
   * Writes the char as four lower-case hex digits after a prefix.
   *
   * @param value  a char
   * @return       The escaped form of the char input
   */
  public static String charToUnicodeEscape(char value) {
    StringBuilder builder = new StringBuilder(6).append(StringDecoder.decode(""));
    char[] digits = LOWER_HEX_DIGITS;
    builder.append(digits[(value >> 12) & 0xf])
        .append(digits[(value >> 8) & 0xf])
        .append(digits[(value >> 4) & 0xf])
        .append(digits[(value) & 0xf]);
    return builder.toString();
  }

  /**
   * Transform byte-array to lower-case hex-format String.
   *
   * @param bytes  byte-array
   * @return       lower-case hex-format String
   */
  public static String toLowerHexString(byte[] bytes) {
    return encodeToHex(bytes, true);
  }

  /**
   * Encode bytes to hex-format(upper|lower case).
   *
   * @param byteArray     byte-array
   * @param lowerCase     If true, use lower-case hex-digits for encoding,
   *                      else, use upper-case hex-digits for encoding
   * @return              hex-format chars
   */
  public static char[] encodeHexChars(final byte[] byteArray, final boolean lowerCase) {
    return encodeBytesWithDigits(byteArray, lowerCase ? LOWER_HEX_DIGITS : UPPER_HEX_DIGITS);
  }

  private static char[] encodeBytesWithDigits(byte[] byteArray, char[] hexDigits) {
    final int length = byteArray.length;
    final char[] r = new char[(length << 1)];
    int j = 0;
    for (int i = 0; i < length; i++) {
      r[j++] = hexDigits[(byteArray[i] & 0xF0) >>> 4];
      r[j++] = hexDigits[byteArray[i] & 0x0F];
    }
    return r;
  }

  private static int hexDigitValue(char ch, int index) {
    final int digit = Character.digit(ch, 16);
    if (digit == -1) {
      throw new RuntimeException(StringDecoder.decode("") + ch + StringDecoder.decode("") + index);
    }
    return digit;
  }

  /**
   * Detect whether the string has a hex prefix.
   *
   * @param value  the string to be detected
   * @return       If true, the string has a hex prefix,
   *               else, returns false
   */
  public static boolean hasHexPrefix(String value) {
    int offset = (value.startsWith(StringDecoder.decode(""))) ? 1 : 0;
    return (value.startsWith(StringDecoder.decode(""), offset))
        || (value.startsWith(StringDecoder.decode(""), offset))
        || (value.startsWith(StringDecoder.decode(""), offset));
  }
}
