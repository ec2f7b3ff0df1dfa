/*
 * Uploads local files by HTTP PUT to given URLs with one shared, lazily built OkHttpClient. Each
 * call is wrapped in RxObjectStorageObservable, and one Response is emitted per file. The batch
 * overload fans out with flatMap, so uploads run at the same time on io threads and responses
 * arrive in finish order, not input order. The single-file overload wraps one path and URL into
 * the same pair shape.
 */
package com.mimenex.base.manager

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * 上传对象存储
 */
@Suppress("MemberVisibilityCanBePrivate")
object RxObjectStorage {

    /**
     * Runs on first access of this object and sets the process-wide RxJava handler, replacing any
     * earlier one, so errors that can't be delivered are logged instead of crashing.
     */
    init {
        RxJavaPlugins.setErrorHandler { e: Throwable ->
            // 记录日志
            LogUtils.e(e)
        }
    }


    /**
     * Each limit is 150 seconds, and BODY logging writes whole request and response bodies to the
     * log.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().apply {
            readTimeout(150, TimeUnit.SECONDS)//设置读取超时时间
            writeTimeout(150, TimeUnit.SECONDS)//设置写的超时时间
            connectTimeout(150, TimeUnit.SECONDS)//设置连接超时时间
            callTimeout(150, TimeUnit.SECONDS)//设置调用超时时间
            addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
            retryOnConnectionFailure(true)
        }.build()
    }


    /**
     * PUT-批量文件上传
     *
     *
     * @param pairs ( url, File )
     * @return Response
     */
    fun put(pairs: List<Pair<String, File>>): Observable<Response> {
        // An empty list completes at once without sending a request.
        return Observable.fromIterable(pairs)
            .subscribeOn(Schedulers.io())
            .flatMap { file -> // put文件
                val request = Request.Builder().apply {
                    url(file.first)
                    addHeader("Content-Type", "multipart/form-data")
                    put(file.second.asRequestBody("application/octet-stream".toMediaTypeOrNull()))
                }.build()
                RxObjectStorageObservable(okHttpClient.newCall(request)).subscribeOn(Schedulers.io())
            }
    }


    /**
     * PUT-文件上传
     *
     *
     * @param filePath 文件路径
     * @param putUrl The url of put
     * @return Response
     */
    fun put(filePath: String, putUrl: String): Observable<Response> {
        // Emits exactly one pair and then completes, so the flatMap below sends one request.
        return Observable.create<Pair<String, File>> { emitter ->
            emitter.onNext(
                Pair(
                    putUrl,
                    FileUtils.getFileByPath(filePath)
                )
            )
            emitter.onComplete()
        }.subscribeOn(
            Schedulers.io()
        )
            .flatMap { file -> // put文件
                val request = Request.Builder().apply {
                    url(file.first)
                    addHeader("Content-Type", "multipart/form-data")
                    put(file.second.asRequestBody("application/octet-stream".toMediaTypeOrNull()))
                }.build()
                RxObjectStorageObservable(okHttpClient.newCall(request)).subscribeOn(Schedulers.io())
            }
    }
}
