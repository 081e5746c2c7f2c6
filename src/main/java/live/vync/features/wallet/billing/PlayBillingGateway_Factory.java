/*
 * Supplies PlayBillingGateway instances from a provider of the application Context, as the
 * qualifier metadata names. The static create method wraps the provider. Each get call resolves
 * the context and hands it to newInstance, so every call constructs a new gateway.
 */
package live.vync.features.wallet.billing;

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
    "cast"
})
public final class PlayBillingGateway_Factory implements Factory<PlayBillingGateway> {
  private final Provider<Context> contextProvider;

  private PlayBillingGateway_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PlayBillingGateway get() {
    return newInstance(contextProvider.get());
  }

  // The constructor is private, so this is the only way to obtain the factory.
  public static PlayBillingGateway_Factory create(Provider<Context> contextProvider) {
    return new PlayBillingGateway_Factory(contextProvider);
  }

  public static PlayBillingGateway newInstance(Context context) {
    return new PlayBillingGateway(context);
  }
}
