/*
 * One small adapter type implements many single-method callback interfaces. The int a picks the
 * branch a method takes, and b holds the one object it acts on, such as an extractor, billing
 * gateway, logger, Sentry cache object, flag or remote-config service. Each interface method casts
 * b to the type its mode expects, so a b_2 built for one mode can throw ClassCastException when
 * used through an interface that expects another type. The second constructor fixes mode 11 and
 * keeps only the logger, for the class lookup in h.
 */
package androidx.media3.extractor.mp4;

import android.content.Context;

import androidx.compose.runtime.State;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingBufferQueue;
import androidx.media3.extractor.ts.SeiReader;
import androidx.work.impl.WorkDatabase;

import callbacks.ValueCallback;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import events.ScopeEvent;

import io.sentry.ILogger;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.android.core.v0_2;
import io.sentry.cache.f_2;
import io.sentry.t3_2;
import io.sentry.util.e_2;
import io.sentry.util.g_2;
import io.sentry.x0_2;
import io.sentry.y3_2;
import io.sentry.z6_2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import live.vync.core.config.RemoteConfigService;
import live.vync.features.wallet.billing.PlayBillingGateway;
import live.vync.features.wallet.billing.ActivityRetainedComponent2;
import live.vync.features.wallet.billing.AIMessageActionsKt;
import live.vync.features.wallet.billing.AlertDismissLambda;
import live.vync.features.wallet.billing.Purchases;

import okhttp3.Call;
import okhttp3.EventListener;

import queue.BreadcrumbConverter;

import remoteconfig.RemoteConfigCompanion;

import results.CompletableResult;

public final class b_2 implements ReorderingBufferQueue.OutputConsumer, SupportSQLiteOpenHelper.Factory, SuccessContinuation, y3_2, e_2, t3_2, ValueCallback, OnCompleteListener, EventListener.Factory {
    /**
     * Chooses the branch in methods that switch on it: 0 in consume, 3 in then, 6 and 7 in i, 9
     * and 10 in h; other values fall to each method's default branch.
     */
    public final int a;
    /**
     * Target of the callback; its runtime type depends on a and is cast on every call.
     */
    public final Object b;

    public b_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    public b_2(g_2 loader, ILogger iLogger) {
        this.a = 11;
        this.b = iLogger;
    }

    @Override
    public final SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return ((WorkDatabase.Companion) null).a((Context) this.b, configuration);
    }

    @Override // okhttp3.EventListener.Factory
    public final EventListener create(Call call) {
        // Every call returns the same listener held in b, so one listener instance is shared by
        // all calls.
        return (EventListener) this.b;
    }

    /**
     * Turns a Play Billing purchase-update callback into one value emitted on the gateway's
     * updates stream. Response code 0 maps to a Purchases list, 1 to AIMessageActionsKt, 7 to
     * ActivityRetainedComponent2, and any other code to AlertDismissLambda.
     */
    public final void b(com.android.billingclient.api.g_2 billingResult, List purchases) {
        CompletableResult completableResult = ((PlayBillingGateway) this.b).updates;
        int i = billingResult.a;
        Object update;
        if (i != 0) {
            update = i != 1 ? i != 7 ? AlertDismissLambda.INSTANCE : ActivityRetainedComponent2.INSTANCE : AIMessageActionsKt.INSTANCE;
        } else {
            // A null purchase list is treated as empty, so code 0 with no purchases still emits an
            // empty Purchases.
            Iterable iterable = (Iterable) (purchases == null ? CollectionsKt.emptyList() : purchases);
            ArrayList playPurchases = new ArrayList<>();
            for (Purchase purchase : (Iterable<Purchase>) iterable) {
                // Each Purchase can expand to several entries, so the results are flattened with
                // addAll; for example, two purchases yielding 1 and 2 entries give a list of 3.
                CollectionsKt.addAll(playPurchases, PlayBillingGateway.toPlayPurchases(purchase));
            }
            update = new Purchases(playPurchases);
        }
        completableResult.emit(update);
    }

    /**
     * Ignores the incoming event and always forwards a new ScopeEvent(5, false) to the object held
     * in b.
     */
    @Override // io.sentry.y3_2
    public final void c(ScopeEvent it) {
        ((x0_2) this.b).w(new ScopeEvent(5, false));
    }

    @Override
    public final void consume(long presentationTimeUs, ParsableByteArray data) {
        // Mode 0 hands the timestamp and buffer to the fragmented MP4 extractor's static handler;
        // any other mode hands them to the SEI reader's.
        switch (this.a) {
            case 0:
                FragmentedMp4Extractor.c((FragmentedMp4Extractor) this.b, presentationTimeUs, data);
                return;
            default:
                SeiReader.a((SeiReader) this.b, presentationTimeUs, data);
                return;
        }
    }

    @Override // io.sentry.util.e_2
    public final Object h() {
        switch (this.a) {
            case 9:
                // Mode 9 returns the serializer obtained through b's a_3 field.
                return ((io.sentry.cache.c_2) this.b).a_3.getSerializer();
            case 10:
                {
                    f_2 observer = (f_2) this.b;
                    SentryOptions options = observer.a;
                    // A null directory means no cache dir is configured, as the log message below
                    // reports.
                    File cacheDir = io.sentry.cache.a_2.b(options, ".scope-cache");
                    io.sentry.cache.tape.g_2 queue;
                    if (cacheDir == null) {
                        options.getLogger().h(SentryLevel.INFO, "Cache dir is not set, cannot store in scope cache");
                        // Without a directory, the method falls back to a b_2 queue that is built
                        // without any file.
                        queue = new io.sentry.cache.tape.b_2();
                    } else {
                        File file = new File(cacheDir, "breadcrumbs.json");
                        io.sentry.cache.tape.j_2 queueFile;
                        try {
                            int maxBreadcrumbs = options.getMaxBreadcrumbs();
                            RandomAccessFile file2 = io.sentry.cache.tape.j_2.k0(file);
                            try {
                                queueFile = new io.sentry.cache.tape.j_2(file, file2, maxBreadcrumbs);
                            } catch (Throwable t) {
                                // If the queue constructor throws, the RandomAccessFile is closed
                                // before rethrowing so its handle does not stay open. An
                                // IOException then reaches the retry below.
                                file2.close();
                                throw t;
                            }
                        } catch (IOException unused) {
                            // The existing file could not be opened; start over with a fresh one.
                            try {
                                // Deleting the file lets k0 open a fresh one. A second failure is
                                // logged at ERROR and returns a file-less b_2 queue instead of
                                // throwing, which skips the e_2 wrapper.
                                file.delete();
                                int maxBreadcrumbs2 = options.getMaxBreadcrumbs();
                                RandomAccessFile file3 = io.sentry.cache.tape.j_2.k0(file);
                                try {
                                    queueFile = new io.sentry.cache.tape.j_2(file, file3, maxBreadcrumbs2);
                                } catch (Throwable t) {
                                    file3.close();
                                    throw t;
                                }
                            } catch (IOException e) {
                                options.getLogger().d(SentryLevel.ERROR, "Failed to create breadcrumbs queue", e);
                                return new io.sentry.cache.tape.b_2();
                            }
                        }
                        // The file-backed queue is wrapped in e_2, paired with a
                        // BreadcrumbConverter built from the observer.
                        queue = new io.sentry.cache.tape.e_2(queueFile, new BreadcrumbConverter(observer, 21));
                    }
                    return queue;
                }
            default:
                // Any other mode, including 11 from the second constructor, looks up the
                // FrameMetricsAggregator class by name through g_2.b, passing the stored logger.
                return g_2.b("androidx.core.app.FrameMetricsAggregator", (ILogger) this.b);
        }
    }

    @Override // io.sentry.t3_2
    public final void i(x0_2 from) {
        switch (this.a) {
            case 6:
                // Mode 6 passes the stored string to the scope's C method.
                from.C((String) this.b);
                return;
            case 7:
                AtomicLong atomicLong = ((v0_2) this.b).a;
                // Mode 7 records the session's date only once. While the counter is 0, it copies
                // session.a as epoch milliseconds; a nonzero counter, a null session or a null
                // date leaves the counter unchanged.
                if (atomicLong.get() == 0) {
                    z6_2 session = from.A();
                    if (session != null) {
                        Date date = session.a;
                        if (date != null) {
                            atomicLong.set(date.getTime());
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                // Other modes set the flag to true when the scope has a session with a non-null
                // date, and never reset it to false.
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.b;
                z6_2 currentSession = from.A();
                if (currentSession == null || currentSession.a == null) {
                    return;
                }
                atomicBoolean.set(true);
                return;
        }
    }

    /**
     * The State is read on each call, so the value goes to the function currently stored in it.
     */
    @Override
    public final void onValue(Object obj) {
        ((Function1) ((State) this.b).getValue()).invoke(obj);
    }

    /**
     * Runs when the task finishes, whether it succeeded or failed; the task's result is not
     * inspected before the service reloads its flags from cache.
     */
    @Override
    public final void onComplete(Task task) {
        RemoteConfigCompanion companion = RemoteConfigService.Companion;
        ((RemoteConfigService) this.b).syncFlagsFromCache();
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        // Mode 3 continues with FirebaseRemoteConfig.h, using the stored config and the Void
        // result. Any other mode passes the stored fetch response and the ConfigContainer result
        // to ConfigFetchHandler.b.
        switch (this.a) {
            case 3:
                return FirebaseRemoteConfig.h((FirebaseRemoteConfig) this.b, (Void) obj);
            default:
                return ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse) this.b, (ConfigContainer) obj);
        }
    }
}
