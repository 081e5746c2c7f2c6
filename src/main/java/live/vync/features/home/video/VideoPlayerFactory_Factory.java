/*
 * Dagger factory that creates VideoPlayerFactory from four providers: a context, an HLS routing
 * data source factory, a data saver manager and a coroutine scope. Its qualifier metadata names
 * the Hilt application-context qualifier and a Named qualifier, so the graph must bind those
 * qualified types for this factory to resolve. create keeps the providers, and get pulls a value
 * from each on every call before passing them to newInstance. Singleton reuse comes from the
 * component that wraps the factory, not from get.
 */
package live.vync.features.home.video;

import android.content.Context;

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
public final class VideoPlayerFactory_Factory implements Factory<VideoPlayerFactory> {
  // Receives the binding marked with the application-context qualifier.
  private final Provider<Context> contextProvider;

  private final Provider<HlsRoutingDataSourceFactory> mediaDataSourceFactoryProvider;

  private final Provider<DataSaverManager> dataSaverManagerProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  private VideoPlayerFactory_Factory(Provider<Context> contextProvider,
      Provider<HlsRoutingDataSourceFactory> mediaDataSourceFactoryProvider,
      Provider<DataSaverManager> dataSaverManagerProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.contextProvider = contextProvider;
    this.mediaDataSourceFactoryProvider = mediaDataSourceFactoryProvider;
    this.dataSaverManagerProvider = dataSaverManagerProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public VideoPlayerFactory get() {
    // Values are passed in constructor order: context, data source factory, data saver manager,
    // then scope.
    return newInstance(contextProvider.get(), mediaDataSourceFactoryProvider.get(), dataSaverManagerProvider.get(), applicationScopeProvider.get());
  }

  public static VideoPlayerFactory_Factory create(Provider<Context> contextProvider,
      Provider<HlsRoutingDataSourceFactory> mediaDataSourceFactoryProvider,
      Provider<DataSaverManager> dataSaverManagerProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new VideoPlayerFactory_Factory(contextProvider, mediaDataSourceFactoryProvider, dataSaverManagerProvider, applicationScopeProvider);
  }

  // Lets callers build the factory from resolved dependencies without providers.
  public static VideoPlayerFactory newInstance(Context context,
      HlsRoutingDataSourceFactory mediaDataSourceFactory, DataSaverManager dataSaverManager,
      CoroutineScope applicationScope) {
    return new VideoPlayerFactory(context, mediaDataSourceFactory, dataSaverManager, applicationScope);
  }
}
