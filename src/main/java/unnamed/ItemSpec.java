package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * detail: Item配置类
 */
public interface ItemSpec extends Base {

    /**
     * 获取类型
     *
     * @return ItemType
     */
    @NotNull
    ItemType getType();

    /**
     * 是否 Enabled
     *
     * @return true enabled, false disabled
     */
    boolean isEnabled();

    /**
     * 是否 Visible
     *
     * @return true visible, false invisible
     */
    boolean isVisible();
}
