/*
 * Binds the app-wide Retrofit instance to the general game interface and the ludo interface, each
 * as a singleton in the application component.
 */
package live.vync.features.cylara.game.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import live.vync.features.cylara.game.api.GameApi
import live.vync.features.cylara.game.ludo.api.LudoApi
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object GameApiModule {

    @Provides @Singleton
    fun provideGameApi(retrofit: Retrofit): GameApi =
        retrofit.create(GameApi::class.java)

    @Provides @Singleton
    fun provideLudoApi(retrofit: Retrofit): LudoApi =
        retrofit.create(LudoApi::class.java)
}
