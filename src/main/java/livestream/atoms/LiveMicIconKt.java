/*
 * Hosts an Android View inside Compose: the view is created once, and its color is reapplied
 * through an update callback when the color changes. The composable computes change bits for its
 * two parameters, may skip its body when neither changed, and registers a lambda that re-invokes
 * it with the same inputs.
 */
package livestream.atoms;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import app.upload.refusal.MultiActionFunction;
import kotlin.jvm.functions.Function1;
import live.vync.core.security.ModifierComposableLambda;

public abstract class LiveMicIconKt {
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1812, key = 115671193, startOffset = 972)
    @Composable
    public static final void LiveMicIcon_3J_VO9M(final long color, Modifier modifier, Composer composer, final int changed, final int defaults) {
        int dirty;
        Modifier resolvedModifier;
        Composer composerStartRestartGroup = composer.startRestartGroup(115671193);
        // When the caller passed no change info for color, meaning changed & 6 is 0, the composer
        // is asked: 4 is ORed in if color differs from last time, else 2.
        if ((changed & 6) == 0) {
            dirty = changed | (composerStartRestartGroup.changed(color) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // A set bit 2 in defaults means modifier was omitted; 48 marks it settled so it is not
        // compared, and Modifier.Companion is used below.
        int modifierDefaulted = defaults & 2;
        if (modifierDefaulted != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.changed(modifier) ? 32 : 16;
        }
        // Worked case: an unchanged color gives 2 and a given, unchanged modifier gives 16, so
        // dirty is 18, 18 & 19 is 18 and the composer may skip. A defaulted modifier gives 2 | 48
        // = 50, and 50 & 19 is also 18.
        if (!composerStartRestartGroup.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            composerStartRestartGroup.skipToGroupEnd();
            resolvedModifier = modifier;
        } else {
            Modifier actualModifier = modifierDefaulted != 0 ? Modifier.Companion : modifier;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(115671193, dirty, -1, "live.vync.features.livestream.components.atoms.LiveMicIcon (LiveMicIcon.kt:25)");
            }
            // The view factory is remembered once for the lifetime of this composable.
            Object factory = composerStartRestartGroup.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (factory == companion.getEmpty()) {
                factory = new MultiActionFunction(15);
                composerStartRestartGroup.updateRememberedValue(factory);
            }
            // The update callback is recreated whenever the color changes.
            boolean colorChanged = (dirty & 14) == 4;
            Object update = composerStartRestartGroup.rememberedValue();
            if (colorChanged || update == companion.getEmpty()) {
                update = new androidx.compose.foundation.text.b_2(color, 17);
                composerStartRestartGroup.updateRememberedValue(update);
            }
            // dirty & 112 forwards only the modifier's bits from above, which are 16, 32 or 48.
            AndroidView_androidKt.AndroidView((Function1) factory, actualModifier, (Function1) update, composerStartRestartGroup, (dirty & 112) | 6, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            resolvedModifier = actualModifier;
        }
        ScopeUpdateScope scopeUpdateScope = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            // The restart lambda gets the original changed and defaults plus the modifier actually
            // used, so a later re-run starts from the same inputs.
            scopeUpdateScope.updateScope(new ModifierComposableLambda(color, resolvedModifier, changed, defaults, 4));
        }
    }
}
