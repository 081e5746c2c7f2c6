/*
 * Hilt module that supplies the app-wide singleton component with a CallingApi that Retrofit
 * builds from the interface.
 */
package live.vync.features.calling.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import live.vync.features.calling.api.CallingApi
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object CallingModule {

    /**
     * Singleton scope makes every injection site share one Retrofit-created proxy.
     */
    @Provides
    @Singleton
    fun provideCallingApi(retrofit: Retrofit): CallingApi =
        retrofit.create(CallingApi::class.java)
}
