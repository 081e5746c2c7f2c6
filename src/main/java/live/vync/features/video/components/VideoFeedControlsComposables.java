/*
 * Draws the mute toggle's icon, a 22 dp white icon whose image and content description switch
 * between the muted and unmuted resources based on a boolean. It also keeps a composable lambda
 * instance, created once under the same group key.
 */
package live.vync.features.video.components;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

import live.social.R;
import live.vync.core.theme.AppColors;
import live.vync.features.settings.screens.RowScopeRouter;

public abstract class VideoFeedControlsComposables {

    /**
     * Untracked lambda under key -206900409, the same key as the body's trace and FunctionKeyMeta;
     * its content comes from RowScopeRouter(26).
     */
    public static final ComposableLambda muteIconLambda = ComposableLambdaKt.composableLambdaInstance(-206900409, false,
            new RowScopeRouter(26));

    public static Unit muteIcon(boolean z, Composer composer, int i) {
        return lambda__206900409$lambda$0(z, composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7452, key = -206900409, startOffset = 6883)
    private static final Unit lambda__206900409$lambda$0(boolean z, Composer composer, int i) {

        int i2;
        // Bits 1–2 of i describe z; when they are 0 the composer is asked, giving 4 if z changed
        // and 2 if not, so i=0 with a new z becomes 4.
        if ((i & 6) == 0) {
            if (composer.changed(z)) {
                i2 = 4;
            } else {
                i2 = 2;
            }
            i |= i2;
        }
        // The body runs unless the masked bits equal 18: i=18 with z unchanged skips to the group
        // end, while i=4 draws. The low bit goes to shouldExecute as its second argument.
        if (composer.shouldExecute((i & 0x13) != 18, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-206900409, i, -1, "live.vync.features.video.components.ComposableSingletons$VideoFeedControlsKt.lambda$-206900409.<anonymous> (VideoFeedControls.kt:163)");
            }
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(z ? R.drawable.ic_volume_mute : R.drawable.ic_volume, composer, 0), StringResources_androidKt.stringResource(z ? R.string.clips_muted : R.string.clips_unmuted, composer, 0), SizeKt.size_3ABfNKs(Modifier.Companion_3, Dp.constructor_impl(22)), AppColors.White, composer, Painter.$stable | 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
