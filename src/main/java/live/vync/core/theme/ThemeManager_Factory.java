/*
 * Supplies ThemeManager objects from two providers, an application Context and a StorageManager.
 * create stores both providers. Each get call pulls one value from each, Context first, and hands
 * them to newInstance, which calls the constructor directly. The qualifier metadata ties the
 * Context to the application-context qualifier.
 */
package live.vync.core.theme;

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
public final class ThemeManager_Factory implements Factory<ThemeManager> {
  /**
   * Neither provider is resolved at construction, only inside get.
   */
  private final Provider<Context> contextProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private ThemeManager_Factory(Provider<Context> contextProvider,
      Provider<StorageManager> storageManagerProvider) {
    this.contextProvider = contextProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public ThemeManager get() {
    // The argument order must match the ThemeManager constructor: Context, then StorageManager.
    return newInstance(contextProvider.get(), storageManagerProvider.get());
  }

  public static ThemeManager_Factory create(Provider<Context> contextProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new ThemeManager_Factory(contextProvider, storageManagerProvider);
  }

  public static ThemeManager newInstance(Context context, StorageManager storageManager) {
    return new ThemeManager(context, storageManager);
  }
}
