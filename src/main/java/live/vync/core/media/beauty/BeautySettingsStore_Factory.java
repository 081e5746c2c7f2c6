/*
 * Dagger-generated factory that builds a BeautySettingsStore from a provider of the application
 * Context. create wraps the provider, and each get call fetches a Context and constructs a new
 * store through newInstance, leaving singleton scoping to the component that uses the factory.
 */
package live.vync.core.media.beauty;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BeautySettingsStore_Factory implements Factory<BeautySettingsStore> {
  private final Provider<Context> contextProvider;

  private BeautySettingsStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BeautySettingsStore get() {
    return newInstance(contextProvider.get());
  }

  public static BeautySettingsStore_Factory create(Provider<Context> contextProvider) {
    return new BeautySettingsStore_Factory(contextProvider);
  }

  public static BeautySettingsStore newInstance(Context context) {
    return new BeautySettingsStore(context);
  }
}
