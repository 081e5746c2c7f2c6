/*
 * Immutable bundle of a primary CylaRaControl, a request count and four flags, compared, hashed
 * and printed using all six fields.
 */
package live.social.features.cylara;

public final class CylaRaControls {
    public final boolean canRaiseHand;
    public final boolean leaveEndsRoom;
    public final CylaRaControl primary;
    public final int requestCount;
    public final boolean showCamera;
    public final boolean showRequests;

    /**
     * Arguments go in the order primary, canRaiseHand, showRequests, requestCount, leaveEndsRoom,
     * showCamera. That differs from the field declaration order, so match positions with care when
     * adding a field.
     */
    public CylaRaControls(CylaRaControl primary, boolean canRaiseHand, boolean showRequests, int requestCount, boolean leaveEndsRoom, boolean showCamera) {
        this.primary = primary;
        this.canRaiseHand = canRaiseHand;
        this.showRequests = showRequests;
        this.requestCount = requestCount;
        this.leaveEndsRoom = leaveEndsRoom;
        this.showCamera = showCamera;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CylaRaControls)) {
            return false;
        }
        CylaRaControls cylaRaControls = (CylaRaControls) obj;
        // primary is compared with ==, so two instances are equal only when they hold the very
        // same primary object.
        return this.primary == cylaRaControls.primary && this.canRaiseHand == cylaRaControls.canRaiseHand && this.showRequests == cylaRaControls.showRequests && this.requestCount == cylaRaControls.requestCount && this.leaveEndsRoom == cylaRaControls.leaveEndsRoom && this.showCamera == cylaRaControls.showCamera;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in constructor order with multiplier 31, starting from primary.
        // primary.hashCode() throws NullPointerException when primary is null.
        return Boolean.hashCode(this.showCamera) + ((Boolean.hashCode(this.leaveEndsRoom) + ((Integer.hashCode(this.requestCount) + ((Boolean.hashCode(this.showRequests) + ((Boolean.hashCode(this.canRaiseHand) + (this.primary.hashCode() * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "CylaRaControls(primary=" + this.primary + ", canRaiseHand=" + this.canRaiseHand + ", showRequests=" + this.showRequests + ", requestCount=" + this.requestCount + ", leaveEndsRoom=" + this.leaveEndsRoom + ", showCamera=" + this.showCamera + ")";
    }
}
