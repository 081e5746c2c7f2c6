/*
 * Calls refreshBarIcon with the captured index, count, id, click action and changed flags, using
 * the Composer that Compose supplies. The int argument is only unboxed. Unlike the tile wrapper,
 * the flags are passed on without updateChangedFlags.
 */
package live.vync.features.messaging.documents;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DocumentViewerComposable implements Function2 {
    public final int index;
    public final int count;
    public final long id;
    public final Function0 onClick;
    public final int changed;

    public DocumentViewerComposable(int index, int count, long id, Function0 onClick, int changed) {
        this.index = index;
        this.count = count;
        this.id = id;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        return DocumentViewerScreenKt.refreshBarIcon(this.index, this.count, this.id, this.onClick, composer, this.changed);
    }
}
