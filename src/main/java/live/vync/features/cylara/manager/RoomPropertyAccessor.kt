/*
 * Subclasses Kotlin's bound property reference and overrides get() so that one class can read
 * several properties of its receiver, chosen by mode. The owner, name and signature passed to
 * PropertyReference0Impl are not consulted by get(). Mode 0 reads
 * RemoteParticipant.isMicrophoneEnabled, modes 1 and 2 read
 * LocalParticipant.videoTrackPublications, mode 3 reads Room.activeSpeakers, and any other mode
 * returns the receiver's class simple name.
 */
package live.vync.features.cylara.manager

import io.livekit.android.room.Room
import io.livekit.android.room.participant.LocalParticipant
import io.livekit.android.room.participant.RemoteParticipant
import kotlin.jvm.internal.PropertyReference0Impl
import app.chat.support.l0_2

/**
 * Bound property reference; [mode] selects the property that [get] reads from the receiver.
 */
public class RoomPropertyAccessor : PropertyReference0Impl {
    private val mode: Int

    public constructor(
        flags: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        mode: Int,
    ) : super(receiver, owner, name, signature, flags) {
        this.mode = mode
    }

    /**
     * Fixes mode at 4, so get() takes the class-name branch.
     */
    public constructor(node: vh.m_2) : super(
        node,
        l0_2::class.java,
        "classSimpleName",
        "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;",
        1
    ) {
        mode = 4
    }

    public constructor(receiver: Any?, mode: Int) : super(
        receiver,
        if (mode == 3) Room::class.java else RemoteParticipant::class.java,
        if (mode == 3) "activeSpeakers" else "isMicrophoneEnabled",
        if (mode == 3) "getActiveSpeakers()Ljava/util/List;" else "isMicrophoneEnabled()Z",
        0
    ) {
        this.mode = mode
    }

    override fun get(): Any? {
        return when (mode) {
            0 -> (receiver as RemoteParticipant).isMicrophoneEnabled
            1 -> (receiver as LocalParticipant).videoTrackPublications
            2 -> (receiver as LocalParticipant).videoTrackPublications
            3 -> (receiver as Room).activeSpeakers
            else -> receiver.javaClass.simpleName
        }
    }
}
