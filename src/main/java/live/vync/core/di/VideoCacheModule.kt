/*
 * Hilt builds one singleton chain here: the SimpleCache and the HTTP factory are each made once
 * and shared, the cache-backed factory wraps both, and the routing factory receives that
 * cache-backed factory together with the same HTTP factory instance.
 */
package live.vync.core.di

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import javax.inject.Singleton
import live.vync.core.media.HlsRoutingDataSourceFactory

/**
 * The video players' data sources: one disk cache for media segments, read through a cache-backed source, while
 * HLS playlists go over plain HTTP ([HlsRoutingDataSourceFactory]) so that live playlists are never served stale.
 */
@Module
@InstallIn(SingletonComponent::class)
object VideoCacheModule {
    /**
     * 200 × 1024 × 1024 = 209,715,200 bytes; past that, the evictor drops the least recently used
     * cached spans.
     */
    private const val CACHE_BYTES = 200L * 1024 * 1024

    /**
     * One instance is required, since media3 locks a SimpleCache folder and a second instance on
     * "video_cache" would throw; the cache index lives in the StandaloneDatabaseProvider database.
     */
    @Provides
    @Singleton
    fun provideSimpleCache(@ApplicationContext context: Context): SimpleCache =
        SimpleCache(
            File(context.cacheDir, "video_cache"),
            LeastRecentlyUsedCacheEvictor(CACHE_BYTES),
            StandaloneDatabaseProvider(context),
        )

    /**
     * Cross-protocol redirects (http to https and back) are followed, which the default factory
     * refuses.
     */
    @Provides
    @Singleton
    fun provideHttpDataSourceFactory(): DefaultHttpDataSource.Factory =
        DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)

    /**
     * DefaultDataSource also reads file, asset and content URIs, using the HTTP factory only for
     * network ones; FLAG_IGNORE_CACHE_ON_ERROR reads upstream directly when the cache fails.
     */
    @Provides
    @Singleton
    fun provideCacheDataSourceFactory(
        @ApplicationContext context: Context,
        cache: SimpleCache,
        httpFactory: DefaultHttpDataSource.Factory,
    ): CacheDataSource.Factory =
        CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context, httpFactory))
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

    @Provides
    @Singleton
    fun providePlaylistBypassDataSourceFactory(
        cacheFactory: CacheDataSource.Factory,
        httpFactory: DefaultHttpDataSource.Factory,
    ): HlsRoutingDataSourceFactory = HlsRoutingDataSourceFactory(cacheFactory, httpFactory)
}
