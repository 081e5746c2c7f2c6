package live.vync.features.livestream.gift.combo;

import java.util.List;

public final class ComboSession {
    public int cutCount;
    public int pending;
    public int pendingLimit;
    public final String giftId;
    public final String giftName;
    public final int comboSize;
    public final List recipients;
    public long startMillis;
    public long lastMillis;
    public final String senderId;

    public ComboSession(String senderId, String giftId, int comboSize, String giftName, List recipients,
            long startMillis, long lastMillis) {
        this.senderId = senderId;
        this.giftId = giftId;
        this.comboSize = comboSize;
        this.giftName = giftName;
        this.recipients = recipients;
        this.startMillis = startMillis;
        this.lastMillis = lastMillis;
        // Batch indices start at 1, and pending starts at 0, so nothing can be cut yet.
        this.cutCount = 1;
    }

    /**
     * Moves count from pending into a new batch. Example: pending 5, cut(3) leaves 2 and gives
     * index 1; the next cut gets index 2.
     */
    public final ComboCut cut(int count) {
        if (1 <= count && count <= this.pending) {
            this.pending -= count;
            int index = this.cutCount;
            this.cutCount = index + 1;
            ComboBatch comboBatch = new ComboBatch(this.senderId, this.giftId, index, count, this.giftName, this.recipients);
            return new ComboCut(this, comboBatch);
        }
        // Counts of 0, negatives, or above pending are reported and return null; pending and
        // cutCount stay unchanged.
        io.sentry.android.core.cache.a_2.p(c.b_2.i(count, this.pending, "cut ", " of ", " pending"));
        return null;
    }
}
