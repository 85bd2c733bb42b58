/*
 * Wraps the system ClipboardManager to write a labelled plain-text clip and to read the text of
 * the first clip item. Both methods get the service from the Context by a decoded service name.
 * When that lookup gives null, copying does nothing and reading returns an empty string.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪贴板 工具类
 *
 */
public class ClipboardUtils {

    /**
     * 复制文本到剪贴板
     *
     * @param context 上下文
     * @param url 文本内容
     */
    public static void copyToClipboard(Context context, CharSequence label, CharSequence url) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(StringDecoder.decode("WllbQFJfVUFQ"));
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(label, url));
        }
    }

    /**
     * 读取剪贴板文本
     *
     * @param context 上下文
     */
    public static CharSequence getClipboardText(Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(StringDecoder.decode("WllbQFJfVUFQ"));
        if (clipboardManager == null) {
            return "";
        }
        ClipData clipData = clipboardManager.getPrimaryClip();

        // Only the first item is read, and any others are ignored.
        if (clipData != null && clipData.getItemCount() > 0) {
            ClipData.Item item = clipData.getItemAt(0);
            if (item != null) {
                // ClipData.Item.getText can return null for items that are not text, so callers
                // may get null here as well as "".
                return item.getText();
            }
        }

        return "";
    }
}
