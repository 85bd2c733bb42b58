/*
 * A facade that builds one shared Retrofit client and one shared HTTP client on first use, then
 * hands out services or the client from them.
 */
package com.dalritro.pipi.wallpaper.base.net.okhttp

import unnamed.HttpClient
import unnamed.HttpClientImpl
import unnamed.RetrofitClient
import unnamed.ServiceDefinition

/**
 * Net
 *
 * Http网络请求门面类
 */
object Net {

    lateinit var retrofit: RetrofitClient

    /**
     * A [HttpClient] field for other http request.
     */
    private lateinit var httpClient: HttpClient

    fun <T : Any> create(service: ServiceDefinition<T>): T {
        // The default-configured client is built only if nothing assigned the public retrofit
        // property before.
        if (!::retrofit.isInitialized) {
            retrofit = RetrofitClient.build { }
        }
        return retrofit.create(service)
    }


    fun getHttpClient(): HttpClient {
        if (!::httpClient.isInitialized) {
            httpClient = HttpClientImpl()
        }
        return httpClient
    }
}
