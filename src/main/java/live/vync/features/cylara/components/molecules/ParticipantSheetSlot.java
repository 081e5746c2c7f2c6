/*
 * Restart callback that re-runs one of three composables taking a long and a string, picked by
 * variant, with a captured change mask.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.components.molecules.LivestreamTheatreKt;
import live.vync.features.rewards.screens.YourInvitesScreenKt;

public final class ParticipantSheetSlot implements Function2 {
    public final int variant;
    public final String text;
    public final long value;
    public final int changed;

    /**
     * The constructor takes text, changed, variant, value, while invoke passes value before text;
     * keep both orders in mind when adding a variant.
     */
    public ParticipantSheetSlot(String text, int changed, int variant, long value) {
        this.variant = variant;
        this.text = text;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        // Variant 0 calls recomposeLabel, 1 calls updateViewerBadge, and any other value calls
        // StatePill. The Compose int is ignored and changed is passed as captured.
        switch (this.variant) {
            case 0:
                return ParticipantProfileBottomSheetKt.recomposeLabel(this.value, this.text, (Composer) composer, this.changed);
            case 1:
                return LivestreamTheatreKt.updateViewerBadge(this.value, this.text, (Composer) composer, this.changed);
            default:
                return YourInvitesScreenKt.StatePill(this.value, this.text, (Composer) composer, this.changed);
        }
    }
}
