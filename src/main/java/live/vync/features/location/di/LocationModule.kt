/*
 * Hands Hilt a single app-wide LocationApi, built by the injected Retrofit instance from the
 * interface.
 */
package live.vync.features.location.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import live.vync.features.location.api.LocationApi

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object LocationModule {
    /**
     * Singleton scope means every injection point shares the same generated client.
     */
    @Provides
    @Singleton
    fun provideLocationApi(retrofit: Retrofit): LocationApi = retrofit.create(LocationApi::class.java)
}
