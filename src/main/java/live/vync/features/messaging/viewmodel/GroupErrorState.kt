/*
 * A group screen's failed state, holding the message to show.
 */
package live.vync.features.messaging.viewmodel

data class GroupErrorState(val message: String) : GroupState() {
    /**
     * Prints as "Error(message=…)", not under the class name.
     */
    override fun toString(): String = "Error(message=$message)"
}
