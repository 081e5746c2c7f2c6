/*
 * Immutable set of four permission flags for one member row: remove, ban, mute and change role.
 * Equality checks the flags in that order and stops at the first difference. Only canBan and
 * canRemove have getter methods; canMute and canChangeRole are read through the public fields.
 */
package app.chat.model;


public final class MemberRowActions {
    public final boolean canRemove;
    public final boolean canBan;
    public final boolean canMute;
    public final boolean canChangeRole;

    public MemberRowActions(boolean canRemove, boolean canBan, boolean canMute, boolean canChangeRole) {
        this.canRemove = canRemove;
        this.canBan = canBan;
        this.canMute = canMute;
        this.canChangeRole = canChangeRole;
    }

    public final boolean getCanBan() {
        return this.canBan;
    }

    public final boolean getCanRemove() {
        return this.canRemove;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MemberRowActions)) {
            return false;
        }
        MemberRowActions actions = (MemberRowActions) other;
        if (this.canRemove != actions.canRemove) {
            return false;
        }
        if (this.canBan != actions.canBan) {
            return false;
        }
        if (this.canMute != actions.canMute) {
            return false;
        }
        return this.canChangeRole == actions.canChangeRole;
    }

    @Override
    public final int hashCode() {
        // Weights the flags by powers of 31 as remove*29791 + ban*961 + mute*31 + role, with true
        // as 1231 and false as 1237. With all four true this gives 1231*30784 = 37895104.
        int hash = ((((Boolean.hashCode(this.canRemove) * 31) + Boolean.hashCode(this.canBan)) * 31) + Boolean.hashCode(this.canMute)) * 31;
        return Boolean.hashCode(this.canChangeRole) + hash;
    }

    @Override
    public final String toString() {
        return new StringBuilder("MemberRowActions(canRemove=").append(this.canRemove).append(", canBan=").append(this.canBan).append(", canMute=")
                .append(this.canMute).append(", canChangeRole=").append(this.canChangeRole).append(")").toString();
    }
}
