/*
 * Two-argument composable lambda that redraws one of five composables: a stage seat, a table seat
 * row, a colour spectrum bar, a beauty strength row or a combo avatar. The kind tag picks the
 * target, and primary and secondary hold that target's two objects. Size and the saved changed
 * flags are passed along with the Composer. The integer the caller passes is only unboxed and is
 * otherwise ignored.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Brush;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.game.ui.table.SeatRowKt;
import live.vync.features.cylara.game.ui.table.SeatTileData;
import live.vync.features.cylara.game.ui.table.TableStateHolder;
import live.vync.features.cylara.models.AudioParticipantInfo;
import live.vync.features.editor.components.DrawingColorPickerPanelKt;
import live.vync.features.livestream.components.molecules.LivestreamSettingsBottomSheetKt;
import live.vync.features.livestream.gift.combo.ComboLayerKt;

public final class ComboContentLambda implements Function2 {
    public final int kind;
    public final float size;
    /**
     * Flags captured when the lambda was created; every call reuses them instead of the caller's
     * integer.
     */
    public final int changedFlags;
    public final Object primary;
    public final Object secondary;

    /**
     * General constructor for kinds 0 to 2. The caller must pair kind with objects of the types
     * invoke casts to, or invoke throws ClassCastException.
     */
    public ComboContentLambda(float size, int changedFlags, int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.size = size;
        this.secondary = secondary;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 3: invoke passes secondary before primary to beautyStrengthRowEntry, matching the order
     * the parameters arrive here.
     */
    public ComboContentLambda(float size, Function1 secondary, Function1 primary, int changedFlags) {
        this.kind = 3;
        this.size = size;
        this.secondary = secondary;
        this.primary = primary;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 4: primary is read as the background URL and secondary as the avatar URL.
     */
    public ComboContentLambda(float size, int changedFlags, String primary, String secondary) {
        this.kind = 4;
        this.primary = primary;
        this.secondary = secondary;
        this.size = size;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                AudioParticipantInfo participant = (AudioParticipantInfo) this.primary;
                Function1 onClick = (Function1) this.secondary;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                return CylaRaStageKt.updateStageSeat(participant, this.size, onClick, composer, this.changedFlags);
            }
            case 1: {
                SeatTileData seat = (SeatTileData) this.primary;
                TableStateHolder state = (TableStateHolder) this.secondary;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                return SeatRowKt.renderSeatRow(seat, this.size, state, composer, this.changedFlags);
            }
            case 2: {
                Brush brush = (Brush) this.primary;
                Function2 onChange = (Function2) this.secondary;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                return DrawingColorPickerPanelKt.spectrumBarChanged(brush, this.size, onChange, composer, this.changedFlags);
            }
            case 3: {
                Function1 secondaryLambda = (Function1) this.secondary;
                Function1 primaryLambda = (Function1) this.primary;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                return LivestreamSettingsBottomSheetKt.beautyStrengthRowEntry(this.size, secondaryLambda, primaryLambda, composer, this.changedFlags);
            }
            // Reached by kind 4 and by any value above 2 given to the general constructor.
            default: {
                String backgroundUrl = (String) this.primary;
                String avatarUrl = (String) this.secondary;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Unlike the other branches, this one sets bit 0 of the saved flags through
                // updateChangedFlags before calling the avatar. It then returns Unit itself rather
                // than a callee's result.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ComboLayerKt.ComboAvatar_TDGSqEk(backgroundUrl, avatarUrl, this.size, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
