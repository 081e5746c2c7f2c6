/*
 * Failure case of CommunitiesState carrying a message, with equality and hash based only on that
 * message.
 */
package live.vync.features.profile.viewmodel

class CommunitiesError(
    public val message: String
) : CommunitiesState() {
    /**
     * Prints under the label Error, not the class name.
     */
    public override fun toString(): String {
        return "Error(message=" + this.message + ")"
    }

    public override fun hashCode(): Int {
        return this.message.hashCode()
    }

    public override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if ((other !is CommunitiesError)) return false
        return this.message == other.message
    }
}
