package unnamed;

import com.blankj.utilcode.util.SPUtils;

import java.util.UUID;

/** A stand-by identifier of this install, made once and kept. */
public final class IdProvider {

    private static final String KEY = "install_id";

    public static String getIdentifier() {
        String id = SPUtils.getInstance().getString(KEY);
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            SPUtils.getInstance().put(KEY, id);
        }
        return id;
    }
}
