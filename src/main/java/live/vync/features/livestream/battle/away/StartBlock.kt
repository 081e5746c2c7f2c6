/*
 * Starts the away room link by handing the target to connection.run and suspending until it
 * returns.
 */
package live.vync.features.livestream.battle.away

class StartBlock(
    private val connection: live.vync.features.livestream.battle.away.AwayRoomConnection,
    private val target: String,
) {

    suspend operator fun invoke() {
        connection.run(target)
    }
}
