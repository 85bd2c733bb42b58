package unnamed;

/**
 * 字符串解密工具方法类
 */
public final class StringDecoder {

    private static final Decoder decoder = new Decoder();

    public static String decode(String encoded) {
        return decoder.decodePrimary(encoded, "952000434");
    }

    public static String decodeSecondary(String encoded) {
        return decoder.decodeAlternate(encoded, "952000434");
    }

    public static String decrypt(String encoded) {
        return decoder.decodePrimary(encoded, "952000434");
    }

    public static String deserialization(String encoded) {
        return decoder.decodePrimary(encoded, "952000434");
    }

    public static String decodeBase64(String encoded) {
        return decoder.decodePrimary(encoded, "952000434");
    }

    public static boolean isDecodable(String encoded) {
        return decoder.isValid(encoded, "952000434");
    }
}
