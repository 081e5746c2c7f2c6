/*
 * Creates DismissedBannerStore objects for Dagger from a Context provider. The private constructor
 * forces callers through create, and get passes a freshly resolved Context to newInstance.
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
public final class DismissedBannerStore_Factory implements Factory<DismissedBannerStore> {
  // Resolved on each get call, so the factory itself never holds a Context.
  private final Provider<Context> contextProvider;

  private DismissedBannerStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DismissedBannerStore get() {
    return newInstance(contextProvider.get());
  }

  public static DismissedBannerStore_Factory create(Provider<Context> contextProvider) {
    return new DismissedBannerStore_Factory(contextProvider);
  }

  // Direct construction path that skips the provider, usable when a Context is already at hand.
  public static DismissedBannerStore newInstance(Context context) {
    return new DismissedBannerStore(context);
  }
}
