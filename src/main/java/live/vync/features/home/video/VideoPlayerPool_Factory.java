/*
 * Dagger factory that creates VideoPlayerPool from five providers: a context, a media3 cache data
 * source factory, an HLS routing data source factory, a data saver manager and a coroutine scope.
 * The qualifier metadata lists the Hilt application-context qualifier and a Named qualifier, so
 * bindings carrying those qualifiers must exist in the graph. create stores the providers
 * untouched. get resolves all five on every call and forwards them to newInstance, the one place
 * the pool's constructor is called. The singleton scope recorded in the metadata is enforced by
 * the wrapping component.
 */
package live.vync.features.home.video;

import android.content.Context;

import androidx.media3.datasource.cache.CacheDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.media.DataSaverManager;
import live.vync.core.media.HlsRoutingDataSourceFactory;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "javax.inject.Named"
})
@DaggerGenerated
public final class VideoPlayerPool_Factory implements Factory<VideoPlayerPool> {
  // Receives the binding marked with the application-context qualifier.
  private final Provider<Context> contextProvider;

  // A media3 CacheDataSource.Factory, supplied separately from the HLS routing data source factory
  // below.
  private final Provider<CacheDataSource.Factory> cacheDataSourceFactoryProvider;

  private final Provider<HlsRoutingDataSourceFactory> mediaDataSourceFactoryProvider;

  private final Provider<DataSaverManager> dataSaverManagerProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  private VideoPlayerPool_Factory(Provider<Context> contextProvider,
      Provider<CacheDataSource.Factory> cacheDataSourceFactoryProvider,
      Provider<HlsRoutingDataSourceFactory> mediaDataSourceFactoryProvider,
      Provider<DataSaverManager> dataSaverManagerProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.contextProvider = contextProvider;
    this.cacheDataSourceFactoryProvider = cacheDataSourceFactoryProvider;
    this.mediaDataSourceFactoryProvider = mediaDataSourceFactoryProvider;
    this.dataSaverManagerProvider = dataSaverManagerProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public VideoPlayerPool get() {
    // Order must match the constructor: context, cache factory, HLS factory, data saver manager,
    // then scope.
    return newInstance(contextProvider.get(), cacheDataSourceFactoryProvider.get(), mediaDataSourceFactoryProvider.get(), dataSaverManagerProvider.get(), applicationScopeProvider.get());
  }

  public static VideoPlayerPool_Factory create(Provider<Context> contextProvider,
      Provider<CacheDataSource.Factory> cacheDataSourceFactoryProvider,
      Provider<HlsRoutingDataSourceFactory> mediaDataSourceFactoryProvider,
      Provider<DataSaverManager> dataSaverManagerProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new VideoPlayerPool_Factory(contextProvider, cacheDataSourceFactoryProvider, mediaDataSourceFactoryProvider, dataSaverManagerProvider, applicationScopeProvider);
  }

  // Static so the pool can be built from already-resolved dependencies, bypassing providers.
  public static VideoPlayerPool newInstance(Context context,
      CacheDataSource.Factory cacheDataSourceFactory,
      HlsRoutingDataSourceFactory mediaDataSourceFactory, DataSaverManager dataSaverManager,
      CoroutineScope applicationScope) {
    return new VideoPlayerPool(context, cacheDataSourceFactory, mediaDataSourceFactory, dataSaverManager, applicationScope);
  }
}
