/*
 * Stateless Resolution singleton: every GroupType equals every other one, hashes to the fixed
 * 362854098 and prints as Group.
 */
package app.chat.model;

public final class GroupType  implements Resolution {
    public final static GroupType INSTANCE = new GroupType();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 362854098;
    }

    @Override
    public final String toString() {
        return "Group";
    }
}
