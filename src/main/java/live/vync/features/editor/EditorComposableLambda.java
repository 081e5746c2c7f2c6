/*
 * Holds an index, a flag, an extra int and a kind, and on invoke forwards them with the Composer
 * to one of three composable helpers. Kind 0 calls VideoEditorScreenKt, kind 1 calls
 * MusicPickerSheetKt, and any other kind calls RoomInfoDialogComponents.
 */
package live.vync.features.editor;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.vync.features.editor.cinema.panels.MusicPickerSheetKt;
import live.vync.features.livestream.components.molecules.RoomInfoDialogComponents;

public final class EditorComposableLambda implements Function2 {
    public final int kind;
    public final int index;
    public final boolean flag;
    public final int extra;

    /**
     * The parameter order differs from the second constructor: index comes first and kind last.
     */
    public EditorComposableLambda(int index, boolean flag, int extra, int kind) {
        this.kind = kind;
        this.index = index;
        this.flag = flag;
        this.extra = extra;
    }

    /**
     * Fixes kind at 2, which reaches the default branch.
     */
    public EditorComposableLambda(boolean flag, int index, int extra) {
        this.kind = 2;
        this.flag = flag;
        this.index = index;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        Composer composer = (Composer) first;
        ((Integer) second).intValue();
        int index = this.index;
        // The Integer second argument is unboxed but not used. The helper's return value is
        // returned unchanged.
        switch (kind) {
            case 0:
                return VideoEditorScreenKt.recomposeIndexedItem(index, this.flag, composer, this.extra);
            case 1:
                return MusicPickerSheetKt.recomposeTrackRowSkeleton(index, this.flag, composer, this.extra);
            default:
                return RoomInfoDialogComponents.updateStreamGuideSection(index, this.flag, composer, this.extra);
        }
    }
}
