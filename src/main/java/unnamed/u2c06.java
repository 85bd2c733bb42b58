package unnamed;

/**
 * Another name of the string hiding: each call goes to {@link StringDecoder}, which hands its input back.
 */
public final class u2c06 {

    public static String ஊ(String encoded) {
        return StringDecoder.decode(encoded);
    }
}
