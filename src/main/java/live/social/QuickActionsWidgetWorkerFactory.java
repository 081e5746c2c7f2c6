/*
 * Builds QuickActionsWidgetSyncWorker instances for WorkManager and supplies the messaging and
 * livestream repositories from the app component reached through the SwitchProvider.
 */
package live.social;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import live.vync.features.widget.QuickActionsWidgetSyncWorker;

public final class QuickActionsWidgetWorkerFactory implements androidx.hilt.work.WorkerAssistedFactory {
    public final SwitchProvider component;

    public QuickActionsWidgetWorkerFactory(SwitchProvider switchProvider) {
        component = switchProvider;
    }

    @Override
    public ListenableWorker create(Context appContext, WorkerParameters params) {
        AppComponent appComponent = component.appComponentImpl;
        // Both repositories are fetched by get() on each create call, so their instances are
        // whatever the provider bindings supply.
        return new QuickActionsWidgetSyncWorker(appContext, params, appComponent.messagingRepositoryProvider.get(), appComponent.livestreamRepositoryProvider.get());
    }
}
