/*
 * Hilt singleton bindings. One OkHttpClient carries the token header and the status-code
 * interceptor, and it feeds one Retrofit from which every API interface is created. Room and the
 * blankj disk and memory caches are provided alongside as singletons. The base URL comes from the
 * iat.baseApiUrl system property when it is set, else from BuildConfig.
 */
package com.mimenex.app.iat.respository

import androidx.room.Room
import com.blankj.utilcode.util.CacheDiskUtils
import com.blankj.utilcode.util.CacheMemoryUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.mimenex.antiCounterfeitingCode.repository.api.APISchemeAntiCounterfeitingCode
import com.mimenex.app.iat.BuildConfig
import com.mimenex.app.iat.respository.api.APISchemeCommon
import com.mimenex.app.iat.respository.interceptors.StatusCodeInterceptor
import com.mimenex.base.arch.repository.NetworkBuilder
import com.mimenex.base.arch.repository.db.LocalDB
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.mine.repository.api.APISchemeMine
import com.mimenex.shoppingMall.respository.api.APISchemeShoppingMall
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one OkHttpClient / Retrofit of the app; the module components (home, cloud service) reuse
 * its Retrofit.
 */
@Module
@InstallIn(SingletonComponent::class)
object RepositoryComponent {

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient = NetworkBuilder.buildOkHttpClient {
        NetworkBuilder.defaultHttpClientConfig(it)
        // Reads the token on every request, so a new login or logout takes effect without
        // rebuilding the client. It is added before StatusCodeInterceptor, which therefore handles
        // a request that already carries the header.
        it.addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("token", AccountKeeper.getToken()).build())
        }
        it.addInterceptor(StatusCodeInterceptor())
    }

    /**
     * This one Gson instance is the one Retrofit's converter uses.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson = Gson()

    /**
     * A set system property overrides BuildConfig.baseApiUrl. Retrofit's builder rejects a base
     * URL whose path does not end in "/".
     */
    @Provides
    @Singleton
    fun provideRetrofit(gson: Gson, okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("iat.baseApiUrl") ?: BuildConfig.baseApiUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    /**
     * Every API interface comes from the same Retrofit, so all share its client, base URL and
     * converter.
     */
    @Provides
    @Singleton
    fun provideRemoteAPI(retrofit: Retrofit): APISchemeCommon = retrofit.create(APISchemeCommon::class.java)

    @Provides
    @Singleton
    fun provideRemoteAPIMine(retrofit: Retrofit): APISchemeMine = retrofit.create(APISchemeMine::class.java)

    @Provides
    @Singleton
    fun provideRemoteAPIAPIShoppingMall(retrofit: Retrofit): APISchemeShoppingMall =
        retrofit.create(APISchemeShoppingMall::class.java)

    @Provides
    @Singleton
    fun provideRemoteAPIAntiCounterfeitingCode(retrofit: Retrofit): APISchemeAntiCounterfeitingCode =
        retrofit.create(APISchemeAntiCounterfeitingCode::class.java)

    /**
     * The database file is named local_db and is opened with the application context.
     */
    @Provides
    @Singleton
    fun provideLocalDB(): LocalDB =
        // HomeViewModel asks hasXxxData() from viewModelScope (the main thread)
        Room.databaseBuilder(Utils.getApp(), LocalDB::class.java, "local_db").allowMainThreadQueries().build()

    /**
     * Hilt requests the library's instance once and reuses it.
     */
    @Provides
    @Singleton
    fun provideDiskCache(): CacheDiskUtils = CacheDiskUtils.getInstance()

    @Provides
    @Singleton
    fun provideMemoryCache(): CacheMemoryUtils = CacheMemoryUtils.getInstance()
}
