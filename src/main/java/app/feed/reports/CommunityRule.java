/*
 * Immutable pair of a RuleKind and a Visibility that compares, hashes and prints by both fields,
 * so equal pairs match as map keys or set members.
 */
package app.feed.reports;

public final class CommunityRule {
    public final RuleKind kind;
    public final Visibility value;

    public CommunityRule(RuleKind ruleKind, Visibility visibility) {
        this.kind = ruleKind;
        this.value = visibility;
    }

    public boolean equals(Object obj) {
        return (this == obj || ((obj instanceof CommunityRule) && this.kind == ((CommunityRule) obj).kind && this.value == ((CommunityRule) obj).value));
    }

    /**
     * Calls hashCode on both fields, so both must be non-null.
     */
    public int hashCode() {
        return (this.kind.hashCode() * 31) + this.value.hashCode();
    }

    public String toString() {
        return "CommunityRule(kind=" + this.kind + ", value=" + this.value + ")";
    }
}
