/*
 * Replays LivestreamSettingsBottomSheet with the camera, permission, volume and privacy settings
 * and callbacks captured at construction, whenever Compose invokes it with a Composer. Three
 * changed-flag words are normalised through RecomposeScopeImplKt.updateChangedFlags, with the
 * lowest bit set on the first only. The final extraFlags word and the int stored in changedFlags
 * are forwarded raw. The mode picks a switch branch, and both shown branches build the same call.
 */
package live.vync.features.livestream.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.models.CameraPosition;

public final class LivestreamSettingsSheetRenderer implements Function2 {
    public final int mode;
    public final boolean isMuted;
    public final boolean isCameraOn;
    public final boolean isFrontCamera;
    public final boolean isRecording;
    public final CameraPosition cameraPosition;
    public final boolean isLive;
    /**
     * Despite its name, this int is passed as the seventh positional argument, right after isLive,
     * and is never run through updateChangedFlags.
     */
    public final int changedFlags;
    public final boolean allowComments;
    public final boolean allowGifts;
    public final boolean allowReplies;
    public final boolean allowReactions;
    /**
     * A primitive float forwarded as is. No range check happens here.
     */
    public final float volume;
    public final Function0 onToggleMute;
    public final Function0 onToggleCamera;
    public final Function0 onSwitchCamera;
    public final Function0 onToggleRecording;
    public final Function0 onGoLive;
    public final Function0 onEndStream;
    public final Function0 onCommentsToggle;
    public final Function0 onGiftsToggle;
    public final Function0 onRepliesToggle;
    public final Function0 onReactionsToggle;
    public final Function1 onVolumeChange;
    public final Function1 onQualityChange;
    /**
     * Boxed Boolean, so null is possible. It is passed to the bottom sheet without unboxing.
     */
    public final Boolean isNotificationsOn;
    public final Function1 onPrivacyChange;
    public final Function0 onDismiss;
    public final Modifier modifier;
    public final int changedFlags1;
    public final int changedFlags2;
    public final int changedFlags3;
    /**
     * Trailing flag word passed last to the bottom sheet without normalisation.
     */
    public final int extraFlags;

    /**
     * mode comes last among the constructor parameters while the field is assigned first. Callers
     * must therefore supply it after extraFlags.
     */
    public LivestreamSettingsSheetRenderer(boolean isMuted, boolean isCameraOn, boolean isFrontCamera, boolean isRecording, CameraPosition cameraPosition, boolean isLive, int changedFlags, boolean allowComments, boolean allowGifts, boolean allowReplies, boolean allowReactions, float volume, Function0 onToggleMute, Function0 onToggleCamera, Function0 onSwitchCamera, Function0 onToggleRecording, Function0 onGoLive, Function0 onEndStream, Function0 onCommentsToggle, Function0 onGiftsToggle, Function0 onRepliesToggle, Function0 onReactionsToggle, Function1 onVolumeChange, Function1 onQualityChange, Boolean isNotificationsOn, Function1 onPrivacyChange, Function0 onDismiss, Modifier modifier, int changedFlags1, int changedFlags2, int changedFlags3, int extraFlags, int mode) {
        this.mode = mode;
        this.isMuted = isMuted;
        this.isCameraOn = isCameraOn;
        this.isFrontCamera = isFrontCamera;
        this.isRecording = isRecording;
        this.cameraPosition = cameraPosition;
        this.isLive = isLive;
        this.changedFlags = changedFlags;
        this.allowComments = allowComments;
        this.allowGifts = allowGifts;
        this.allowReplies = allowReplies;
        this.allowReactions = allowReactions;
        this.volume = volume;
        this.onToggleMute = onToggleMute;
        this.onToggleCamera = onToggleCamera;
        this.onSwitchCamera = onSwitchCamera;
        this.onToggleRecording = onToggleRecording;
        this.onGoLive = onGoLive;
        this.onEndStream = onEndStream;
        this.onCommentsToggle = onCommentsToggle;
        this.onGiftsToggle = onGiftsToggle;
        this.onRepliesToggle = onRepliesToggle;
        this.onReactionsToggle = onReactionsToggle;
        this.onVolumeChange = onVolumeChange;
        this.onQualityChange = onQualityChange;
        this.isNotificationsOn = isNotificationsOn;
        this.onPrivacyChange = onPrivacyChange;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int mode = this.mode;
        // The Composer is cast before the switch, so a non-Composer argument fails with
        // ClassCastException whichever mode is set.
        Composer composer2 = (Composer) composer;
        switch (mode) {
            case 0:
                ((Integer) changed).intValue();
                // Bit 0 is set only on changedFlags1. For example, a stored 8 is normalised as 9,
                // while changedFlags2 and changedFlags3 keep their stored bits.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1 | 1);
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3);
                // The positional order here must match the bottom sheet's parameter list. Runs of
                // same-typed values, such as the four allow booleans and the Function0 toggles,
                // would still compile if swapped and would wire settings to the wrong controls.
                LivestreamSettingsBottomSheetKt.LivestreamSettingsBottomSheet(this.isMuted, this.isCameraOn, this.isFrontCamera, this.isRecording, this.cameraPosition, this.isLive, this.changedFlags, this.allowComments, this.allowGifts, this.allowReplies, this.allowReactions, this.volume, this.onToggleMute, this.onToggleCamera, this.onSwitchCamera, this.onToggleRecording, this.onGoLive, this.onEndStream, this.onCommentsToggle, this.onGiftsToggle, this.onRepliesToggle, this.onReactionsToggle, this.onVolumeChange, this.onQualityChange, this.isNotificationsOn, this.onPrivacyChange, this.onDismiss, this.modifier, composer2, updateChangedFlags, updateChangedFlags2, updateChangedFlags3, this.extraFlags);
                return Unit.INSTANCE;
            default:
                ((Integer) changed).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1 | 1);
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3);
                LivestreamSettingsBottomSheetKt.LivestreamSettingsBottomSheet(this.isMuted, this.isCameraOn, this.isFrontCamera, this.isRecording, this.cameraPosition, this.isLive, this.changedFlags, this.allowComments, this.allowGifts, this.allowReplies, this.allowReactions, this.volume, this.onToggleMute, this.onToggleCamera, this.onSwitchCamera, this.onToggleRecording, this.onGoLive, this.onEndStream, this.onCommentsToggle, this.onGiftsToggle, this.onRepliesToggle, this.onReactionsToggle, this.onVolumeChange, this.onQualityChange, this.isNotificationsOn, this.onPrivacyChange, this.onDismiss, this.modifier, composer2, updateChangedFlags4, updateChangedFlags5, updateChangedFlags6, this.extraFlags);
                return Unit.INSTANCE;
        }
    }
}
