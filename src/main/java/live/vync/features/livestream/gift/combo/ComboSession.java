/*
 * A mutable record of one gift combo, whose pending count is split into numbered batches by cut.
 */
package live.vync.features.livestream.gift.combo;

import java.util.List;

public final class ComboSession {
    public int cutCount;
    public int pending;
    public int localCount;
    public final String giftId;
    public final String comboId;
    public final int comboSize;
    public final String side;
    public final List<String> recipientIds;
    public long startMillis;
    public long lastMillis;

    public ComboSession(String giftId, String comboId, int comboSize, String side, List<String> recipientIds,
            long startMillis, long lastMillis) {
        this.giftId = giftId;
        this.comboId = comboId;
        this.comboSize = comboSize;
        this.side = side;
        this.recipientIds = recipientIds;
        this.startMillis = startMillis;
        this.lastMillis = lastMillis;
        // Batch numbering starts at 1. Pending starts at 0, so cut returns null until pending is
        // raised.
        this.cutCount = 1;
    }

    /**
     * A cut is valid only for 1 <= count <= pending. With 5 pending, cut(3) makes batch 1 of size
     * 3 and leaves 2; a second cut(3) then logs a warning and returns null without changing any
     * state.
     */
    public final ComboCut cut(int count) {
        if (1 <= count && count <= this.pending) {
            this.pending -= count;
            int index = this.cutCount;
            this.cutCount = index + 1;
            ComboBatch comboBatch = new ComboBatch(this.giftId, this.comboId, index, count, this.side, this.recipientIds);
            return new ComboCut(this, comboBatch);
        }
        timber.log.Timber.w("cut " + count + " of " + this.pending + " pending");
        return null;
    }
}
