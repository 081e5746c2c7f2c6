/*
 * Produces CommunityFiltersStore objects for Dagger. create wraps a Context provider, and every
 * get call pulls a Context from it and constructs a new store through newInstance.
 */
package live.vync.core.storage;

import android.content.Context;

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
public final class CommunityFiltersStore_Factory implements Factory<CommunityFiltersStore> {
  private final Provider<Context> contextProvider;

  private CommunityFiltersStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CommunityFiltersStore get() {
    // A new store is built on each call, and the factory caches nothing, so any singleton reuse
    // named in the scope metadata does not happen here.
    return newInstance(contextProvider.get());
  }

  public static CommunityFiltersStore_Factory create(Provider<Context> contextProvider) {
    return new CommunityFiltersStore_Factory(contextProvider);
  }

  public static CommunityFiltersStore newInstance(Context context) {
    return new CommunityFiltersStore(context);
  }
}
