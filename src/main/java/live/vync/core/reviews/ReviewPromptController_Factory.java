/*
 * Dagger factory for ReviewPromptController. create wraps a StorageManager provider, and each get
 * resolves that provider and hands the StorageManager to the constructor through newInstance.
 */
package live.vync.core.reviews;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.storage.StorageManager;

@ScopeMetadata(
        "javax.inject.Singleton"
)
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class ReviewPromptController_Factory implements Factory<ReviewPromptController> {
  private final Provider<StorageManager> storageProvider;

  private ReviewPromptController_Factory(Provider<StorageManager> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public ReviewPromptController get() {
    // Resolves the provider on every call; this class keeps no ReviewPromptController between
    // calls.
    return newInstance(storageProvider.get());
  }

  public static ReviewPromptController_Factory create(Provider<StorageManager> storageProvider) {
    return new ReviewPromptController_Factory(storageProvider);
  }

  // Static, so a caller that already holds a StorageManager can build the controller without a
  // provider.
  public static ReviewPromptController newInstance(StorageManager storage) {
    return new ReviewPromptController(storage);
  }
}
