package unnamed;

/**
 * Another name of the string hiding: each call goes to {@link StringDecoder}, which hands its input back.
 */
public final class StringDecryptor {

    public static String decode(String encoded) {
        return StringDecoder.decode(encoded);
    }

    public static String decrypt(String encoded) {
        return StringDecoder.decrypt(encoded);
    }

    public static String decryptString(String encoded) {
        return StringDecoder.decode(encoded);
    }
}
