/*
 * Supplies RevealSeenStore objects to Dagger. They are built from a Context provider that create
 * stores and that get queries once per call before calling newInstance.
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
public final class RevealSeenStore_Factory implements Factory<RevealSeenStore> {
  private final Provider<Context> contextProvider;

  // Private, so instances come only from create.
  private RevealSeenStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RevealSeenStore get() {
    // Every call yields a separate store object, and no result is kept between calls.
    return newInstance(contextProvider.get());
  }

  public static RevealSeenStore_Factory create(Provider<Context> contextProvider) {
    return new RevealSeenStore_Factory(contextProvider);
  }

  public static RevealSeenStore newInstance(Context context) {
    return new RevealSeenStore(context);
  }
}
