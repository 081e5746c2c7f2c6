/*
 * Composable that opens a restart group, works out whether its two parameters changed, and then
 * either runs its body or skips. On both paths it closes the group and, if a scope comes back,
 * registers a RecompositionLogUpdate so Compose can call it again. The body records only trace
 * start and end events and emits no UI.
 */
package recomposition;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.FunctionKeyMeta;

public abstract class RecompositionLogger {

    @Composable
    @FunctionKeyMeta(endOffset = 1099, key = -810900050, startOffset = 797)
    public static final void LogRecompositions(final String TAG, final Object obj, Composer $composer, final int $changed, final int $default) {
        // The group key -810900050 is the same as the FunctionKeyMeta key and the trace key.
        Composer $composer2 = $composer.startRestartGroup(-810900050);
        int $dirty = $changed;
        // Bits 1 and 2 describe TAG; when the caller left them 0, the composer is asked, giving 4
        // for changed or 2 for unchanged.
        if (($changed & 6) == 0) {
            $dirty |= $composer2.changed(TAG) ? 4 : 2;
        }
        // Bit 1 of $default means obj was omitted; its slot is then set to 48, so the composer is
        // not asked about obj.
        boolean objDefaulted = ($default & 2) != 0;
        if (objDefaulted) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= $composer2.changedInstance(obj) ? 32 : 16;
        }
        // The check is false only when bits 0, 1 and 4 read 18, so with bit 0 clear the body is
        // skipped; e.g. $dirty = 18 skips, 34 runs, and a defaulted obj (48) counts like an
        // unchanged one.
        if ($composer2.shouldExecute(($dirty & 19) != 18, 1 & $dirty)) {
            // A defaulted obj becomes null here, and that null is what the restart callback keeps.
            Object obj2 = objDefaulted ? null : obj;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-810900050, $dirty, -1, "live.vync.core.debug.LogRecompositions (RecompositionCounter.kt:28)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The restart callback is registered only when endRestartGroup returns a scope.
            ScopeUpdateScope scopeUpdateScopeEndRestartGroup = $composer2.endRestartGroup();
            if (scopeUpdateScopeEndRestartGroup != null) {
                scopeUpdateScopeEndRestartGroup.updateScope(new RecompositionLogUpdate(TAG, $changed, $default, 0, obj2));
                return;
            }
            return;
        }
        // On the skip path the callback keeps the caller's obj, not null, along with the original
        // $changed and $default.
        $composer2.skipToGroupEnd();
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup2 = $composer2.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup2 != null) {
            scopeUpdateScopeEndRestartGroup2.updateScope(new RecompositionLogUpdate(TAG, $changed, $default, 1, obj));
        }
    }
}
