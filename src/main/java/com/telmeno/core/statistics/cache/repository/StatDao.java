/*
 * Lazily builds one Room StatDatabase per process, naming its file from the current process name,
 * or the package name when that is unknown, after two regex replacements and a fixed prefix.
 */
package com.telmeno.core.statistics.cache.repository;

import android.content.Context;

import androidx.room.Room;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.device.AppUtils;

import unnamed.StringDecoder;

public class StatDao {

    /**
     * Volatile so the double-checked lock below publishes a fully constructed instance.
     */
    private static volatile StatDao sInstance;
    private final StatDatabase mDatabase;

    private StatDao() {
        // Needs the module service to be registered before the first call, since its context opens
        // the database.
        IModuleSceneAdService service =  ModuleService.getService(IModuleSceneAdService.class);
        Context context = service.getApplicationContext();
        String processName = AppUtils.getCurProcessName(context);
        if (processName == null) {
            processName = context.getPackageName();
        }
        String dbName = processName
                .replaceAll(StringDecoder.decode(""), StringDecoder.decode(""))
                .replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
        mDatabase = Room.databaseBuilder(context, StatDatabase.class, StringDecoder.decode("") + dbName).build();
    }

    public static IStatDao getInstance() {
        return getInstanceDatabase().statDao();
    }

    public static StatDatabase getInstanceDatabase() {
        // Checked again under the lock so concurrent first callers build only one database.
        if (sInstance == null) {
            synchronized (StatDao.class) {
                if (sInstance == null) {
                    sInstance = new StatDao();
                }
            }
        }
        return sInstance.mDatabase;
    }
}
