/*
 * Adapts a click callback and an enabled flag into a two-argument composable, routing them to one
 * of eight screen pieces across chat, the editor, reporting, QR scanning and rewards. Every target
 * takes the same four arguments: the callback, the flag, the Composer and the captured $$changed.
 * Adding a case means adding a callee with that signature.
 */
package live.vync.features.chat.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.editor.cinema.panels.AudioPanelKt;
import live.vync.features.editor.cinema.panels.VideoPreviewStripKt;
import live.vync.features.home.components.organisms.ReportBottomSheetKt;
import live.vync.features.qr.QrScanActivityKt;
import live.vync.features.rewards.v2.home.RewardsHomeScreenKt;
import rewards.components.RewardCatalogCardKt;

public final class SwitchComposableAdapter implements Function2 {
    public final int $$changed;
    public final boolean $enabled;
    public final Function0 $onClick;
    // selects which composable invoke() forwards to
    public final int classId;

    /**
     * classId comes last. Values 0 to 6 pick a specific case, and anything else reaches the
     * catalog redeem button.
     */
    public SwitchComposableAdapter(boolean z, Function0 function0, int i, int i2) {
        this.classId = i2;
        this.$enabled = z;
        this.$onClick = function0;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer p0 = (Composer) obj;
        ((Integer) obj2).intValue();
        // The call-time int is discarded; each callee gets the $$changed captured at construction.
        Function0 function0 = this.$onClick;
        switch (i) {
            case 0:
                return AssistantDrawerContentKt.closeWhenSaveSettles(function0, this.$enabled, p0, this.$$changed);
            case 1:
                return AudioPanelKt.updateVoiceoverRecordButton(function0, this.$enabled, p0, this.$$changed);
            case 2:
                return AudioPanelKt.updateOriginalSoundToggle(function0, this.$enabled, p0, this.$$changed);
            case 3:
                return VideoPreviewStripKt.invokePlayPauseButton(function0, this.$enabled, p0, this.$$changed);
            case 4:
                return ReportBottomSheetKt.updateSendButton(function0, this.$enabled, p0, this.$$changed);
            case 5:
                return QrScanActivityKt.showCameraOffMessage(function0, this.$enabled, p0, this.$$changed);
            case 6:
                return RewardsHomeScreenKt.showGrowPromote(function0, this.$enabled, p0, this.$$changed);
            default:
                // Reached for classId 7 and for any other value outside 0 to 6, including
                // negatives.
                return RewardCatalogCardKt.redeemButtonUpdate(function0, this.$enabled, p0, this.$$changed);
        }
    }
}
