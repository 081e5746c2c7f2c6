/*
 * Builds CacheCleaner objects for Dagger from two providers, one for a Context and one for the
 * media3 SimpleCache video cache. create only stores the providers. get resolves both on every
 * call and hands them to newInstance, which calls the constructor.
 */
package live.vync.core.storage;

import android.content.Context;

import androidx.media3.datasource.cache.SimpleCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation "
})
public final class CacheCleaner_Factory implements Factory<CacheCleaner> {
  private final Provider<Context> contextProvider;

  // Kept as a provider so the cache is looked up at get time, not when the factory is built.
  private final Provider<SimpleCache> videoCacheProvider;

  private CacheCleaner_Factory(Provider<Context> contextProvider,
      Provider<SimpleCache> videoCacheProvider) {
    this.contextProvider = contextProvider;
    this.videoCacheProvider = videoCacheProvider;
  }

  @Override
  public CacheCleaner get() {
    // The Context is fetched before the cache, in the constructor's parameter order.
    return newInstance(contextProvider.get(), videoCacheProvider.get());
  }

  public static CacheCleaner_Factory create(Provider<Context> contextProvider,
      Provider<SimpleCache> videoCacheProvider) {
    return new CacheCleaner_Factory(contextProvider, videoCacheProvider);
  }

  public static CacheCleaner newInstance(Context context, SimpleCache videoCache) {
    return new CacheCleaner(context, videoCache);
  }
}
