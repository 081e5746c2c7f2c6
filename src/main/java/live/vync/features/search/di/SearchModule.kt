/*
 * Hilt bindings for search: one SearchApi built by the app's Retrofit and one SearchRepository
 * wrapping it, both singletons.
 */
package live.vync.features.search.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import live.vync.features.search.api.SearchApi
import live.vync.features.search.repository.SearchRepository
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object SearchModule {
    @Provides
    @Singleton
    fun provideSearchApi(retrofit: Retrofit): SearchApi = retrofit.create(SearchApi::class.java)

    /**
     * The repository gets that same api instance.
     */
    @Provides
    @Singleton
    fun provideSearchRepository(api: SearchApi): SearchRepository = SearchRepository(api)
}
