/*
 * Builds OutboxWorker instances from a context and worker parameters. The class holds no state, so
 * create() returns the one shared instance kept in OutboxWorkerFactoryHolder instead of allocating
 * a new factory.
 */
package live.vync.core.outbox;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OutboxWorker_Factory {
  public OutboxWorker_Factory() {
  }

  public OutboxWorker get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams);
  }

  public static OutboxWorker_Factory create() {
    return OutboxWorkerFactoryHolder.INSTANCE;
  }

  public static OutboxWorker newInstance(Context context, WorkerParameters workerParams) {
    return new OutboxWorker(context, workerParams);
  }
}
