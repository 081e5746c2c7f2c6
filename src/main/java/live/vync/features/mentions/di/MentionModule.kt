/*
 * Hilt module for the singleton component that builds the mention chain: Retrofit yields
 * MentionApi, which feeds MentionRepository, which feeds GlobalMentionSource. Each provider is
 * @Singleton, so the app shares one instance of each link.
 */
package live.vync.features.mentions.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import live.vync.features.mentions.GlobalMentionSource
import live.vync.features.mentions.MentionFetcher
import live.vync.features.mentions.api.MentionApi
import live.vync.features.mentions.repository.MentionRepository
import retrofit2.Retrofit

/**
 * Mention Module - Provides mention autocomplete components
 */
@Module
@InstallIn(SingletonComponent::class)
object MentionModule {

    @Provides
    @Singleton
    fun provideMentionApi(retrofit: Retrofit): MentionApi {
        // Retrofit builds the implementation from MentionApi's annotations and uses the injected
        // instance's configuration, such as its base URL.
        return retrofit.create(MentionApi::class.java)
    }

    @Provides
    @Singleton
    fun provideMentionRepository(api: MentionApi): MentionRepository {
        return MentionRepository(api)
    }

    /**
     * Singleton scope gives the whole app one GlobalMentionSource, bound as the MentionFetcher.
     */
    @Provides
    @Singleton
    fun provideGlobalMentionSource(
        repository: MentionRepository
    ): MentionFetcher {
        return GlobalMentionSource(repository)
    }
}
