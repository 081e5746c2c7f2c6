/*
 * Draws one entry of a lazy list of attachment actions. Given an index, it takes the
 * AttachmentAction at that position from categories and draws it with
 * ChatAttachmentTrayKt.AttachmentActionCircleDefault. The four-argument invoke only unboxes its
 * arguments and delegates to the typed invoke. The typed invoke records which inputs changed and
 * skips when the composer allows. Otherwise it caches a click handler built from onCategoryClick
 * and the action.
 */
package live.vync.features.messaging.components.organisms;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import callbacks.AspectRatioSelectAction;

public final class CategoryItemContent implements Function4 {
    public final List categories;
    public final Function1 onCategoryClick;

    public CategoryItemContent(List categories, Function1 onCategoryClick) {
        this.categories = categories;
        this.onCategoryClick = onCategoryClick;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope scope, int index, Composer $composer, int $changed) {
        AttachmentAction action;
        Function0 onClick;
        int $dirty = $changed;
        // Bits 1–2 (mask 6) of $changed describe scope. When the caller left them zero, the
        // composer is asked and 4 (changed) or 2 (unchanged) is recorded. Mask 48 with 32 or 16
        // does the same for index.
        if (($changed & 6) == 0) {
            $dirty |= $composer.changed(scope) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.changed(index) ? 32 : 16;
        }
        // The body is skipped only when bit 0 is clear and the masked bits equal 146. For example,
        // an index the composer sees as changed sets 32 instead of 16, so the masked value cannot
        // be 146 and the item is drawn.
        if ($composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, $dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            action = (AttachmentAction) this.categories.get(index);
            $composer.startReplaceGroup(-189409169);
            Function1 $onCategoryClick = this.onCategoryClick;
            boolean invalid$iv = $composer.changed($onCategoryClick);
            // Keying on the ordinal means a different action at the same index rebuilds the
            // handler, even when onCategoryClick is unchanged.
            invalid$iv |= $composer.changed(action.ordinal());
            Object it = $composer.rememberedValue();
            // An empty slot means nothing was cached yet; otherwise the cached handler is reused
            // and no new object is allocated.
            if (invalid$iv || it == Composer.Companion.getEmpty()) {
                it = new AspectRatioSelectAction(28, $onCategoryClick, action);
                $composer.updateRememberedValue(it);
            }
            onClick = (Function0) it;
            ChatAttachmentTrayKt.AttachmentActionCircleDefault(action, onClick, $composer);
            $composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
