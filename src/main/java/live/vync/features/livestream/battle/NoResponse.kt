/*
 * Battle event for a request of the given kind to toUserId that got no response; its label is only
 * that user id.
 */
package live.vync.features.livestream.battle

data class NoResponse(val toUserId: String, val requestKind: String) : BattleEvent {
    override fun toString() = "NoResponse(toUserId=$toUserId, requestKind=$requestKind)"

    override fun label(): String = toUserId
}
