/*
 * Acts as a one-argument callback that takes a URL and starts a background load for it at most
 * once per key of the shared loadingStates map. The map is a Compose snapshot map keyed by URL and
 * holding Float values, so writes to it can be observed by composition. The launched coroutine
 * receives the same map, context and URL.
 */
package live.vync.features.messaging.shared;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import androidx.compose.runtime.snapshots.SnapshotStateMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class PreloadRequestHandler implements Function1 {
    public final SnapshotStateMap loadingStates;
    public final CoroutineScope scope;
    public final Context context;

    public PreloadRequestHandler(SnapshotStateMap snapshotStateMap, CoroutineScope scope, Context context) {
        this.loadingStates = snapshotStateMap;
        this.scope = scope;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        String url = (String) obj;
        SnapshotStateMap snapshotStateMap = this.loadingStates;
        // Only start a load for URLs that are not tracked yet
        if (!snapshotStateMap.containsKey(url)) {
            // The 0f entry is written before the launch, so a repeat call for the same URL while
            // the coroutine runs finds the key and starts nothing.
            snapshotStateMap.put(url, Float.valueOf(0.0f));
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SharedContentScreenKt$SharedContentScreen$2$5$1$1(this.context, url, snapshotStateMap, null));
        }
        return Unit.INSTANCE;
    }
}
