package live.vync.features.livestream.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import live.social.features.livestream.api.LivestreamApi
import live.vync.features.livestream.battle.api.BattleApi
import retrofit2.Retrofit

/**
 * Hilt module for livestream API dependencies.
 *
 * Provides Retrofit service interfaces.
 */
@Module
@InstallIn(SingletonComponent::class)
object LivestreamModule {

    /**
     * Provides the [LivestreamApi] Retrofit interface.
     */
    @Provides
    @Singleton
    fun provideLivestreamApi(retrofit: Retrofit): LivestreamApi =
        retrofit.create(LivestreamApi::class.java)

    /**
     * Provides the [BattleApi] Retrofit interface.
     */
    @Provides
    @Singleton
    fun provideBattleApi(retrofit: Retrofit): BattleApi =
        retrofit.create(BattleApi::class.java)
}
