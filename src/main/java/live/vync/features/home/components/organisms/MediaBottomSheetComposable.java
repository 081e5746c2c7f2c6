/*
 * Replays one of six composables chosen by variant, each taking a String value, a Function0 and a
 * Function1. Variant 0 goes through a settings helper with the raw changed mask and returns that
 * helper's result. The other variants call the composable directly with the force bit added to
 * changed and return Unit. Callees differ in parameter order: variants 0 and 1 take the Function0
 * before the Function1, the rest take the reverse, and invoke already matches each one.
 */
package live.vync.features.home.components.organisms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.home.screens.ImageViewerScreenKt;
import live.vync.features.messaging.components.bottomsheets.MediaPermissionBottomSheetKt;
import live.vync.features.messaging.components.bottomsheets.MuteMemberBottomSheetKt;
import live.vync.features.messaging.components.bottomsheets.NotificationPreferenceBottomSheetKt;
import live.vync.features.messaging.components.bottomsheets.PostPermissionSheets;

/** Restarts one of several (value, callbacks) composables selected by {@code variant}. */
public final class MediaBottomSheetComposable implements Function2 {
    public final int variant;
    public final String value;
    public final Function0 onDismiss;
    public final Function1 onValueChange;
    public final int changed;

    /**
     * Variant is taken as given; any value other than 0 to 4 falls to the post permission sheet.
     */
    public MediaBottomSheetComposable(String value, Function1 onValueChange, Function0 onDismiss, int changed,
            int variant) {
        this.variant = variant;
        this.value = value;
        this.onValueChange = onValueChange;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    /**
     * Fixes variant to 1, so this form always builds the zoomable image viewer.
     */
    public MediaBottomSheetComposable(int changed, String value, Function0 onDismiss, Function1 onValueChange) {
        variant = 1;
        this.value = value;
        this.onDismiss = onDismiss;
        this.onValueChange = onValueChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int variant = this.variant;
        Composer composer = (Composer) p1;
        // Cast once before the switch, so a non-Integer second argument fails for every variant;
        // the value itself is never read.
        Integer integer = (Integer) p2;
        switch (variant) {
            case 0:
                {
                    integer.getClass();
                    // Receives changed without the force bit, leaving any flag handling to the
                    // helper.
                    return FeedSettingsPanelKt.updateExpirationSetting(value, onDismiss, onValueChange, composer,
                            changed);
                }
            case 1:
                {
                    integer.intValue();
                    // Bit 0 forces recomposition on restart. For example, changed = 6 becomes 7
                    // before updateChangedFlags.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ImageViewerScreenKt.ZoomableImage(value, onDismiss, onValueChange, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    integer.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Here the Function1 comes before the Function0, the opposite of cases 0 and
                    // 1.
                    MediaPermissionBottomSheetKt.MediaPermissionBottomSheet(value, onValueChange, onDismiss,
                            composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    integer.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    MuteMemberBottomSheetKt.MuteMemberBottomSheet(value, onValueChange, onDismiss, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    integer.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    NotificationPreferenceBottomSheetKt.NotificationPreferenceBottomSheet(value, onValueChange,
                            onDismiss, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            // Covers 5 and every value outside 0 to 4.
            default:
                {
                    integer.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    PostPermissionSheets.PostPermissionBottomSheet(value, onValueChange, onDismiss, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
