/*
 * Dagger factory for PendingInviteStore, whose only dependency is the application Context.
 * create() wraps the Context provider, and each get() reads it and builds a new store through
 * newInstance(), keeping no instance in this class.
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
public final class PendingInviteStore_Factory implements Factory<PendingInviteStore> {
  private final Provider<Context> contextProvider;

  private PendingInviteStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PendingInviteStore get() {
    // The Context is fetched when get() runs, not when the factory is created.
    return newInstance(contextProvider.get());
  }

  public static PendingInviteStore_Factory create(Provider<Context> contextProvider) {
    return new PendingInviteStore_Factory(contextProvider);
  }

  public static PendingInviteStore newInstance(Context context) {
    return new PendingInviteStore(context);
  }
}
