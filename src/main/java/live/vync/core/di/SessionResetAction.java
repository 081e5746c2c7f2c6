/*
 * Wipes the signed-in session when invoked. It removes the active account's data, deletes both
 * stored tokens, clears the database and the app cache directory, and starts two background
 * coroutines on an IO scope. The database and client arrive as dagger Lazy values, so neither is
 * created before this action runs. The steps after token removal each sit in their own try block,
 * so a failure in one is reported and the later ones still run.
 */
package live.vync.core.di;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import timber.log.Timber;
import reporting.ErrorReporter;
import android.content.Context;

import dagger.Lazy;

import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;

import live.vync.core.account.AccountRosterStore;
import live.vync.core.account.AccountSessionStore;
import live.vync.core.account.AccountSwitchInProgressMarker;
import live.vync.core.database.VyncDatabase;
import live.vync.core.storage.StorageManager;

import app.chat.support.DispatcherProvider;
import app.chat.support.ScopeFactory;
import app.chat.merge.AppHelpers;
import scheduling.DefaultDispatcher;
import scheduling.IoDispatcher;

public final class SessionResetAction implements Function0 {
    public final AccountRosterStore roster;
    public final StorageManager storage;
    public final Lazy database;
    public final Context context;
    public final AccountSessionStore session;
    public final AccountSwitchInProgressMarker switchMarker;
    public final Lazy lazyClient;

    /**
     * The first Lazy must yield a VyncDatabase; the second is handed untouched to the final
     * coroutine.
     */
    public SessionResetAction(AccountRosterStore accountRosterStore, StorageManager storageManager, Lazy lazy, Context context, AccountSessionStore accountSessionStore, AccountSwitchInProgressMarker accountSwitchInProgressMarker, Lazy lazy2) {
        this.roster = accountRosterStore;
        this.storage = storageManager;
        this.database = lazy;
        this.context = context;
        this.session = accountSessionStore;
        this.switchMarker = accountSwitchInProgressMarker;
        this.lazyClient = lazy2;
    }

    @Override
    public final Object invoke() {
        Lazy lazy;
        Context context;
        Lazy lazy2;
        lazy = this.database;
        context = this.context;
        lazy2 = this.lazyClient;
        Timber.Forest errorReporter = Timber.Forest;
        errorReporter.tag("AppModule");
        ErrorReporter.flush();
        AccountRosterStore roster = this.roster;
        // With no active account the per-account removal is skipped, but tokens, database and
        // cache are still cleared, and the last coroutine receives a null id.
        String activeId = roster.loadActiveId();
        if (activeId != null) {
            // The switch marker's current value is sampled once here and passed to the removal.
            boolean inProgress = switchMarker.inProgress.get();
            AppHelpers.removeAccountData(activeId, roster, session, inProgress);
        }
        StorageManager storage = this.storage;
        // Token removal runs outside any try, so an exception here ends the reset before the
        // database and cache are touched.
        storage.removeEncryptedString("access_token");
        storage.removeEncryptedString("refresh_token");
        kotlinx.coroutines.CoroutineDispatcher coroutineDispatcher = Dispatchers.getDefault();
        // Launched, not awaited: the coroutine runs on its own scope and may finish after invoke
        // returns.
        BuildersKt.launch(ScopeFactory.createScope(IoDispatcher.instance), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppModule$provideOkHttpClient$base$4$2(storage, null));
        try {
            // get() creates the database at this point if it has not been created yet.
            VyncDatabase vyncDatabase = (VyncDatabase) lazy.get();
            vyncDatabase.clearAllTables();
            errorReporter = Timber.Forest;
            errorReporter.tag("AppModule");
            ErrorReporter.flush();
        } catch (Exception e) {
            errorReporter = Timber.Forest;
            errorReporter.tag("AppModule");
            e.getMessage();
            ErrorReporter.reportFailure();
        }
        try {
            // Removes the cache directory and everything under it, including the documents folder
            // that DocumentCachePaths writes into.
            FilesKt.deleteRecursively(context.getCacheDir());
            errorReporter = Timber.Forest;
            errorReporter.tag("AppModule");
            ErrorReporter.flush();
        } catch (Exception e) {
            errorReporter = Timber.Forest;
            errorReporter.tag("AppModule");
            e.getMessage();
            ErrorReporter.reportFailure();
        }
        try {
            // activeId is the id read before the account data was removed, and may be null.
            BuildersKt.launch(ScopeFactory.createScope(IoDispatcher.instance), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppModule$provideOkHttpClient$base$4$3(lazy2, activeId, null));
            errorReporter = Timber.Forest;
            errorReporter.tag("AppModule");
            ErrorReporter.flush();
        } catch (Exception e) {
            errorReporter = Timber.Forest;
            errorReporter.tag("AppModule");
            e.getMessage();
            ErrorReporter.reportFailure();
        }
        return Unit.INSTANCE;
    }
}
