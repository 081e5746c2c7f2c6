/*
 * Immutable holder for four follow-related flags of a host, with value-based equals, hashCode and
 * toString over all four fields.
 */
package live.vync.features.livestream.components.molecules;


public final class HostFollowState {
    public final boolean isFollowing;
    public final boolean isPending;
    public final boolean isLoading;
    public final boolean isKnown;

    public HostFollowState(boolean isFollowing, boolean isPending, boolean isLoading, boolean isKnown) {
        this.isFollowing = isFollowing;
        this.isPending = isPending;
        this.isLoading = isLoading;
        this.isKnown = isKnown;
    }

    /**
     * Bit 1 of defaultsMask forces isFollowing to false, and bit 2 forces isPending to false.
     * isLoading is always false here, and isKnown is true unless bit 8 is set. For example, mask 9
     * yields isFollowing false, isPending as passed, isLoading false and isKnown false.
     */
    public HostFollowState(int defaultsMask, boolean isFollowing, boolean isPending) {
        this((defaultsMask & 1) != 0 ? false : isFollowing, (defaultsMask & 2) != 0 ? false : isPending, false, (defaultsMask & 8) == 0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HostFollowState)) {
            return false;
        }
        HostFollowState that = (HostFollowState) other;
        if (this.isFollowing != that.isFollowing) {
            return false;
        }
        if (this.isPending != that.isPending) {
            return false;
        }
        if (this.isLoading != that.isLoading) {
            return false;
        }
        // Two instances are equal only when all four flags match, compared in declaration order.
        return this.isKnown == that.isKnown;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, so states that differ only in
        // which flag is set still tend to hash apart. Equal instances always produce equal hashes.
        int result = ((Boolean.hashCode(this.isFollowing) * 31 + Boolean.hashCode(this.isPending)) * 31 + Boolean.hashCode(this.isLoading)) * 31;
        return Boolean.hashCode(this.isKnown) + result;
    }

    @Override
    public final String toString() {
        return new StringBuilder("HostFollowState(isFollowing=").append(this.isFollowing).append(", isPending=").append(this.isPending).append(", isLoading=").append(this.isLoading).append(", isKnown=").append(this.isKnown).append(")").toString();
    }
}
