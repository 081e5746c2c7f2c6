/*
 * Immutable snapshot for the room level UI, derived from an optional RoomLevelProgress with
 * fallback values.
 */
package live.vync.features.cylara.level;

import androidx.compose.runtime.MutableState;

import app.session.BadgeStyle;

public final class RoomLevelUiState {
    public final RoomLevelProgress progress;
    public final MutableState mutableState;
    public final Integer currentCoins;
    public final Integer nextLevel;
    public final BadgeStyle callback;

    public RoomLevelUiState(final RoomLevelProgress progress, final Integer currentCoins, Integer nextLevel, final MutableState mutableState) {
        this.progress = progress;
        this.mutableState = mutableState;
        // When progress is present this field takes progress.getLevel(), not the given coins; for
        // example, level 5 with currentCoins 300 stores 5.
        this.currentCoins = ((progress != null) ? Integer.valueOf(progress.getLevel()) : currentCoins);
        // The progress value wins over the given one only when it is present.
        if (progress != null) {
            final Integer badgeTier = progress.getBadgeTier();
            if (badgeTier != null) {
                nextLevel = badgeTier;
            }
        }
        this.nextLevel = nextLevel;
        // Assigned last so BadgeStyle receives this with every other field already set; null when
        // progress is null.
        this.callback = ((this.progress != null) ? new BadgeStyle(this, 26) : null);
    }
}
