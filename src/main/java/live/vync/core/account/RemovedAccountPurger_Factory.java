/*
 * Builds RemovedAccountPurger instances for Dagger from the application context, the database, the
 * roster store and a coroutine scope. The database is passed as a Lazy, so it is not opened when
 * the purger is built. The context, roster store and scope are resolved at once. The qualifier
 * metadata lists the application-context qualifier and a Named qualifier used by these bindings.
 */
package live.vync.core.account;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.database.VyncDatabase;

import kotlinx.coroutines.CoroutineScope;

/**
 * The Singleton scope describes the binding. The factory caches nothing, so each get call makes a
 * new purger.
 */
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "javax.inject.Named"
})
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class RemovedAccountPurger_Factory implements Factory<RemovedAccountPurger> {
  private final Provider<Context> contextProvider;

  // The database provider is kept raw here and wrapped only in get.
  private final Provider<VyncDatabase> databaseProvider;

  private final Provider<AccountRosterStore> rosterStoreProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private RemovedAccountPurger_Factory(Provider<Context> contextProvider,
      Provider<VyncDatabase> databaseProvider, Provider<AccountRosterStore> rosterStoreProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.rosterStoreProvider = rosterStoreProvider;
    this.scopeProvider = scopeProvider;
  }

  // DoubleCheck.lazy wraps the database provider so the purger gets the database on first use and
  // reuses that value afterwards. Each get call makes a new Lazy, so two purgers would not share
  // one wrapper. The other three providers are resolved right here.
  @Override
  public RemovedAccountPurger get() {
    return newInstance(contextProvider.get(), DoubleCheck.lazy(databaseProvider), rosterStoreProvider.get(), scopeProvider.get());
  }

  public static RemovedAccountPurger_Factory create(Provider<Context> contextProvider,
      Provider<VyncDatabase> databaseProvider, Provider<AccountRosterStore> rosterStoreProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new RemovedAccountPurger_Factory(contextProvider, databaseProvider, rosterStoreProvider, scopeProvider);
  }

  // Takes the database as a Lazy, so a caller building a purger directly must also pass a wrapper,
  // not a database.
  public static RemovedAccountPurger newInstance(Context context, Lazy<VyncDatabase> database,
      AccountRosterStore rosterStore, CoroutineScope scope) {
    return new RemovedAccountPurger(context, database, rosterStore, scope);
  }
}
