/*
 * Acts as a function from an index to a value over a captured list, and kind chooses what it
 * returns. Kind 0 reads the element as an EditorAudioTrack and returns its id. Every other kind
 * fetches the element, discards it and returns null.
 */
package live.vync.features.editor.cinema.panels;

import java.util.List;

import kotlin.jvm.functions.Function1;

import live.vync.features.communities.screens.create.CreateScreenLambda;
import live.vync.features.editor.models.EditorAudioTrack;

public final class ComboGiftState implements Function1 {
    public final int kind;
    public final List items;

    public ComboGiftState(List items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    /**
     * Sets kind to 0, so instances built this way always return track ids; the first argument is
     * not stored.
     */
    public ComboGiftState(CreateScreenLambda createScreenLambda, List items) {
        this.kind = 0;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                // The argument must be a Number, and intValue truncates, so 2.9 selects index 2;
                // an index outside the list throws IndexOutOfBoundsException under the List
                // contract.
                int index = ((Number) obj).intValue();
                // Throws ClassCastException if the element at that index is not an
                // EditorAudioTrack.
                return ((EditorAudioTrack) items.get(index)).getId();
            case 1:
                int index2 = ((Number) obj).intValue();
                items.get(index2);
                return null;
            case 2:
                int index3 = ((Number) obj).intValue();
                items.get(index3);
                return null;
            case 3:
                int index4 = ((Number) obj).intValue();
                items.get(index4);
                return null;
            case 4:
                int index5 = ((Number) obj).intValue();
                items.get(index5);
                return null;
            case 5:
                int index6 = ((Number) obj).intValue();
                items.get(index6);
                return null;
            case 6:
                int index7 = ((Number) obj).intValue();
                items.get(index7);
                return null;
            case 7:
                int index8 = ((Number) obj).intValue();
                items.get(index8);
                return null;
            case 8:
                int index9 = ((Number) obj).intValue();
                items.get(index9);
                return null;
            default:
                int index10 = ((Number) obj).intValue();
                items.get(index10);
                return null;
        }
    }
}
