package unnamed;

/**
 * Html escaping and Base64 helpers.
 */
public final class Base64Html {
  private Base64Html() {
  }

  /**
   * Replaces quotes, angle brackets, ampersands and apostrophes
   * with Html entities.
   *
   * @param input  The html input, may be null
   * @return       The escaped html, or null for null input
   */
  public static String escapeHtml(final CharSequence input) {
    if (input == null) {
      return null;
    }
    final StringBuilder result = new StringBuilder();
    final int inputLength = input.length();
    for (int index = 0; index < inputLength; index++) {
      final char charac = input.charAt(index);
      switch (charac) {
        case '>':
          result.append("&gt;");
          break;
        case '<':
          result.append("&lt;");
          break;
        case '&':
          result.append("&amp;");
          break;
        case '"':
          result.append("&quot;");
          break;
        case '\'':
          result.append("&#39;");
          break;
        default:
          result.append(charac);
      }
    }
    return result.toString();
  }

  /**
   * Converts the string to bytes and passes them to
   * {@link #encodeBytesToString(byte[], int)}.
   */
  public static String encodeStringToBase64(final String input, final int flags) {
    return encodeBytesToString(StringBytes.getBytes(input), flags);
  }

  /**
   * {@link #decodeBase64WithFlags(String, int)} with the NO_WRAP flag.
   */
  public static byte[] decodeBase64(final String input) {
    return decodeBase64WithFlags(input, android.util.Base64.NO_WRAP);
  }

  /**
   * {@link #encodeBytesToString(byte[], int)} with the NO_WRAP flag.
   */
  public static String encodeBase64(final byte[] buffer) {
    return encodeBytesToString(buffer, android.util.Base64.NO_WRAP);
  }

  /**
   * Converts the string to bytes and passes them to
   * {@link #decodeBytesWithFlags(byte[], int)}.
   */
  public static byte[] decodeBase64WithFlags(final String input, final int flags) {
    return decodeBytesWithFlags(StringBytes.getBytes(input), flags);
  }

  /**
   * {@link #encodeStringBase64WithFlags(String, int)} with the NO_WRAP flag.
   */
  public static String encodeStringToBase64Default(final String input) {
    return encodeStringBase64WithFlags(input, android.util.Base64.NO_WRAP);
  }

  /**
   * {@link #decodeBytesNullSafe(byte[], int)} with the NO_WRAP flag.
   */
  public static byte[] decodeBase64Bytes(final byte[] buffer) {
    return decodeBytesNullSafe(buffer, android.util.Base64.NO_WRAP);
  }

  /**
   * Returns null for null input, else the result of
   * {@link Base64Codec#encode} as a String.
   */
  public static String encodeBase64WithFlags(final byte[] bytes, final int flags) {
    if (bytes == null) {
      return null;
    }
    return StringBytes.newString(Base64Codec.encode(bytes, flags));
  }

  /**
   * Converts the string to bytes and passes them to
   * {@link #decodeBytesNullSafe(byte[], int)}.
   */
  public static byte[] decodeStringBase64WithFlags(final String base64Str, final int flags) {
    return decodeBytesNullSafe(StringBytes.getBytes(base64Str), flags);
  }

  /**
   * {@link #encodeStringToBase64(String, int)} with the NO_WRAP flag.
   */
  public static String encodeStringToBase64Url(final String input) {
    return encodeStringToBase64(input, android.util.Base64.NO_WRAP);
  }

  /**
   * {@link #decodeBytesWithFlags(byte[], int)} with the NO_WRAP flag.
   */
  public static byte[] decodeBase64Raw(final byte[] buffer) {
    return decodeBytesWithFlags(buffer, android.util.Base64.NO_WRAP);
  }

  /**
   * Converts the string to bytes and passes them to
   * {@link #encodeBase64WithFlags(byte[], int)}.
   */
  public static String encodeStringBase64WithFlags(final String input, final int flags) {
    return encodeBase64WithFlags(StringBytes.getBytes(input), flags);
  }

  /**
   * Returns null for null input, else the result of {@link Base64Codec#decode}.
   */
  public static byte[] decodeBytesWithFlags(final byte[] buffer, final int flags) {
    if (buffer == null) {
      return null;
    }
    return Base64Codec.decode(buffer, flags);
  }

  /**
   * {@link #decodeStringBase64WithFlags(String, int)} with the NO_WRAP flag.
   */
  public static byte[] decodeStringBase64(final String base64Str) {
    return decodeStringBase64WithFlags(base64Str, android.util.Base64.NO_WRAP);
  }

  /**
   * Returns null for null input, else the result of {@link Base64Codec#decode}.
   */
  public static byte[] decodeBytesNullSafe(final byte[] bytes, final int flags) {
    if (bytes == null) {
      return null;
    }
    return Base64Codec.decode(bytes, flags);
  }

  /**
   * Returns null for null input, else the result of
   * {@link Base64Codec#encode} as a String.
   */
  public static String encodeBytesToString(final byte[] bytes, final int flags) {
    if (bytes == null) {
      return null;
    }
    return StringBytes.newString(Base64Codec.encode(bytes, flags));
  }

  /**
   * {@link #encodeBase64WithFlags(byte[], int)} with the NO_WRAP flag.
   */
  public static String encodeBase64Default(final byte[] bytes) {
    return encodeBase64WithFlags(bytes, android.util.Base64.NO_WRAP);
  }

}
