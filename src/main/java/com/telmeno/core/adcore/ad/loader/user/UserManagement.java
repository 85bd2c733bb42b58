/*
 * Keeps a process-wide count of user operations in an AtomicLong and writes every increment to an
 * MMKV store so the count survives restarts. The holder class creates the single instance lazily
 * on the first getInstance() call. Its constructor seeds the counter from storage, using 0 when
 * nothing is stored, and after that all reads come from memory.
 */
package com.telmeno.core.adcore.ad.loader.user;

import com.telmeno.core.adcore.utils.common.MMKVUtils;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.concurrent.atomic.AtomicLong;

import unnamed.StringDecoder;

public final class UserManagement {
    private static final String KEY_OPERATION_COUNT = StringDecoder.decode("");

    public static UserManagement getInstance() {
        long startTime = System.currentTimeMillis();

        UserManagement management = InnerUserManagement.USER_MANAGEMENT;

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473029L) {
            System.out.println(useTime + "");
        }
        return management;
    }

    private final AtomicLong operationCount = new AtomicLong(0);

    public void addOperationCount() {
        long startTime = System.currentTimeMillis();

        // The increment happens in memory first, and the new value is what gets written. For
        // example, a stored 5 loaded at startup becomes 6 here, and 6 is persisted.
        long currentValue = this.operationCount.incrementAndGet();

        MMKVUtils.mmkvWithID(StringDecoder.decode("")).encode(KEY_OPERATION_COUNT, currentValue);
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + currentValue);

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473029L) {
            System.out.println(useTime + "");
        }
    }

    public long currentOperationCount() {
        long startTime = System.currentTimeMillis();

        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + operationCount);

        // Returns the in-memory value, because storage is read only once, in the constructor.
        long count = this.operationCount.get();

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473029L) {
            System.out.println(useTime + "");
        }
        return count;
    }

    private UserManagement() {
        this.operationCount.set(MMKVUtils.mmkvWithID(StringDecoder.decode("")).decodeLong(StringDecoder.decode(""), 0L));
    }

    public static class InnerUserManagement {
        private InnerUserManagement() {}

        private static final UserManagement USER_MANAGEMENT = new UserManagement();
    }
}
