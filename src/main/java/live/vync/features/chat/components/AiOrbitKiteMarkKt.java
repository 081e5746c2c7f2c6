/*
 * Draws a three-colour mark on a square Canvas, with size and modifier both optional through a
 * defaults bitmask. The function opens a restart group and folds the caller's changed flags and
 * the composer's own comparisons into a dirty mask. It then either draws or skips. When it draws,
 * it fills in defaults, sizes the modifier and hands Canvas a remembered draw callback built from
 * the colour list. On exit it registers a restart scope so the composer can call it again with the
 * same inputs.
 */
package live.vync.features.chat.components;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.unit.Dp;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import live.vync.features.cylara.game.ui.lobby.AiOrbitKiteMarkUpdater;

public abstract class AiOrbitKiteMarkKt {
    /**
     * Bit 0 of defaults means size was omitted and bit 1 means modifier was omitted. In changed,
     * size occupies bits 1-2 and modifier occupies bits 4-5.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3260, key = 1236440972, startOffset = 887)
    public static final void AiOrbitKiteMark__orJrPs(float size, Modifier modifier, Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(1236440972);
        int sizeDefault = defaults & 1;
        int dirty;
        if (sizeDefault != 0) {
            // An omitted size gets 6 in its slot, so it is never compared against the composer's
            // stored value.
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            // When the caller supplied no information, the composer compares size with the
            // previous call: 4 marks it as changed and 2 marks it as the same.
            dirty = (restartComposer.changed(size) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            // The same scheme applies to modifier one slot higher: 32 means changed and 16 means
            // the same.
            dirty |= restartComposer.changed(modifier) ? 32 : 16;
        }
        // The body is skipped only when dirty & 0x13 equals 18, that is, both parameters report
        // the same value (2 + 16) and bit 0 is clear. For example, dirty 0x12 skips, while 0x14 or
        // 0x13 runs.
        if (restartComposer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (sizeDefault != 0) {
                // Defaults are filled in only after the dirty mask is built, so the 30 dp default
                // never takes part in the comparison.
                size = Dp.constructor_impl(30);
            }
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1236440972, dirty, -1, "live.vync.features.chat.components.AiOrbitKiteMark (AiOrbitKiteMark.kt:25)");
            }
            List colors = CollectionsKt.listOf(new Color[]{Color.box_impl(ColorKt.Color(4286331629L)),
                    Color.box_impl(ColorKt.Color(4293675161L)), Color.box_impl(ColorKt.Color(4294670908L))});
            Modifier sizedModifier = SizeKt.size_3ABfNKs(modifier, size);
            // The draw callback is created once and remembered across recompositions
            Object drawer = restartComposer.rememberedValue();
            if (drawer == Composer.Companion.getEmpty()) {
                drawer = new ColorListDrawer(colors, 0);
                restartComposer.updateRememberedValue(drawer);
            }
            CanvasKt.Canvas(sizedModifier, (Function1) drawer, restartComposer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // The resolved values are captured, so the restart scope receives 30 dp and
        // Modifier.Companion when those parameters were defaulted.
        Modifier finalModifier = modifier;
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // The original changed and defaults masks, not dirty, go to the restart scope, so the
            // next call recomputes its comparisons from scratch.
            endRestartGroup.updateScope(new AiOrbitKiteMarkUpdater(size, finalModifier, changed, defaults, 2));
        }
    }
}
