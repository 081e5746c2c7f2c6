/*
 * Owns a SelectionState and a cache that maps string keys to lists of bitmaps.
 */
package live.vync.features.editor.cinema;

import java.util.HashMap;

public final class SelectionContainer {
    public final SelectionState selectionState = new SelectionState();
    public final HashMap<String, java.util.List<android.graphics.Bitmap>> cache = new HashMap<>();
}
