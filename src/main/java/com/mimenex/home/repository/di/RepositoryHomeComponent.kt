package com.mimenex.home.repository.di

import com.mimenex.home.repository.api.APISchemeHome
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

/**
 * Installed in the singleton component; the Retrofit it needs is provided elsewhere.
 */
@Module
@InstallIn(SingletonComponent::class)
object RepositoryHomeComponent {
    /**
     * Singleton scope keeps one APISchemeHome instance per component, built on the injected
     * Retrofit's base URL and converters.
     */
    @Provides
    @Singleton
    fun provideRemoteAPIHome(retrofit: Retrofit): APISchemeHome = retrofit.create(APISchemeHome::class.java)
}
