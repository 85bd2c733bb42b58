package com.telmeno.core.base.common;

import android.os.Environment;

public interface IConstants {
    interface Path {
        /** Where downloaded APKs are kept. */
        String DOWNLOAD_APP_PATH = Environment.DIRECTORY_DOWNLOADS;
    }
}
