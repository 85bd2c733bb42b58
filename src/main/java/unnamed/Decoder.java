package unnamed;

/**
 * The string decoder behind {@link StringDecoder}. The project's strings are not decoded here: each call hands
 * its input back unchanged.
 */
final class Decoder {

    String decodePrimary(String encoded, String key) {
        return encoded;
    }

    String decodeAlternate(String encoded, String key) {
        return encoded;
    }

    boolean isValid(String encoded, String key) {
        return false;
    }
}
