/*
 * Work goes to one of three executors, each created on first use: a bounded pool for background
 * downloads, an unbounded cached pool, and a main-looper Handler for UI work.
 */
package com.dalritro.pipi.wallpaper.base.expand

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

private val cachedExecutors by lazy {
    Executors.newCachedThreadPool()
}

//下载线程池
private val downloadExecutors by lazy {
    // A SynchronousQueue holds no tasks, so each task needs a free or new thread; once 20 threads
    // are busy, further tasks are rejected by the default policy with RejectedExecutionException.
    ThreadPoolExecutor(
        5, //核心线程数
        20, //最大线程数
        60,//持有时间
        TimeUnit.SECONDS,
        SynchronousQueue<Runnable>(),
        Executors.defaultThreadFactory()
    )
}

//主线程操作
private val mainExecutors by lazy {
    Handler(Looper.getMainLooper())
}


//跑在后台线程,一般是下载任务
fun runInBackground(block: () -> Unit): Unit {
    downloadExecutors.execute {
        block()//跑在线程池
    }
}

fun runOnMainThread(block: () -> Unit) {
    mainExecutors.post {
        block()//执行
    }
}

fun runOnCachedThread(block: () -> Unit) {
    cachedExecutors.execute {
        block.invoke()//跑在线程池
    }
}
