/*
 * Registers a Hilt module in the singleton component that turns one shared Retrofit instance into
 * three API interfaces: the general cloud service, motorcade and battery. Each provider takes the
 * injected Retrofit and calls create on its interface class. The singleton scope means every
 * injection site shares one generated client per interface.
 */
package com.mimenex.cloudService.respository.di

import com.mimenex.cloudService.respository.api.APISchemeCloudService
import com.mimenex.cloudService.respository.api.APISchemeCloudServiceBattery
import com.mimenex.cloudService.respository.api.APISchemeCloudServiceMotorcade
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object RepositoryCloudServiceComponent {

    @Provides
    @Singleton
    fun provideRemoteAPICloudService(retrofit: Retrofit): APISchemeCloudService =
        retrofit.create(APISchemeCloudService::class.java)

    @Provides
    @Singleton
    fun provideRemoteAPICloudServiceMotorcade(retrofit: Retrofit): APISchemeCloudServiceMotorcade =
        retrofit.create(APISchemeCloudServiceMotorcade::class.java)

    @Provides
    @Singleton
    fun provideRemoteAPICloudServiceBattery(retrofit: Retrofit): APISchemeCloudServiceBattery =
        retrofit.create(APISchemeCloudServiceBattery::class.java)

}
