/*
 * Value object describing a room's game: its kind and stage, how many of its seats are filled, and
 * whether the local client is seated or invited. All six fields are final and set once in the
 * constructor. equals, hashCode and toString all cover the same six fields, so two instances built
 * from the same values compare equal and hash alike.
 */
package live.vync.features.cylara.game.presence;



/**
 * Status of a room's game: its kind and stage, how many seats are taken out of the maximum,
 * and whether the local client is seated or invited.
 */
public final class RoomGameStatus {
    public final GameKind kind;
    public final GamePhase stage;
    public final int seatedCount;
    public final int maxSeats;
    public final boolean youSeated;
    public final boolean youInvited;

    public RoomGameStatus(GameKind kind, GamePhase stage, int seatedCount, int maxSeats, boolean youSeated, boolean youInvited) {
        this.kind = kind;
        this.stage = stage;
        this.seatedCount = seatedCount;
        this.maxSeats = maxSeats;
        this.youSeated = youSeated;
        this.youInvited = youInvited;
    }

    /**
     * Compares kind and stage with ==, so two distinct but equal-looking kind or stage objects
     * count as different. The ints and booleans are compared by value. Any other type, and null,
     * gives false.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RoomGameStatus) ||
                this.kind != ((RoomGameStatus) other).kind ||
                this.stage != ((RoomGameStatus) other).stage ||
                this.seatedCount != ((RoomGameStatus) other).seatedCount ||
                this.maxSeats != ((RoomGameStatus) other).maxSeats ||
                this.youSeated != ((RoomGameStatus) other).youSeated ||
                this.youInvited != ((RoomGameStatus) other).youInvited) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in declaration order with 31 as the multiplier, as
     * ((((k*31+s)*31+seated)*31+max)*31+youSeated)*31+youInvited, where Boolean.hashCode gives
     * 1231 for true and 1237 for false. A null kind or stage throws NullPointerException here.
     */
    @Override
    public int hashCode() {
        int result = this.kind.hashCode() * 31;
        result = (this.stage.hashCode() + result) * 31;
        result = (Integer.hashCode(this.seatedCount) + result) * 31;
        result = (Integer.hashCode(this.maxSeats) + result) * 31;
        result = (Boolean.hashCode(this.youSeated) + result) * 31;
        return Boolean.hashCode(this.youInvited) + result;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder("RoomGameStatus(kind=");
        result.append(this.kind);
        result.append(", stage=");
        result.append(this.stage);
        result.append(", seatedCount=");
        result.append(this.seatedCount).append(", maxSeats=").append(this.maxSeats).append(", youSeated=");
        return result.append(this.youSeated).append(", youInvited=").append(this.youInvited).append(")").toString();
    }
}
