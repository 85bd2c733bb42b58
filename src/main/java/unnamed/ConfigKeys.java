/*
 * Holds thirteen string constants, KEY_01 to KEY_13. Each is computed once by StringDecoder.decode
 * when the interface is initialized, and callers then use them as shared key values.
 */
package unnamed;

public interface ConfigKeys {

    String KEY_01 = StringDecoder.decode("");
    String KEY_02 = StringDecoder.decode("");
    String KEY_03 = StringDecoder.decode("");
    String KEY_04 = StringDecoder.decode("");
    String KEY_05 = StringDecoder.decode("");

    String KEY_06 = StringDecoder.decode("");

    String KEY_07 = StringDecoder.decode("");

    String KEY_08 = StringDecoder.decode("");

    String KEY_09 = StringDecoder.decode("");
    String KEY_10 = StringDecoder.decode("");

    String KEY_11 = StringDecoder.decode("");

    String KEY_12= StringDecoder.decode("");
    String KEY_13= StringDecoder.decode("");
}
