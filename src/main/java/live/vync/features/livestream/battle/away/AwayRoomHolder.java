package live.vync.features.livestream.battle.away;

import reporting.ErrorReporter;
import timber.log.Timber;

import java.util.concurrent.atomic.AtomicBoolean;


/**
 * Owner of one away-room connection. release() tears it down at most once.
 */
public final class AwayRoomHolder {

    public final AwayRoomTarget session;
    public final AtomicBoolean released = new AtomicBoolean(false);

    public AwayRoomHolder(AwayRoomTarget session) {
        this.session = session;
    }

    public final AwayRoomTarget getSession() {
        return this.session;
    }

    /**
     * Closes the session on the first call; later calls do nothing.
     */
    public final void release() {
        // compareAndSet lets only the first caller through, across threads too; every later call
        // returns at once.
        if (!released.compareAndSet(false, true)) return;
        try {
            // A failing release is absorbed by the catch below.
            session.release();
        } catch (Exception e) {
            Timber.tag("AwayRoom");
            ErrorReporter.w();
        }
    }
}
