/*
 * Dagger factory that builds BiometricAuthService from a Context provider; each get resolves the
 * context and passes it through newInstance to the constructor.
 */
package live.vync.core.security;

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
    "KotlinInternalInJava"
})
public final class BiometricAuthService_Factory implements Factory<BiometricAuthService> {
  private final Provider<Context> contextProvider;

  private BiometricAuthService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BiometricAuthService get() {
    return newInstance(contextProvider.get());
  }

  // create wraps a provider, while newInstance below takes a Context that is already resolved.
  public static BiometricAuthService_Factory create(Provider<Context> contextProvider) {
    return new BiometricAuthService_Factory(contextProvider);
  }

  public static BiometricAuthService newInstance(Context context) {
    return new BiometricAuthService(context);
  }
}
