/*
 * Puts several unrelated two-argument functions behind one kind switch. Some forward to
 * ScrollableNode, BasicTextKt, SnapshotStateObserver and composable content helpers, and one saves
 * a pair of strings through StorageManager. The default branch checks that a flow collector
 * receives values only from its own coroutine. That branch has the shape of a fold step over
 * CoroutineContext elements: it takes the running Integer and one element and returns the next
 * Integer. Each branch casts the held target and both arguments to its own types.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.foundation.text.selection.SelectionRegistrar;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;

import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import live.vync.core.storage.StorageManager;
import live.vync.core.theme.ThemeKt;
import live.social.features.home.models.Feed;
import live.vync.features.home.screens.HomeScreenKt;
import live.vync.features.home.screens.BlockConfirm;

import app.chat.support.Job;
import app.chat.support.ParentJob;
import app.chat.support.JobKey;
import app.chat.support.CoroutineJob;

import collector.CollectScope;
import coroutine.FlowContinuation;

public final class x_2 implements Function2 {
    public final int kind;
    public final Object target;

    public x_2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Float floatValue = (Float) obj;
                Float floatValue2 = (Float) obj2;
                return ScrollableNode.c((ScrollableNode) this.target, floatValue, floatValue2);
            case 1:
                return BasicTextKt.u((SelectionRegistrar) this.target, (SaverScope) obj, (Long) obj2);
            case 2:
                return SnapshotStateObserver.b((SnapshotStateObserver) this.target, (Set) obj, (Snapshot) obj2);
            case 3:
                String str = (String) obj;
                String str2 = (String) obj2;
                StorageManager storageManager = (StorageManager) this.target;
                // The first string is saved before the second. If the second save throws, the
                // first has already been stored.
                storageManager.saveEncryptedString("access_token", str);
                storageManager.saveEncryptedString("refresh_token", str2);
                return Unit.INSTANCE;
            case 4:
                return ThemeKt.themedContent((Composer) obj, (Integer) obj2, (Function2) this.target);
            case 5:
                return HomeScreenKt.feedContent((Feed) this.target, (Composer) obj, (Integer) obj2);
            case 6:
                return HomeScreenKt.blockConfirmContent((BlockConfirm) this.target, (Composer) obj, (Integer) obj2);
            default:
                CollectScope collectScope = (CollectScope) this.target;
                // Running count carried between elements, where Integer.MIN_VALUE marks a
                // mismatch.
                int intValue2 = (Integer) obj;
                CoroutineContext.Element element2 = (CoroutineContext.Element) obj2;
                CoroutineContext.Key key = element2.getKey();
                CoroutineContext.Element element3 = collectScope.collectContext.get(key);
                // Any element other than the job must be the very same instance that the
                // collector's context holds under the same key.
                if (key != JobKey.INSTANCE) {
                    if (element2 != element3) {
                        // A mismatch drops the count to Integer.MIN_VALUE. Later matches only
                        // increment from there, so the count stays far below any real element
                        // count.
                        intValue2 = Integer.MIN_VALUE;
                    } else {
                        // For example, a count of 2 and a matching element give 3.
                        intValue2++;
                    }
                } else {
                    // The collector's job is null when its context holds no entry under the job
                    // key.
                    CoroutineJob coroutineJob = (CoroutineJob) element3;
                    CoroutineJob safeCollectJob = (CoroutineJob) element2;
                    // Walk up through scope coroutines until the collector's job or a foreign job is reached
                    while (safeCollectJob != null && safeCollectJob != coroutineJob && (safeCollectJob instanceof FlowContinuation)) {
                        // Steps to the parent of the current FlowContinuation. A missing parent
                        // handle ends the walk with null.
                        ParentJob parentJob = (ParentJob) Job.parentHandle.get((FlowContinuation) safeCollectJob);
                        safeCollectJob = null;
                        if (parentJob != null) {
                            safeCollectJob = parentJob.getParent();
                        }
                    }

                    // Throws unless the walk ends on the collector's own job. When both are null,
                    // the check passes.
                    if (safeCollectJob != coroutineJob) {
                        StringBuilder stringBuilder2 = new StringBuilder("Flow invariant is violated:\n");
                        stringBuilder2.append("\t\tEmission from another coroutine is detected.\n");
                        stringBuilder2.append("\t\tChild of ").append(safeCollectJob).append(", expected child of ").append(coroutineJob);
                        stringBuilder2.append(".\n");
                        stringBuilder2.append("\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n");
                        stringBuilder2.append("\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'");
                        throw new IllegalStateException(stringBuilder2.toString());
                    }
                    // The job counts as a matched element only when the collector's context has
                    // one, so a null-to-null match adds nothing.
                    if (coroutineJob != null) {
                        intValue2++;
                    }
                }
                // Boxed so it can be passed into the next fold step.
                return Integer.valueOf(intValue2);
        }
    }
}
