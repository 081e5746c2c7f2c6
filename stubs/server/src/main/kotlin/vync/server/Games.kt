/*
 * The room games' server of the replacement of the app's server (not the real service): a plain stand-in for the card
 * game's and Ludo's game servers (`GameApi`, `LudoApi`). It keeps each room's lobby and the match's state, applies
 * nothing on its own beyond what the app's commands say (the rules stay in the app: no legality check, no bot moves,
 * no timeouts), and relays each change to the room's game channel (`game:room_<id>`) as the app's decoders read it:
 * `{"kind":"lobby"|"game","event":{...}}`. A start deals from the seed the app sends (cards) or seats the bots it asks
 * for (Ludo); a roll draws the die from that seed.
 */
package vync.server

import java.util.Random

/** A room's game table: its lobby, then the match it plays. */
class GameTable(val roomId: String, val game: String, val hostId: String, val mode: String?) {
    var phase = OPEN
    val seated = mutableListOf(hostId)
    val pending = mutableListOf<String>()
    val left = mutableSetOf<String>()
    /** The match's whole state (hands and deck unredacted), in the app's snapshot shape. */
    var state: MutableMap<String, Any?>? = null
    var seq = 0L
    var turnIndex = 0L
    var random = Random(0)

    companion object {
        const val IDLE = 0
        const val OPEN = 1
        const val PLAYING = 3
        const val FINISHED = 4
    }
}

class GamesState {
    val tables = mutableMapOf<String, GameTable>()
    /** The lobby events' sequence of each room, kept across its tables. */
    val lobbySeq = mutableMapOf<String, Long>()
}

val Store.games: GamesState get() = area("games") { GamesState() }

/** The card match's phases (the app's `TurnPhase` codes). */
private const val TURN_PLAYING = 0
private const val TURN_CHOOSING_COLOR = 1
private const val TURN_FINISHED = 2
private const val HIDDEN_CARD_ID = 255
private val HIDDEN_CARD = mapOf("id" to HIDDEN_CARD_ID, "color" to 4, "value" to 0)

private fun GameTable.roster() = mapOf(
    "hostId" to hostId, "phase" to phase, "seated" to seated.toList(), "pending" to pending.toList(),
    "minSeats" to if (game == "ludo") 1 else 2, "maxSeats" to 4,
    "canStart" to (phase == GameTable.OPEN && seated.size >= if (game == "ludo") 1 else 2),
)

/** Tells the room a lobby event of [type] (the app's `LobbyEventType` codes). */
private fun Store.lobbyEvent(table: GameTable, type: Int, userId: String? = null) {
    val seq = games.lobbySeq.merge(table.roomId, 1L) { a, b -> a + b }!!
    bus.publish(
        "game:room_${table.roomId}",
        mapOf("kind" to "lobby", "event" to mapOf("seq" to seq, "type" to type, "roomId" to table.roomId, "userId" to userId, "roster" to table.roster())),
    )
}

/** Tells the room a move of the match: [fields] beside its sequence number and turn. */
private fun Store.gameEvent(table: GameTable, type: Int, seat: Int, fields: Map<String, Any?> = emptyMap()) {
    table.seq++
    table.state?.set("seq", table.seq)
    table.state?.set("turnIndex", table.turnIndex)
    val event = mapOf("seq" to table.seq, "turnIndex" to table.turnIndex, "type" to type, "seat" to seat) + fields
    bus.publish("game:room_${table.roomId}", mapOf("kind" to "game", "event" to event))
}

private fun Call.table(): GameTable = store.games.tables[path("roomId")]?.takeIf { it.phase != GameTable.IDLE }
    ?: notFound("No game in this room.")

private fun Call.hostedTable(): GameTable = table().also { if (it.hostId != me.id) fail(403, "not_host", "Only the table's host can do this.") }

@Suppress("UNCHECKED_CAST")
private fun MutableMap<String, Any?>.seats() = this["seats"] as MutableList<MutableMap<String, Any?>>

@Suppress("UNCHECKED_CAST")
private fun MutableMap<String, Any?>.cards(key: String) = this[key] as MutableList<Map<String, Any?>>

/** A deck of 108: per colour one 0, two of 1-9, skip, reverse and draw two; four wilds and four wild draw fours. */
private fun deck(random: Random): MutableList<Map<String, Any?>> {
    val faces = (0..3).flatMap { color -> listOf(color to 0) + (1..12).flatMap { listOf(color to it, color to it) } } +
        List(4) { 4 to 13 } + List(4) { 4 to 14 }
    return faces.mapIndexed { i, (color, value) -> mapOf<String, Any?>("id" to i, "color" to color, "value" to value) }
        .shuffled(random).toMutableList()
}

private fun GameTable.dealCards(): MutableMap<String, Any?> {
    val deck = deck(random)
    val seats = seated.map { userId ->
        mutableMapOf<String, Any?>("userId" to userId, "hand" to MutableList(7) { deck.removeAt(0) }, "bot" to false, "calledUno" to false)
    }
    val first = deck.first { (it["value"] as Int) < 13 }.also { deck.remove(it) }
    return mutableMapOf(
        "rules" to mapOf("handSize" to 7, "minSeats" to 2, "maxSeats" to 4, "unoPenalty" to 2), "phase" to TURN_PLAYING,
        "seats" to seats.toMutableList(), "turn" to 0, "direction" to 1, "deck" to deck, "discard" to mutableListOf(first),
        "activeColor" to first["color"], "seq" to seq, "turnIndex" to turnIndex, "unoWindow" to -1, "winner" to -1,
    )
}

private fun GameTable.seatLudo(bots: Int): MutableMap<String, Any?> {
    val seats = seated.map { mapOf("userId" to it, "bot" to false) } + (1..bots).map { mapOf("userId" to "bot:$it", "bot" to true) }
    return mutableMapOf(
        "rules" to mapOf("mode" to if (mode == "quick") 1 else 0), "phase" to 0,
        "seats" to seats.map { (it + ("tokens" to mutableListOf(-1, -1, -1, -1))).toMutableMap() }.toMutableList(),
        "turn" to 0, "pendingRoll" to 0, "consecutiveSixes" to 0, "seq" to seq, "turnIndex" to turnIndex, "winner" to -1,
        "standings" to emptyList<Int>(),
    )
}

/** The state as [viewer] may see it: the other seats' hands and the deck face down. */
private fun GameTable.redacted(viewer: String): Map<String, Any?> {
    val state = state ?: return emptyMap()
    if (game == "ludo") return state
    return state + mapOf(
        "seats" to state.seats().map { seat ->
            if (seat["userId"] == viewer) seat else seat + ("hand" to List((seat["hand"] as List<*>).size) { HIDDEN_CARD })
        },
        "deck" to List(state.cards("deck").size) { HIDDEN_CARD },
    )
}

/** The next seat in the match's direction. */
private fun MutableMap<String, Any?>.passTurn() {
    val count = seats().size
    this["turn"] = Math.floorMod((this["turn"] as Int) + ((this["direction"] as? Int) ?: 1), count)
}

/** A card game command of the seat at [seat]: the app's `GameCommand` codes. */
@Suppress("UNCHECKED_CAST")
private fun Store.cardCommand(table: GameTable, state: MutableMap<String, Any?>, seat: Int, body: Body) {
    val hand = state.seats()[seat]["hand"] as MutableList<Map<String, Any?>>
    when (body.int("type")) {
        0 -> {
            val card = hand.firstOrNull { it["id"] == body.int("cardId") } ?: fail(400, "not_in_hand", "That card is not in your hand.")
            hand.remove(card)
            state.cards("discard").add(card)
            // A wild waits for its colour; any other card sets the colour and ends the turn.
            if ((card["value"] as Int) < 13) {
                state["activeColor"] = card["color"]
                state.passTurn()
                table.turnIndex++
            } else state["phase"] = TURN_CHOOSING_COLOR
            val won = hand.isEmpty()
            if (won) {
                state["winner"] = seat
                state["phase"] = TURN_FINISHED
                table.phase = GameTable.FINISHED
            }
            gameEvent(table, 1, seat, mapOf("card" to card) + if (won) mapOf("winner" to seat) else emptyMap())
            if (won) lobbyEvent(table, 11)
        }
        1 -> {
            val deck = state.cards("deck")
            if (deck.isEmpty()) fail(409, "deck_empty", "The deck is empty.")
            hand.add(deck.removeAt(0))
            state.passTurn()
            table.turnIndex++
            gameEvent(table, 2, seat)
        }
        2 -> {
            val color = body.int("color") ?: fail(400, "color_required", "color: This field is required.")
            state["activeColor"] = color
            state["phase"] = TURN_PLAYING
            state.passTurn()
            table.turnIndex++
            gameEvent(table, 1, seat, mapOf("color" to color))
        }
        3 -> {
            state.seats()[seat]["calledUno"] = true
            gameEvent(table, -1, seat)
        }
        else -> gameEvent(table, -1, seat)
    }
}

/** A Ludo command of the seat at [seat]: roll (0), or move a token by the pending roll (1). */
@Suppress("UNCHECKED_CAST")
private fun Store.ludoCommand(table: GameTable, state: MutableMap<String, Any?>, seat: Int, body: Body) {
    when (body.int("type")) {
        0 -> {
            val die = 1 + table.random.nextInt(6)
            state["pendingRoll"] = die
            state["consecutiveSixes"] = if (die == 6) (state["consecutiveSixes"] as Int) + 1 else 0
            state["phase"] = 1
            gameEvent(table, 1, seat, mapOf("die" to die))
        }
        1 -> {
            val token = body.int("token") ?: fail(400, "token_required", "token: This field is required.")
            val tokens = state.seats()[seat]["tokens"] as MutableList<Int>
            val die = state["pendingRoll"] as Int
            val from = tokens.getOrNull(token) ?: fail(400, "no_token", "No such token.")
            val to = if (from < 0) 0 else minOf(from + die, 56)
            tokens[token] = to
            state["pendingRoll"] = 0
            state["phase"] = 0
            if (die != 6) {
                state.passTurn()
                table.turnIndex++
            }
            if (from < 0) gameEvent(table, 2, seat, mapOf("token" to token))
            else gameEvent(table, 3, seat, mapOf("token" to token, "fromSteps" to from, "toSteps" to to))
        }
        else -> fail(400, "unknown_command", "Unknown command.")
    }
}

val Games = Area { r ->
    r.post("liverooms/game/subscription-token/") { mapOf("token" to store.subscriptionToken(me.id, body.text("channel"))) }

    r.post("rooms/{roomId}/game/lobby") {
        val host = me
        val roomId = path("roomId")
        store.games.tables[roomId]?.takeIf { it.phase == GameTable.OPEN || it.phase == GameTable.PLAYING }
            ?.let { fail(409, "already_active", "A game is already open in this room.") }
        val table = GameTable(roomId, body.str("game_type") ?: "cards", host.id, body.str("mode"))
        body.list("invitees")?.map { it.toString() }?.filter { it != host.id }?.let(table.pending::addAll)
        store.games.tables[roomId] = table
        store.lobbyEvent(table, 0, host.id)
        mapOf("ok" to true)
    }
    r.get("rooms/{roomId}/game/lobby") {
        val viewer = me
        val roomId = path("roomId")
        val table = store.games.tables[roomId]
        val roster = table?.roster() ?: mapOf(
            "hostId" to (store.live.rooms[roomId]?.hostId ?: ""), "phase" to GameTable.IDLE, "seated" to emptyList<String>(),
            "pending" to emptyList<String>(), "minSeats" to 2, "maxSeats" to 4, "canStart" to false,
        )
        val you = mapOf(
            "isHost" to (roster["hostId"] == viewer.id), "invited" to (table?.pending?.contains(viewer.id) == true),
            "seated" to (table?.seated?.contains(viewer.id) == true), "left" to (table?.left?.contains(viewer.id) == true),
            "seat" to (table?.seated?.indexOf(viewer.id) ?: -1),
        )
        mapOf("roster" to roster, "seq" to (store.games.lobbySeq[roomId] ?: 0L), "you" to you)
    }
    r.post("rooms/{roomId}/game/invite") {
        val table = hostedTable()
        val invitee = body.text("userId")
        if (invitee !in table.seated && invitee !in table.pending) table.pending += invitee
        store.lobbyEvent(table, 9, invitee)
        mapOf("ok" to true)
    }
    r.post("rooms/{roomId}/game/invite/accept") {
        val user = me
        val table = table()
        if (!table.pending.remove(user.id)) fail(403, "not_invited", "You were not invited to this table.")
        if (table.seated.size >= 4) fail(409, "table_full", "The table is full.")
        table.seated += user.id
        table.left -= user.id
        store.lobbyEvent(table, 1, user.id)
        mapOf("ok" to true)
    }
    r.post("rooms/{roomId}/game/invite/decline") {
        val user = me
        val table = table()
        if (table.pending.remove(user.id)) store.lobbyEvent(table, 2, user.id)
        mapOf("ok" to true)
    }
    r.post("rooms/{roomId}/game/leave") {
        val user = me
        val table = table()
        if (table.seated.remove(user.id) || table.pending.remove(user.id)) {
            table.left += user.id
            store.lobbyEvent(table, 2, user.id)
        }
        mapOf("ok" to true)
    }
    r.post("rooms/{roomId}/game/kick") {
        val table = hostedTable()
        val user = body.text("userId")
        if (table.seated.remove(user) || table.pending.remove(user)) store.lobbyEvent(table, 3, user)
        mapOf("ok" to true)
    }
    r.post("rooms/{roomId}/game/cancel") {
        val table = hostedTable()
        table.phase = GameTable.IDLE
        store.lobbyEvent(table, 12, me.id)
        mapOf("ok" to true)
    }
    r.post("rooms/{roomId}/game/start") {
        val table = hostedTable()
        if (table.phase != GameTable.OPEN) fail(409, "not_open", "The lobby is not open.")
        table.random = Random(body.long("seed") ?: 0L)
        table.state = if (table.game == "ludo") table.seatLudo(body.int("bots") ?: 0) else table.dealCards()
        table.phase = GameTable.PLAYING
        table.pending.clear()
        store.lobbyEvent(table, 10, me.id)
        mapOf("ok" to true)
    }
    r.get("rooms/{roomId}/game/snapshot") {
        val table = table()
        if (table.state == null) notFound("No match in this room.")
        mapOf("seq" to table.seq, "game" to table.game, "state" to table.redacted(me.id))
    }
    r.post("rooms/{roomId}/game/commands") {
        val table = table()
        val state = table.state?.takeIf { table.phase == GameTable.PLAYING } ?: fail(409, "not_playing", "No match is running.")
        val seat = state.seats().indexOfFirst { it["userId"] == me.id }.takeIf { it >= 0 }
            ?: fail(403, "not_seated", "You have no seat at this table.")
        if (table.game == "ludo") store.ludoCommand(table, state, seat, body) else store.cardCommand(table, state, seat, body)
        mapOf("ok" to true)
    }
}
