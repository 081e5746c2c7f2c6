/*
 * Draws one row of a lazy list of comments by looking up the MyComment at the given index and
 * passing it, with a navigation callback built from the stored NavController, to MyCommentItem.
 * The generic invoke unboxes its four arguments and calls the typed invoke. The typed invoke first
 * works out which inputs changed and skips the row when the composer reports nothing to do.
 */
package live.vync.features.settings.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.vync.features.home.screens.RouteNavigator;
import live.vync.features.settings.api.MyComment;
import androidx.navigation.NavController;

public final class MyCommentItemLambda implements Function4 {
    public final ArrayList comments;
    public final NavController navigator;

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        // Number casts accept any numeric box, not only Integer.
        invoke((LazyItemScope) scopeArg, ((Number) indexArg).intValue(), (Composer) composerArg, ((Number) changedArg).intValue());
        return Unit.INSTANCE;
    }

    public MyCommentItemLambda(ArrayList comments, NavController navigator) {
        this.comments = comments;
        this.navigator = navigator;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope scope, int index, Composer composer, int changedFlags) {
        int dirty;
        // Bits 6 describe the scope: when the caller left them unset, the composer is asked and
        // records 4 (changed) or 2 (same). Bits 0x30 work the same way for index, with 32 or 16.
        if ((changedFlags & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Skipping is possible only when the masked flags equal 146 (2 + 16 + 128). For example,
        // an index that changed records 32, which the mask drops, so the result is not 146 and the
        // row is drawn.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            MyComment comment = (MyComment) comments.get(index);
            composer.startReplaceGroup(1524777067);
            NavController navigator = this.navigator;
            boolean changedInstance = composer.changedInstance(navigator);
            Object rememberedValue = composer.rememberedValue();
            // The RouteNavigator is cached in the composition and rebuilt only when the navigator
            // instance changes or nothing has been stored yet, so MyCommentItem keeps getting the
            // same callback across recompositions.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new RouteNavigator(navigator, 2);
                composer.updateRememberedValue(rememberedValue);
            }
            MyCommentsScreenKt.MyCommentItem(comment, (Function1) rememberedValue, composer, MyComment.$stable);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
