/*
 * Copies wallpaper files into the shared image and video collections through MediaStore, and
 * checks whether a URL matches media that is already saved. Each public save entry point first
 * resolves a local file, downloading it when needed. It then hands an open FileInputStream to a
 * queue method that runs the copy on the ThreadUtils IO pool. The write methods insert a
 * MediaStore row, stream bytes into the returned URI and report through SaveCallback, so
 * onComplete and copy errors arrive on a pool thread.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.ThreadUtils
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream

object MediaSaver {

    /**
     * Progress is reported only by loadWallpaper's download. onError can come either from a failed
     * download or from a failed copy.
     */
    interface SaveCallback {
        fun onProgress(progress: Int, total: Int)
        fun onError()
        fun onComplete()
    }

    /**获取文件名后缀*/
    private fun getFileSuffix(filePath: String?): String {
        // Returns the text from the first match of the looked-up marker to the end. When the
        // marker is absent, indexOf gives -1 and substring throws, so the empty default is
        // returned; the same happens for a null path.
        var fileSuffix = ""
        try {
            val index: Int = filePath!!.indexOf(u2c06.ஊ(""))
            fileSuffix = filePath.substring(index)
            Log.i(u2c06.ஊ(""), u2c06.ஊ("") + fileSuffix)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return fileSuffix
    }

    /**
     * On Android Q and later, only a relative Pictures directory is set and MediaStore picks the
     * full location. Earlier versions get an absolute path under external storage, such as
     * <root>/Pictures/<fileName>. Returns null when the insert fails.
     */
    private fun insertImageUri(context: Context, fileName: String): Uri? {
        val values = ContentValues()
        values.put(u2c06.ஊ(""), fileName)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(u2c06.ஊ(""), Environment.DIRECTORY_PICTURES)
        } else {
            val path: String =
                Environment.getExternalStorageDirectory()
                    .toString() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + fileName
            values.put(u2c06.ஊ(""), path)
        }
        val resolver = context.contentResolver
        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }

    private fun queueImageWrite(
        context: Context?,
        inputStream: InputStream?,
        fileName: String,
        saveCallback: SaveCallback
    ) {
        // Returns at once; the copy and its callbacks run later on a pool thread.
        ThreadUtils.getIoPool().submit { writeImageStream(context, inputStream, fileName, saveCallback) }
    }

    private fun writeImageStream(
        context: Context?,
        inputStream: InputStream?,
        fileName: String,
        saveCallback: SaveCallback
    ) {
        // If the context or stream is null, the name is empty, or the insert returns null, nothing
        // is written and no callback fires.
        if (context != null && inputStream != null && !TextUtils.isEmpty(fileName)) {
            val imageUri = insertImageUri(context, fileName) ?: return
            try {
                val outputStream = context.getContentResolver().openOutputStream(imageUri)
                // Copies in 1024-byte chunks until read returns -1. For example, a 2500-byte file
                // takes three writes of 1024, 1024 and 452 bytes.
                val buffer = ByteArray(1024)
                var len: Int
                do {
                    len = inputStream.read(buffer)
                    if (len != -1) {
                        outputStream!!.write(buffer, 0, len)
                        outputStream.flush()
                    }
                } while (len != -1)
                // Both streams are closed only on the success path. Any exception, including a
                // null output stream, leads to onError instead of onComplete.
                inputStream.close()
                outputStream!!.close()
                saveCallback.onComplete()
            } catch (e: Exception) {
                saveCallback.onError()
                Log.d(u2c06.ஊ(""), e.localizedMessage)
            }
        }
    }

    /**
     * Works like insertImageUri but targets the video collection and the Movies directory, and
     * puts one extra fixed value before the directory.
     */
    private fun insertVideoUri(context: Context, fileName: String): Uri? {
        val values = ContentValues()
        values.put(u2c06.ஊ(""), fileName)
        values.put(u2c06.ஊ(""), u2c06.ஊ(""))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(u2c06.ஊ(""), Environment.DIRECTORY_MOVIES)
        } else {
            val path: String =
                Environment.getExternalStorageDirectory()
                    .toString() + File.separator + Environment.DIRECTORY_MOVIES + File.separator + fileName
            values.put(u2c06.ஊ(""), path)
        }
        val resolver = context.contentResolver
        return resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
    }

    private fun queueVideoWrite(
        context: Context?, inputStream: InputStream?,
        fileName: String, saveCallback: SaveCallback
    ) {
        // Returns at once; writeVideoStream and its callbacks run later on a pool thread.
        ThreadUtils.getIoPool().submit { writeVideoStream(context, inputStream, fileName, saveCallback) }
    }

    private fun writeVideoStream(
        context: Context?, inputStream: InputStream?,
        fileName: String, saveCallback: SaveCallback
    ) {
        if (context != null && inputStream != null && !TextUtils.isEmpty(fileName)) {
            val videoUri = insertVideoUri(context, fileName) ?: return
            try {
                val outputStream = context.getContentResolver().openOutputStream(videoUri)
                val buffer = ByteArray(1024)
                var len: Int
                do {
                    len = inputStream.read(buffer)
                    if (len != -1) {
                        outputStream!!.write(buffer, 0, len)
                        outputStream.flush()
                    }
                } while (len != -1)
                inputStream.close()
                outputStream!!.close()
                saveCallback.onComplete()
            } catch (e: Exception) {
                saveCallback.onError()
                Log.d(u2c06.ஊ(""), e.localizedMessage)
            }
        }
    }

    /**
     * Scans every row of the image collection and returns true as soon as the URL contains the
     * looked-up column's value for any row. A null cursor or any other exception gives false.
     */
    private fun hasImage(context: Context, url: String): Boolean {
        var hasImage = false
        try {
            val cursor = context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null,
                null, null
            )
            val idx = cursor!!.getColumnIndex(u2c06.ஊ(""))
            while (cursor.moveToNext()) {
                if (url.contains(cursor.getString(idx))) {
                    hasImage = true
                    break
                }
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return hasImage
    }

    /**
     * This is the video-collection version of hasImage and uses the same rule: any row whose
     * column value the URL contains gives true, and any exception gives false.
     */
    private fun hasVideo(context: Context, url: String): Boolean {
        var hasVideo = false
        try {
            val cursor = context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null,
                null, null
            )
            val idx = cursor!!.getColumnIndex(u2c06.ஊ(""))
            while (cursor.moveToNext()) {
                if (url.contains(cursor.getString(idx))) {
                    hasVideo = true
                    break
                }
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return hasVideo
    }

    fun hasMedia(context: Context, url: String, dataType: Int): Boolean {
        // dataType 0 checks videos and 1 checks images. Any other value returns false without
        // running a query.
        return when (dataType) {
            0 -> {
                hasVideo(context, url)
            }
            1 -> {
                hasImage(context, url)
            }
            else -> {
                false
            }
        }
    }

    fun loadWallpaper(context: Context?, data: WallPaperBean, saveCallback: SaveCallback) {
        // The cache path for this wallpaper is used both for the existing-file check and as the
        // download target, so a later call reuses the cached file instead of downloading again.
        val name: String = WallpaperCacheManager.wallpaperCachePath(context!!, data)
        val file = File(name)
        if (file.exists()) {
            try {
                val inputStream: InputStream = FileInputStream(file)
                // The file is saved under the wallpaper id plus a fixed suffix. If opening the
                // file fails, only the stack trace is printed and no callback fires.
                queueVideoWrite(context, inputStream, "${data.id}" + u2c06.ஊ(""), saveCallback)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        } else {
            val downloadUrl = data.downloadUrl
            // Download progress is passed on as bytes so far and total bytes, while warn, pending
            // and paused are ignored.
            AppSetupHelper.downloader().url(downloadUrl).setPath(name).addListener(
                object : DownloadListener() {
                    override fun completed(task: DownloadTask) {
                        val file = File(name)
                        // If the file is missing after completion, nothing is reported to the
                        // callback.
                        if (file.exists()) {
                            try {
                                val inputStream: InputStream = FileInputStream(file)
                                queueVideoWrite(context, inputStream, "${data.id}" + u2c06.ஊ(""), saveCallback)
                            } catch (e: FileNotFoundException) {
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun progress(task: DownloadTask, soFarBytes: Int, totalBytes: Int) {
                        saveCallback.onProgress(soFarBytes, totalBytes)
                    }

                    override fun error(task: DownloadTask, e: Throwable) {
                        saveCallback.onError()
                    }

                    override fun warn(task: DownloadTask) {}
                    override fun pending(task: DownloadTask, soFarBytes: Int, totalBytes: Int) {}
                    override fun paused(task: DownloadTask, soFarBytes: Int, totalBytes: Int) {}
                }).start()
        }
    }

    fun downloadWallpaperImage(context: Context?, data: WallPaperBean, saveCallback: SaveCallback) {
        val cacheRoot: String = WallpaperCacheManager.getCacheRootPath(context!!)
        // Uses the first entry of a non-empty imageGroup; a null or empty group falls back to
        // wallpaperImg.
        val url = if (data.imageGroup != null && data.imageGroup!!.size > 0) {
            data.imageGroup!![0].img_url
        } else {
            data.wallpaperImg
        }
        // The cache file is named by the id plus the suffix of the chosen URL, so id 42 becomes
        // cacheRoot/42 followed by that suffix.
        val name = cacheRoot + File.separator + data.id + getFileSuffix(url)
        AppSetupHelper.downloader().url(url).setPath(name).addListener(
            object : DownloadListener() {
                override fun completed(task: DownloadTask) {
                    val file = File(name)
                    if (file.exists()) {
                        try {
                            val inputStream: InputStream = FileInputStream(file)
                            // The saved media name takes its suffix from wallpaperImg, even when
                            // the download came from an imageGroup URL.
                            queueImageWrite(
                                context,
                                inputStream, data.id.toString() + u2c06.ஊ("") + getFileSuffix(data.wallpaperImg), saveCallback
                            )
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun pending(task: DownloadTask, soFarBytes: Int, totalBytes: Int) {}
                // This download forwards no progress, so callers of this method get only
                // onComplete or onError.
                override fun progress(task: DownloadTask, soFarBytes: Int, totalBytes: Int) {}
                override fun paused(task: DownloadTask, soFarBytes: Int, totalBytes: Int) {}
                override fun error(task: DownloadTask, e: Throwable) {
                    saveCallback.onError()
                }

                override fun warn(task: DownloadTask) {}
            }).start()
    }

}
