/*
 * Immutable pair of report and delete permissions, compared by value. NONE is the shared instance
 * with both flags false.
 */
package live.social.features.cylara.chat;

public final class RoomChatActions {
    public static final RoomChatActionsCompanion Companion = new RoomChatActionsCompanion();
    /**
     * Because equality is by value, NONE equals any instance built with both flags false, not only
     * itself.
     */
    public static final RoomChatActions NONE = new RoomChatActions(false, false);
    public final boolean canDelete;
    public final boolean canReport;

    public RoomChatActions(boolean canReport, boolean canDelete) {
        this.canReport = canReport;
        this.canDelete = canDelete;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoomChatActions)) {
            return false;
        }
        RoomChatActions roomChatActions = (RoomChatActions) obj;
        return this.canReport == roomChatActions.canReport && this.canDelete == roomChatActions.canDelete;
    }

    @Override
    public final int hashCode() {
        // Computes canReport's Boolean hash times 31 plus canDelete's, so (true, false) and
        // (false, true) hash differently.
        return Boolean.hashCode(this.canDelete) + (Boolean.hashCode(this.canReport) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RoomChatActions(canReport=");
        sb.append(this.canReport);
        sb.append(", canDelete=");
        sb.append(this.canDelete);
        sb.append(')');
        return sb.toString();
    }
}
