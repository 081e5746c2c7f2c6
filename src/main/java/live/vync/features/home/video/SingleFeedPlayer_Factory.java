/*
 * Dagger factory that creates SingleFeedPlayer from four providers: a context, an HLS routing data
 * source factory, a data saver manager and a coroutine scope. The qualifier metadata shows that
 * some of these bindings carry the Hilt application-context qualifier or a Named qualifier, so the
 * graph must supply bindings with those exact qualifiers. create only stores the providers. get
 * resolves all four on each call and hands them to newInstance, and singleton scoping is applied
 * by the wrapping component.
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
public final class SingleFeedPlayer_Factory implements Factory<SingleFeedPlayer> {
  // Receives the binding marked with the application-context qualifier.
  private final Provider<Context> contextProvider;

  private final Provider<HlsRoutingDataSourceFactory> mediaDataSourceFactoryProvider;

  private final Provider<DataSaverManager> dataSaverManagerProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  private SingleFeedPlayer_Factory(Provider<Context> contextProvider,
      Provider<HlsRoutingDataSourceFactory> mediaDataSourceFactoryProvider,
      Provider<DataSaverManager> dataSaverManagerProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.contextProvider = contextProvider;
    this.mediaDataSourceFactoryProvider = mediaDataSourceFactoryProvider;
    this.dataSaverManagerProvider = dataSaverManagerProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public SingleFeedPlayer get() {
    // Provider order matches the constructor: context, data source factory, data saver manager,
    // then scope.
    return newInstance(contextProvider.get(), mediaDataSourceFactoryProvider.get(), dataSaverManagerProvider.get(), applicationScopeProvider.get());
  }

  public static SingleFeedPlayer_Factory create(Provider<Context> contextProvider,
      Provider<HlsRoutingDataSourceFactory> mediaDataSourceFactoryProvider,
      Provider<DataSaverManager> dataSaverManagerProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new SingleFeedPlayer_Factory(contextProvider, mediaDataSourceFactoryProvider, dataSaverManagerProvider, applicationScopeProvider);
  }

  // Static entry point for building the player from dependencies that are already resolved,
  // without providers.
  public static SingleFeedPlayer newInstance(Context context,
      HlsRoutingDataSourceFactory mediaDataSourceFactory, DataSaverManager dataSaverManager,
      CoroutineScope applicationScope) {
    return new SingleFeedPlayer(context, mediaDataSourceFactory, dataSaverManager, applicationScope);
  }
}
