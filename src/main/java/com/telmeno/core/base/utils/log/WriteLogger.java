/*
 * Appends lines to a log file under the app's external files directory on utilcode's IO thread
 * pool. writeContent returns at once and reports nothing back. Before each append, a file that has
 * grown past DEFAULT_LOG_FILE_SIZE is deleted, so the log starts over instead of growing without
 * bound.
 */
package com.telmeno.core.base.utils.log;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.FileUtil;

import java.io.File;

import unnamed.StringDecoder;

public class WriteLogger {

    /**
     * 256 * 1024 * 1024 = 268,435,456 bytes. The product still fits in an int before it is widened
     * to long.
     */
    private static final long DEFAULT_LOG_FILE_SIZE = 256 * 1024 * 1024;
    private static final String DEFAULT_LOG_FILE_NAME = StringDecoder.decode("");


    private final String mFileName;

    public WriteLogger(@Nullable String fileName) {
        // A null or empty name falls back to a name from a decoded constant.
        if (TextUtils.isEmpty(fileName)) {
            mFileName = StringDecoder.decode("");
        } else {
            mFileName = fileName;
        }
    }

    public void writeContent(String content) {
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                // The Application comes from the registered IModuleSceneAdService; while it is
                // null, the line is dropped.
                Context context = ModuleService.getService(IModuleSceneAdService.class).getApplication();
                if (context == null) {
                    return null;
                }
                File logFile = new File(context.getExternalFilesDir(StringDecoder.decode("")), mFileName);
                // getFileSize gives 0 for a missing file, so the first write simply creates it.
                long fileSize = FileUtil.getFileSize(logFile);

                // The size is checked before appending, so the file can pass the limit by one line
                // before the next write removes it.
                if (logFile.exists() && fileSize > DEFAULT_LOG_FILE_SIZE) {
                    FileUtil.deleteFile(logFile.getPath());
                }
                // true appends, with one newline added per call.
                FileIOUtils.writeFileFromString(logFile, content + "\n", true);
                return null;
            }

            // Results, cancellation and failures are not passed on anywhere.
            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {

            }
        });

    }
}
