/*
 * Dagger factory that builds a LanguageManager from an application Context and a StorageManager.
 * create() wraps the two providers once. Each get() reads a value from each provider and passes
 * both to newInstance(), which calls the constructor directly, so this class keeps no instance of
 * its own.
 */
package live.vync.core.i18n;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.storage.StorageManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class LanguageManager_Factory implements Factory<LanguageManager> {
  private final Provider<Context> contextProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private LanguageManager_Factory(Provider<Context> contextProvider,
      Provider<StorageManager> storageManagerProvider) {
    this.contextProvider = contextProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public LanguageManager get() {
    // Context is requested before StorageManager, matching the constructor's parameter order.
    return newInstance(contextProvider.get(), storageManagerProvider.get());
  }

  public static LanguageManager_Factory create(Provider<Context> contextProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new LanguageManager_Factory(contextProvider, storageManagerProvider);
  }

  public static LanguageManager newInstance(Context context, StorageManager storageManager) {
    return new LanguageManager(context, storageManager);
  }
}
