/*
 * Builds OkHttp clients and Retrofit instances by running a configuration lambda on a fresh
 * builder, with defaults of 10-second timeouts, body-level logging and a Gson converter. Extension
 * functions add interceptors that put fixed headers or query parameters on every request, or
 * rewrite a request's host. Host rewriting reads a map filled by addDynamicHostInterceptor: a
 * request carrying the HOST_NAME header loses that header and gets the mapped host in its URL. The
 * map is shared by every client built here.
 */
package com.mimenex.base.arch.repository

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkBuilder {

    /**
     * A caller-supplied lambda replaces the defaults rather than adding to them, so a caller who
     * wants the timeouts and logging must call defaultHttpClientConfig itself.
     */
    fun buildOkHttpClient(config: (OkHttpClient.Builder) -> Unit = { defaultHttpClientConfig(it) }): OkHttpClient =
        OkHttpClient.Builder().also(config).build()

    /**
     * The default config sets only the converter, so a caller's lambda must also set a base URL
     * for Retrofit's build() to succeed.
     */
    fun buildRetrofit(config: (Retrofit.Builder) -> Unit = { defaultRetrofitConfig(it) }): Retrofit =
        Retrofit.Builder().also(config).build()

    fun defaultHttpClientConfig(builder: OkHttpClient.Builder) {
        builder.readTimeout(10, TimeUnit.SECONDS)
        builder.writeTimeout(10, TimeUnit.SECONDS)
        builder.connectTimeout(10, TimeUnit.SECONDS)
        builder.addLoggerInterceptor(HttpLoggingInterceptor.Level.BODY)
    }

    fun defaultRetrofitConfig(builder: Retrofit.Builder) {
        builder.addConverterFactory(GsonConverterFactory.create())
    }


    inline fun OkHttpClient.Builder.addLoggerInterceptor(level: HttpLoggingInterceptor.Level): OkHttpClient.Builder =
        addInterceptor(HttpLoggingInterceptor().apply { this.level = level })

    /**
     * Keys are header values and values are replacement hosts, shared by every interceptor added
     * through addDynamicHostInterceptor.
     */
    private val hostMap by lazy { HashMap<String, String>() }

    const val HOST_NAME = "XFrame-Host"

    /** 根据请求头 [HOST_NAME] 的值，将请求的 Host 替换为 [hosts] 中对应的 Host */
    fun OkHttpClient.Builder.addDynamicHostInterceptor(vararg hosts: Pair<String, String>): OkHttpClient.Builder =
        apply {
            hosts.forEach {
                // A repeated key overwrites the earlier host, including one registered by another
                // client.
                hostMap[it.first] = it.second
            }
            addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val hostName = obtainHostNameFormHeaders(chain.request())
                    // A missing or blank header passes the request through unchanged.
                    return if (hostName.isNotBlank()) {
                        val oldUrl = chain.request().url
                        val host = obtainHostFromHostMap(hostName)
                        return chain.proceed(
                            chain.request().newBuilder()
                                .removeHeader(HOST_NAME).url(
                                    oldUrl.newBuilder().host(host).build()
                                ).build()
                        )
                    } else {
                        return chain.proceed(chain.request())
                    }
                }
            })
        }


    internal fun obtainHostNameFormHeaders(request: Request): String {
        val headers = request.headers(HOST_NAME)
        return when {
            // An empty result tells intercept not to rewrite; two or more headers throw instead.
            headers.isEmpty() -> {
                ""
            }
            headers.size == 1 -> {
                request.header(HOST_NAME)!!
            }
            else -> {
                throw IllegalArgumentException("Header中应当只有一个$HOST_NAME")
            }
        }
    }

    internal fun obtainHostFromHostMap(hostName: String): String {
        return hostMap[hostName]?.takeIf { it.isNotBlank() } ?: throw IllegalArgumentException("未能找到此Host名或此Host为空")
    }


    inline fun OkHttpClient.Builder.addHeaderInterceptor(vararg params: Pair<String, Any>): OkHttpClient.Builder =
        addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val builder = chain.request().newBuilder().method(
                    chain.request().method, chain.request().body
                )
                // header() replaces any existing value of the same name, and each value is sent as
                // its toString.
                params.forEach {
                    builder.header(it.first, "${it.second}")
                }
                return chain.proceed(builder.build())
            }
        })

    inline fun OkHttpClient.Builder.addQueryParameterInterceptor(vararg params: Pair<String, Any>): OkHttpClient.Builder =
        addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val urlBuilder = chain.request().url.newBuilder()
                params.forEach {
                    // addQueryParameter appends rather than replaces, so ?a=1 with ("a", 2)
                    // becomes ?a=1&a=2.
                    urlBuilder.addQueryParameter(it.first, "${it.second}")
                }
                return chain.proceed(
                    chain.request().newBuilder().url(
                        urlBuilder.build()
                    ).build()
                )
            }
        })

}
