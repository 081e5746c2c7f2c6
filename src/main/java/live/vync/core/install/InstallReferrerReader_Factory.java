/*
 * Dagger factory that produces an InstallReferrerReader from an application Context and the
 * PendingInviteStore. create() stores both providers. Each get() asks them for their current
 * values and passes those to newInstance(), which calls the constructor, so every get() call
 * returns a new reader.
 */
package live.vync.core.install;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class InstallReferrerReader_Factory implements Factory<InstallReferrerReader> {
  private final Provider<Context> contextProvider;

  private final Provider<PendingInviteStore> storeProvider;

  private InstallReferrerReader_Factory(Provider<Context> contextProvider,
      Provider<PendingInviteStore> storeProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public InstallReferrerReader get() {
    // Both providers are read on every call, and no result is kept in a field.
    return newInstance(contextProvider.get(), storeProvider.get());
  }

  public static InstallReferrerReader_Factory create(Provider<Context> contextProvider,
      Provider<PendingInviteStore> storeProvider) {
    return new InstallReferrerReader_Factory(contextProvider, storeProvider);
  }

  public static InstallReferrerReader newInstance(Context context, PendingInviteStore store) {
    return new InstallReferrerReader(context, store);
  }
}
