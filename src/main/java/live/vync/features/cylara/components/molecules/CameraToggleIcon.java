/*
 * Draws the camera toggle icon at 26 dp, tinted per call, for the camera state captured when the
 * instance was built. invoke unboxes the Color and forwards it, with the Composer and change bits,
 * to invoke_ek8zF_U. That method emits the icon or keeps the previous output through
 * skipToGroupEnd.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VideocamKt;
import androidx.compose.material.icons.filled.VideocamOffKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import live.social.R;

public final class CameraToggleIcon implements Function3 {
    public final boolean isCameraOn;

    public CameraToggleIcon(boolean isCameraOn) {
        this.isCameraOn = isCameraOn;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        invoke_ek8zF_U(((Color) p1).unbox_impl(), (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 17206, key = 1405516827, startOffset = 16761)
    public final void invoke_ek8zF_U(long tint, Composer composer, int i) {
        // If the caller left tint's bits at zero, the composer compares it and adds 4 for changed
        // or 2 for unchanged.
        if ((i & 6) == 0) {
            i |= composer.changed(tint) ? 4 : 2;
        }
        // The body is skipped only when the masked bits (i & 19) equal 18 and i & 1 does not force
        // it; in every other case a fresh icon is emitted.
        if (composer.shouldExecute((i & 19) != 18, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1405516827, i, -1, "live.vync.features.cylara.components.molecules.CylaRaControlBar.<anonymous>.<anonymous>.<anonymous> (CylaRaControlBar.kt:341)");
            }
            boolean cameraOn = this.isCameraOn;
            // The glyph shows the current state: Videocam when on, VideocamOff when off. The
            // content description names the action a tap would take, so with the camera on it uses
            // the turn-off string. The shift by 9 moves tint's change bits into the tint
            // argument's slot, and 384 covers the fixed size modifier.
            IconKt.Icon_ww6aTOc_2(cameraOn ? VideocamKt.getVideocam(Icons.Filled.INSTANCE) : VideocamOffKt.getVideocamOff(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(cameraOn ? R.string.cylara_camera_turn_off : R.string.cylara_camera_turn_on, composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion_3, Dp.constructor_impl(26)), tint, composer, ((i << 9) & 7168) | 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
