/*
 * Packages a composable call and its arguments as a two-argument function taking a Composer and an
 * Integer, so the same call can be run again later with the stored values. The variant field picks
 * one of three targets. invoke forwards the stored title resource, body text, modifier and
 * callback to that target unchanged, adjusting only the changed flags.
 */
package live.vync.features.home.components.bottomsheets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.video.components.VideoFeedMoreMenuKt;

public final class BottomSheetContentLambda implements Function2 {
    // Selects which composable is restarted by invoke.
    public final int variant;
    public final int titleRes;
    public final String body;
    public final Modifier modifier;
    public final Function0 onDismiss;
    public final int changed;
    public final int defaultFlags;

    public BottomSheetContentLambda(int titleRes, String body, Function0 onDismiss, Modifier modifier, int changed, int defaultFlags, int variant) {
        this.variant = variant;
        this.titleRes = titleRes;
        this.body = body;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes variant to 1, so an instance built here always calls ShareOptionItem; the parameter
     * order differs from the seven-argument constructor, so check argument positions when
     * switching between them.
     */
    public BottomSheetContentLambda(int titleRes, int changed, int defaultFlags, Modifier modifier, String body, Function0 onDismiss) {
        this.variant = 1;
        this.titleRes = titleRes;
        this.body = body;
        this.modifier = modifier;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Each case casts the first argument to Composer and null-checks the boxed Integer
                // without using its value. changed is passed with its lowest bit set, so a stored
                // 6 becomes 7, and the target's own result is returned.
                return BottomSheetContentKt.BottomSheetContent(this.titleRes, this.body, this.modifier, this.onDismiss, composer, this.changed | 1, this.defaultFlags);
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                return ShareBottomSheetKt.ShareOptionItem(this.titleRes, this.body, this.modifier, this.onDismiss, composer2, this.changed | 1, this.defaultFlags);
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                return VideoFeedMoreMenuKt.VideoFeedMoreMenuContent$MenuRow(this.titleRes, this.body, this.modifier, this.onDismiss, composer3, this.changed | 1, this.defaultFlags);
        }
    }
}
