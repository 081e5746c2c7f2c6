package live.vync.features.cylara.realtime;

import live.vync.features.cylara.game.ui.table.TableSemanticsAction;

public abstract class RoomEvent2
{
    public static final RealtimeEventParser Companion = new RealtimeEventParser();
    public static final kotlinx.serialization.json.Json sequenceLazy = nf.d_2.a(new TableSemanticsAction(20));

    /**
     * Every event counts as effective except a GiftComboEvent.
     */
    public boolean isEffective() {
        return !(this instanceof GiftComboEvent);
    }

    public abstract int getSeq();
}
