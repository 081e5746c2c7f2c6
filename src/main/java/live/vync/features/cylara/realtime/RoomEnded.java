/*
 * Realtime event that carries only a sequence number, which getSeq returns. Equality, hash code
 * and the string form use seq alone, so two RoomEnded events with the same seq are equal.
 */
package live.vync.features.cylara.realtime;

public final class RoomEnded extends RealtimeEvent
{
    public final int seq;
    public RoomEnded(int seq) {
        this.seq = seq;
    }
    @Override public final int getSeq() { return this.seq; }

    @Override public final boolean equals(Object other) { return this == other || other instanceof RoomEnded && this.seq == ((RoomEnded)other).seq; }

    @Override public final int hashCode() { return Integer.hashCode(this.seq); }

    @Override public final String toString() { return "RoomEnded(seq=" + this.seq + ")"; }
}
