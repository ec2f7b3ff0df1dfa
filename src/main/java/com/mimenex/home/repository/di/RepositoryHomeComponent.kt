package com.mimenex.home.repository.di

import com.mimenex.home.repository.api.APISchemeHome
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

/**
 * Bindings here are installed by whichever component includes this module; the Retrofit it needs
 * must be provided elsewhere.
 */
@Module
object RepositoryHomeComponent {
    /**
     * Singleton scope keeps one APISchemeHome instance per component, built on the injected
     * Retrofit's base URL and converters.
     */
    @Provides
    @Singleton
    fun provideRemoteAPIHome(retrofit: Retrofit): APISchemeHome = retrofit.create(APISchemeHome::class.java)
}
