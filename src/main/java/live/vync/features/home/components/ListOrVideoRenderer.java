/*
 * Composable callback that calls FeedListKt.showDiscoverEmptyState for kind 0, or
 * FeedVideoViewKt.recomposeVideoView for any other kind. It passes the Composer and stored index
 * and returns that call's result. The integer argument is only checked for null.
 */
package live.vync.features.home.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ListOrVideoRenderer implements Function2 {
    public final int kind;
    public final int index;

    public ListOrVideoRenderer(int index, int kind) {
        this.kind = kind;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer it = (Composer) obj;
        ((Integer) obj2).getClass();
        int index = this.index;
        switch (kind) {
            case 0:
                return FeedListKt.showDiscoverEmptyState(it, index);
            default:
                return FeedVideoViewKt.recomposeVideoView(it, index);
        }
    }
}
