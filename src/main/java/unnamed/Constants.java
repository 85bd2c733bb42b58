/*
 * Holds three name strings, each built by StringDecoder.decode.
 */
package unnamed;

public interface Constants {

    interface Names {
        String FIRST = StringDecoder.decode("");
        String SECOND = StringDecoder.decode("");
        String THIRD = StringDecoder.decode("");
    }

}
