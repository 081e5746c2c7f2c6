/*
 * Returns true only for the DISCONNECTED room state; every other state gives false.
 */
package live.vync.features.livestream.battle.away

class AwaitDisconnectStateBlock {

    operator fun invoke(it: io.livekit.android.room.Room.State): Boolean =
        it == io.livekit.android.room.Room.State.DISCONNECTED
}
