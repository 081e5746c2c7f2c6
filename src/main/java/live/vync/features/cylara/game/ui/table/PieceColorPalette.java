/*
 * Holds one shared list of four PlayerColor constants at indices 0 to 3, in the order red, yellow,
 * green, blue.
 */
package live.vync.features.cylara.game.ui.table;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.core.PlayerColor;

public abstract class PieceColorPalette {

    public static final List<PlayerColor> colors = CollectionsKt.listOf(new PlayerColor[]{
            PlayerColor.RED, PlayerColor.YELLOW, PlayerColor.GREEN, PlayerColor.BLUE});
}
