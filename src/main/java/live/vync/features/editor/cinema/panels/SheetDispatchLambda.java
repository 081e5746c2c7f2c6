/*
 * Composable content that renders a search or note text field from one of several screens, passing
 * a stored label, a callback and an int. The target screen is chosen by kind at construction.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.home.components.organisms.ReportBottomSheetKt;
import live.vync.features.messaging.components.organisms.ChatStickerGifTrayKt;
import live.vync.features.profile.screens.FollowScreenKt;
import live.vync.features.rewards.screens.RedeemCatalogScreenKt;

public final class SheetDispatchLambda implements Function2 {

    public final int kind;

    public final String label;

    public final Function1 onSelect;

    /**
     * Passed as the final int argument, alongside the composer, to every target function. The
     * changed argument from invoke is not used.
     */
    public final int index;

    public SheetDispatchLambda(String label, int index, int kind, Function1 onSelect) {
        super();
        this.kind = kind;
        this.label = label;
        this.onSelect = onSelect;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        String str = this.label;
        // 0 goes to the music picker search bar, 1 to the report note field, 2 to the GIF search
        // field, 3 to the follow search field, and any other value to the catalog search bar.
        switch (kind) {
            case 0:
                return MusicPickerSheetKt.recomposePickerSearchBar(str, this.onSelect, composer, index);
            case 1:
                return ReportBottomSheetKt.updateNoteField(str, this.onSelect, composer, index);
            case 2:
                return ChatStickerGifTrayKt.invokeGifSearchField(str, this.onSelect, composer, index);
            case 3:
                return FollowScreenKt.FollowSearchFieldRecompose(str, this.onSelect, composer, index);
            // Catches 4 and every other unexpected kind, so no value falls through without
            // rendering.
            default:
                return RedeemCatalogScreenKt.recomposeCatalogSearchBar(str, this.onSelect, composer, index);
        }
    }
}
