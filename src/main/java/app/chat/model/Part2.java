/*
 * Immutable pair of a MemberRole kind and an int count, compared and hashed by both; it prints as
 * Part(kind=..., count=...).
 */
package app.chat.model;

public final class Part2 {
    public final MemberRole kind;
    public final int count;

    public Part2(MemberRole kind, int count) {
        this.kind = kind;
        this.count = count;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Part2) {
                Part2 part = (Part2) other;
                if (this.kind == part.kind && this.count == part.count) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // kind must be non-null, or hashCode throws. The hash is kind.hashCode()*31 + count, so a
        // count of 5 adds exactly 5.
        int hash = this.kind.hashCode() * 31;
        return Integer.hashCode(this.count) + hash;
    }

    @Override
    public final String toString() {
        return "Part(kind=" + this.kind + ", count=" + this.count + ")";
    }
}
