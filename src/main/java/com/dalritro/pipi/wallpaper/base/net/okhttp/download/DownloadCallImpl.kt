/*
 * Wraps one download task for a URL and republishes its listener callbacks as LiveData, so UI code
 * can observe progress, success and failure. The constructor configures the task at once, but
 * startDownload must be called to run it. Each callback updates a shared Progress object and posts
 * it. Completion and errors also post to their own streams before the final progress state.
 * getProgress reads counters directly and does not use the listener.
 */
package com.dalritro.pipi.wallpaper.base.net.okhttp.download

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkError
import com.dalritro.pipi.wallpaper.base.net.retrofit.callback.NetworkObserver

import unnamed.AppSetupHelper
import unnamed.DownloadCall
import unnamed.DownloadIdUtils
import unnamed.DownloadListener
import unnamed.DownloadManager
import unnamed.DownloadResult
import unnamed.DownloadSegment
import unnamed.DownloadTask
import unnamed.StringDecoder

class DownloadCallImpl(url: String) : DownloadCall<DownloadResult> {

    /**
     * The task is created once per instance from the URL, and all configuration and status queries
     * below go through it.
     */
    private val task = AppSetupHelper.getInstance().create(url)

    companion object {

        // The same derived path is passed to setPath in init.
        fun getSavePath(url: String): String = DownloadIdUtils.getSavePath(url)

        fun getFileName(url: String): String = DownloadIdUtils.getFileName(url)

    }

    /**
     * Each stream is created lazily on first use, by either an observer or a listener callback,
     * and both then share that one instance.
     */
    private val onSuccess = lazy {
        MutableLiveData<DownloadResult>()
    }

    private fun getSuccessLiveData(): MutableLiveData<DownloadResult> {
        return onSuccess.value
    }

    private val onFailure = lazy {
        MutableLiveData<NetworkError>()
    }

    private fun getFailureLiveData(): MutableLiveData<NetworkError> {
        return onFailure.value
    }

    private val onProgress = lazy {
        MutableLiveData<Progress>()
    }

    private fun getProgressLiveData(): MutableLiveData<Progress> {
        return onProgress.value
    }

    init {
        task
            .addHeader(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            .setConnectionTimeout(800)
            .setReadTimeout(1000)
            .setRetryTimes(100)
            .setPath(getSavePath(url))
            .setForceReDownload(true)
            .setListener(object : DownloadListener {

                // One Progress instance is reused across all callbacks, so observers receive the
                // same object with its fields overwritten. State codes here are 0 for pending or
                // warn, 1 started, 2 connected, 3 progress, 4 error and 5 completed.
                private val progressInfo = Progress()

                override fun started(downloadTask: DownloadTask) {
                    progressInfo.state = 1
                    getProgressLiveData().postValue(progressInfo)
                }

                override fun connected(
                    downloadTask: DownloadTask,
                    soFar: Long,
                    total: Long
                ) {
                    progressInfo.state = 2
                    getProgressLiveData().postValue(progressInfo)

                }

                override fun warn(downloadTask: DownloadTask) {
                    progressInfo.state = 0
                    getProgressLiveData().postValue(progressInfo)
                }

                override fun pending(
                    downloadTask: DownloadTask,
                    soFar: Long,
                    total: Long
                ) {
                    progressInfo.state = 0
                    getProgressLiveData().postValue(progressInfo)

                }

                override fun completed(downloadTask: DownloadTask) {
                    val result = DownloadResult(
                        downloadTask.targetFilePath
                    )
                    // Success is posted before the state 5 progress update, so both streams report
                    // the finish.
                    getSuccessLiveData().postValue(result)
                    progressInfo.state = 5
                    getProgressLiveData().postValue(progressInfo)

                }

                override fun progress(
                    downloadTask: DownloadTask,
                    soFar: Long,
                    total: Long
                ) {
                    progressInfo.state = 3
                    // soFar and total change only here, and other states keep the values from the
                    // last progress callback.
                    progressInfo.soFar = soFar
                    progressInfo.total = total
                    // postValue hands off to the main thread, so progress posts that arrive before
                    // it runs collapse into the latest value.
                    getProgressLiveData().postValue(progressInfo)
                }

                override fun error(
                    downloadTask: DownloadTask,
                    throwable: Throwable
                ) {
                    getFailureLiveData().postValue(
                        NetworkError(throwable)
                    )
                    progressInfo.state = 4
                    getProgressLiveData().postValue(progressInfo)

                }

            })
    }

    /**
     * The isRunning check stops repeated calls from starting the same task twice.
     */
    fun startDownload() {
        if (!task.isRunning) {
            task.start()
        }
    }

    override fun cancel() {
        task.pause()
    }

    /**
     * Returns the downloaded fraction as a Double. For example, soFar 250 of total 1000 gives
     * 0.25. Multiplying by 1.0 forces Double division, because Long division would truncate the
     * result to 0.
     */
    fun getProgress(): Double {
        val id = task.id
        val soFar = AppSetupHelper.getInstance().getSoFar(
            id
        )
        val total = AppSetupHelper.getInstance().getTotal(
            id
        )
        if (total != 0L) {
            return 1.0 * soFar / total
        }
        // No live total known: fall back to the stored download record
        val store = DownloadManager.getInstance().getStore()
        val model = store.find(
            id
        )
        // A missing record or a zero total yields 0.0, which also avoids dividing by zero.
        return if (model == null || model.total == 0L) {
            0.0
        } else {
            val connectionCount = model.connectionCount
            when {
                // Multi-connection records keep progress per segment, and the sum is used only
                // when every segment is present. For example, three segments with 100, 200 and 300
                // downloaded of a 1200 total give 0.5, while finding two of three segments gives
                // 0.0.
                connectionCount > 1 -> {
                    val segments = store.getSegments(
                        id
                    )
                    if (segments != null && segments.size == connectionCount) {
                        val s: Long =
                            DownloadSegment.sumDownloaded(
                                segments
                            )
                        (1.0) * (s) / (model.total)
                    } else {
                        0.0
                    }
                }
                else -> {
                    (1.0) * (model.soFar) / (model.total)
                }
            }
        }
    }

    fun isRunning() = task.isRunning

    /**
     * Each observe method returns this so registrations can be chained. Owner-bound observers are
     * removed when the owner is destroyed, and a late observer receives the most recently posted
     * value.
     */
    override fun observeProgress(
        owner: LifecycleOwner,
        observer: NetworkObserver<Progress>
    ): DownloadCall<DownloadResult> {
        getProgressLiveData().observe(
            owner, observer
        )
        return this
    }

    /**
     * Forever observers stay registered regardless of lifecycle, and nothing in this class removes
     * them.
     */
    override fun observeProgressForever(
        observer: NetworkObserver<Progress>
    ): DownloadCall<DownloadResult> {
        getProgressLiveData().observeForever(
            observer
        )
        return this
    }

    override fun observeSuccess(
        owner: LifecycleOwner,
        observer: Observer<DownloadResult>
    ): DownloadCall<DownloadResult> {
        getSuccessLiveData().observe(
            owner, observer
        )
        return this
    }

    override fun observeSuccessForever(
        observer: Observer<DownloadResult>
    ): DownloadCall<DownloadResult> {
        getSuccessLiveData().observeForever(
            observer
        )
        return this
    }


    override fun observeFailure(
        owner: LifecycleOwner,
        observer: Observer<NetworkError>
    ): DownloadCall<DownloadResult> {
        getFailureLiveData().observe(
            owner, observer
        )
        return this
    }

    override fun observeFailureForever(
        observer: Observer<NetworkError>
    ): DownloadCall<DownloadResult> {
        getFailureLiveData().observeForever(
            observer
        )
        return this
    }

}
