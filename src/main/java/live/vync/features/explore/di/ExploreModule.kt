/*
 * Registers the explore and news APIs and their repositories with Hilt as app-wide singletons,
 * building each API from the shared Retrofit instance and passing it to its repository.
 */
package live.vync.features.explore.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import live.vync.features.explore.api.ExploreApi
import live.vync.features.explore.api.NewsApi
import live.vync.features.explore.repository.ExploreRepository
import live.vync.features.explore.repository.NewsRepository
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object ExploreModule {

    @Provides
    @Singleton
    fun provideExploreApi(retrofit: Retrofit): ExploreApi = retrofit.create(ExploreApi::class.java)

    @Provides
    @Singleton
    fun provideExploreRepository(api: ExploreApi): ExploreRepository = ExploreRepository(api)

    @Provides
    @Singleton
    fun provideNewsApi(retrofit: Retrofit): NewsApi = retrofit.create(NewsApi::class.java)

    @Provides
    @Singleton
    fun provideNewsRepository(api: NewsApi): NewsRepository = NewsRepository(api)
}
