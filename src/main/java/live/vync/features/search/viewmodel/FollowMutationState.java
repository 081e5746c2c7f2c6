/*
 * Immutable value holding two booleans, isFollowed and isMutating, with equality, hashing and text
 * all built from both.
 */
package live.vync.features.search.viewmodel;

public final class FollowMutationState {
    public FollowMutationState(boolean isFollowed, boolean isMutating) {
        this.isFollowed = isFollowed;
        this.isMutating = isMutating;
    }
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FollowMutationState) {
                FollowMutationState followMutationState = (FollowMutationState) obj;
                // Equal only when both flags match. The same reference returns true at once, and
                // null or any other type gives false.
                if (isFollowed != followMutationState.isFollowed ||
                    isMutating != followMutationState.isMutating) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final boolean isFollowed;
    public final boolean isMutating;

    @Override
    public final int hashCode() {
        // Example: isFollowed true and isMutating false give 1231 * 31 + 1237 = 39398.
        return (Boolean.hashCode(isFollowed) * 31)
            + Boolean.hashCode(isMutating);
    }

    @Override
    public final String toString() {
        return "FollowMutationState(isFollowed=" + isFollowed
            + ", isMutating=" + isMutating + ")";
    }
}
