/*
 * Composable content lambda that draws a close icon in one of four bottom sheets, chosen by the
 * kind tag fixed at construction. Each branch unpacks the Composer and the changed-flags integer
 * from the two arguments. It forwards them with the stored colour scheme to that sheet's
 * close-icon function and returns that function's result.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.vync.features.home.components.bottomsheets.ShareBottomSheetKt;

public final class ColorSchemeSheetLambda implements Function2 {
    public final int kind;
    public final ColorScheme colorScheme;

    public ColorSchemeSheetLambda(ColorScheme colorScheme, int kind) {
        this.kind = kind;
        this.colorScheme = colorScheme;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Kind 0 is the hand-raised sheet, 1 the participant profile sheet and 2 the room people
        // sheet; any other value, not only 3, falls through to the share sheet.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return HandRaisedUsersBottomSheetKt.renderCloseGlyph(this.colorScheme, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return ParticipantProfileBottomSheetKt.renderCloseIcon(this.colorScheme, composer, intValue);
            }
            case 2: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return RoomPeopleSheetKt.invokeCloseIcon(this.colorScheme, composer, intValue);
            }
            default: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return ShareBottomSheetKt.sharePreviewCloseIcon(this.colorScheme, composer, intValue);
            }
        }
    }
}
