/*
 * Builds RewardsOnboardingStore objects for Dagger. create stores a Context provider, and get
 * resolves a Context from it each time and forwards it to newInstance, which calls the store
 * constructor.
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
public final class RewardsOnboardingStore_Factory implements Factory<RewardsOnboardingStore> {
  private final Provider<Context> contextProvider;

  private RewardsOnboardingStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RewardsOnboardingStore get() {
    // The provider is consulted on each call, so every call means a fresh provider lookup and a
    // new store.
    return newInstance(contextProvider.get());
  }

  public static RewardsOnboardingStore_Factory create(Provider<Context> contextProvider) {
    return new RewardsOnboardingStore_Factory(contextProvider);
  }

  public static RewardsOnboardingStore newInstance(Context context) {
    return new RewardsOnboardingStore(context);
  }
}
