/*
 * Draws either the local lobby seat or a PDF document tile from arguments captured at
 * construction, with each constructor fixing which. The first constructor sets roster to 0 and
 * stores a LobbyRoster and a List. The second sets roster to 1 and stores two more strings in the
 * same Object fields, which invoke casts back by branch.
 */
package live.vync.features.cylara.game.ui.lobby;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.social.features.cylara.game.model.LobbyRoster;
import live.vync.features.messaging.documents.DocumentTileKt;

public final class PdfTileUpdate implements Function2 {
    public final String $footer;

    public final Object expanded;

    public final float items;

    public final Object name;

    // Selects the local seat (0) or the document tile (1)
    public final int roster;

    /**
     * Flag mask: the seat branch sets bit 0 before updateChangedFlags, while the tile branch
     * passes it unchanged.
     */
    public final int visible;

    public PdfTileUpdate(LobbyRoster name, String footer, List expanded, float items, int visible) {
        this.roster = 0;
        this.name = name;
        this.$footer = footer;
        this.expanded = expanded;
        this.items = items;
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int roster = this.roster;
        Composer composer = (Composer) p1;
        Integer num = (Integer) p2;
        switch (roster) {
            case 0:
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.visible | 1);
                LobbyScreenKt.LobbyLocalSeat((LobbyRoster) this.name, this.$footer, (List) this.expanded, this.items, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                // This throws if the Integer is null, and its value is unused; the tile call's
                // result is returned as is.
                num.getClass();
                return DocumentTileKt.invokePdfTile(this.$footer, (String) this.name, this.items, (String) this.expanded, composer, this.visible);
        }
    }

    public PdfTileUpdate(String footer, String name, float items, String expanded, int visible) {
        this.roster = 1;
        this.$footer = footer;
        this.name = name;
        this.items = items;
        this.expanded = expanded;
        this.visible = visible;
    }
}
