/*
 * Provides StorageManager objects for Dagger from a Context provider, and unlike the store
 * factories beside it, its qualifier metadata names no qualifier. create holds the provider, and
 * get resolves a Context and builds a new manager through newInstance.
 */
package live.vync.core.storage;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class StorageManager_Factory implements Factory<StorageManager> {
  private final Provider<Context> contextProvider;

  private StorageManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StorageManager get() {
    // Nothing is cached here, so each call constructs another StorageManager.
    return newInstance(contextProvider.get());
  }

  public static StorageManager_Factory create(Provider<Context> contextProvider) {
    return new StorageManager_Factory(contextProvider);
  }

  public static StorageManager newInstance(Context context) {
    return new StorageManager(context);
  }
}
