/*
 * Groups string constants, each computed once when the interface initializes by calling
 * StringDecoder.decode, with a nested interface holding the group keys.
 */
package unnamed;

public interface ConstantKeys {

    String KEY_FIRST = StringDecoder.decode("");//第一
    String KEY_SECOND = StringDecoder.decode("");//第二
    String KEY_THIRD = StringDecoder.decode("");//第三
    String KEY_FOURTH = StringDecoder.decode("");//第四


    interface GroupKeys {
        String GROUP_KEY_FIRST = StringDecoder.decode("");//第一
        String GROUP_KEY_SECOND = StringDecoder.decode("");//第二
        String GROUP_KEY_THIRD = StringDecoder.decode("");//第三
    }
}
