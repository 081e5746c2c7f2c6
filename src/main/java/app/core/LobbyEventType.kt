package app.core

/** Kind of a game lobby event; [code] is the wire value (the event's "type" field). */
enum class LobbyEventType(@JvmField val code: Int) {
    CREATED(0),
    JOINED(1),
    LEFT(2),
    KICKED(3),
    READY_TOGGLED(4),
    ALL_READY(5),
    OWNER_CHANGED(6),
    SEATS_SWAPPED(7),
    SETTINGS_CHANGED(8),
    INVITED(9),
    STARTED(10),
    FINISHED(11),
    CANCELLED(12),
    CLOSED(13),
    ALREADY_ACTIVE(14),
    NOT_FOUND(15),
    UNKNOWN(-1);

    companion object {
        @JvmField
        val all: List<LobbyEventType> = entries.toList()
    }
}
