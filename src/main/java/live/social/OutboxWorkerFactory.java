/*
 * Gives WorkManager a new OutboxWorker built only from the app context and worker parameters; no
 * further dependencies are passed.
 */
package live.social;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import live.vync.core.outbox.OutboxWorker;

public final class OutboxWorkerFactory implements androidx.hilt.work.WorkerAssistedFactory {

    @Override
    public ListenableWorker create(Context appContext, WorkerParameters params) {
        return new OutboxWorker(appContext, params);
    }
}
