/*
 * Battle event for a declined request of the given kind to toUserId; its label is only that user
 * id.
 */
package live.vync.features.livestream.battle

data class DeclinedResponse(val toUserId: String, val requestKind: String) : BattleEvent {
    override fun toString() = "Declined(toUserId=$toUserId, requestKind=$requestKind)"

    override fun label(): String = toUserId
}
