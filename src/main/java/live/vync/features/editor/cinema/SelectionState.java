/*
 * Selected ids kept in insertion order with no duplicates, plus an id-to-string lookup map.
 */
package live.vync.features.editor.cinema;

import java.util.HashMap;
import java.util.LinkedHashSet;

public final class SelectionState {
    public static final SelectionStateCompanion Companion = new SelectionStateCompanion();
    public final LinkedHashSet<String> selectedIds = new LinkedHashSet<>();
    public final HashMap<String, String> indexById = new HashMap<>();
}
