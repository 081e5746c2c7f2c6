package app.support

import app.core.PieceKind
import cards.compose.CardUi
import cards.compose.Numeral
import cards.compose.Symbol
import cards.compose.UnknownCard
import java.net.URLDecoder
import java.net.URLEncoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import live.social.features.cylara.CylaRaStageLayout
import live.social.features.cylara.NotInRoom
import live.social.features.cylara.RoomError
import live.social.features.cylara.SeatsFull
import live.social.features.cylara.game.model.WireCard
import live.vync.core.network.ServerAddress
import live.vync.features.cylara.level.RoomLevelProgress
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.cylara.watch.VideoCallState
import live.vync.features.cylara.watch.WatchState
import live.vync.features.cylara.watch.WatchStateDto
import live.vync.features.cylara.watch.YouTubeVideo
import live.vync.features.cylara.watch.YouTubeVideoDto

/**
 * Room error-body checks, room level progress, and helpers for the browser leg of Sign in with Apple: the authorize address opened in the browser, and the decoding
 * of the callback's form fields. The callback (state, id_token, code, user, error) comes back through the app server.
 */
abstract class AppUtils {
    /** The helpers; the class itself is the base of state classes (ContentState). */
    companion object {
        /** The id the server gives a card whose face the player may not see. */
        const val HIDDEN_CARD_ID = 255

        private val errorJson = Json { ignoreUnknownKeys = true; isLenient = true }

        /** The "error" key of a JSON error body such as {"error": "seats_full", "used": 8, "max": 8}. */
        private fun errorObject(errorBody: String?): JsonObject? =
            errorBody?.takeIf { it.isNotBlank() }?.let { runCatching { errorJson.parseToJsonElement(it) as? JsonObject }.getOrNull() }

        private fun JsonObject.string(key: String): String? = (get(key) as? JsonPrimitive)?.contentOrNull

        private fun JsonObject.int(key: String): Int? = (get(key) as? JsonPrimitive)?.intOrNull

        /** The error's code: {"error": "code"}, {"error": {"code": "code"}} or {"code": "code"}. */
        private fun JsonObject.errorCode(): String? =
            string("error") ?: (get("error") as? JsonObject)?.string("code") ?: string("code")

        /** A 4xx whose body names "seats_full" (with used/max) or "not_in_room"; null for anything else. */
        fun parseSeatsError(status: Int, errorBody: String?): RoomError? {
            if (status !in 400..499) return null
            val body = errorObject(errorBody) ?: return null
            return when (body.errorCode()) {
                "seats_full" -> SeatsFull(body.int("used") ?: 0, body.int("max") ?: 0)
                "not_in_room" -> NotInRoom
                else -> null
            }
        }

        /** A 4xx whose body says the hand raise was already accepted or rejected. */
        fun isInvalidTransitionError(status: Int, errorBody: String?): Boolean {
            if (status !in 400..499) return false
            val body = errorObject(errorBody) ?: return false
            return body.errorCode() == "invalid_transition"
        }

        /** A level counts as a level-up only above the highest level seen. */
        fun isLevelUp(level: Int, highestLevel: Int): Boolean = level > highestLevel

        /** Keeps the further progress: the higher level, then the more points; null never replaces a known one. */
        fun pickHigherProgress(current: RoomLevelProgress?, incoming: RoomLevelProgress?): RoomLevelProgress? = when {
            incoming == null -> current
            current == null -> incoming
            incoming.level != current.level -> if (incoming.level > current.level) incoming else current
            else -> if (incoming.points >= current.points) incoming else current
        }

        private const val APPLE_AUTHORIZE_URL = "https://appleid.apple.com/auth/authorize"
        private const val APPLE_CLIENT_ID = "live.vync.signin"

        fun buildAppleSignInUrl(state: String): String =
            APPLE_AUTHORIZE_URL +
                "?client_id=" + urlEncode(APPLE_CLIENT_ID) +
                "&redirect_uri=" + urlEncode(ServerAddress.resolve("https://api.app.example/api/v1/auth/oauth/apple/callback/")) +
                "&response_type=" + urlEncode("code id_token") +
                "&scope=" + urlEncode("name email") +
                "&response_mode=form_post" +
                "&state=" + urlEncode(state)

        fun urlDecode(value: String): String = URLDecoder.decode(value, Charsets.UTF_8.name())

        private fun urlEncode(value: String): String = URLEncoder.encode(value, Charsets.UTF_8.name())

        /** A watch reply's state: "playing" plays, "stopped" clears the video, anything else is paused. */
        internal fun toPlaybackState(dto: WatchStateDto): WatchState = WatchState(
            videoId = dto.videoId,
            playing = dto.state == VideoCallState.PLAYING.wire,
            positionMs = dto.positionMs,
            updatedAt = dto.updatedAt,
            seq = dto.seq,
            cleared = dto.state == VideoCallState.STOPPED.wire,
        )

        internal fun toVideoState(dto: YouTubeVideoDto): YouTubeVideo =
            YouTubeVideo(dto.videoId, dto.title, dto.channel, dto.thumbnailUrl, dto.duration)

        /** A JSON string's text; null for anything else (numbers, objects, null). */
        fun jsonToStringOrNull(element: JsonElement): String? =
            (element as? JsonPrimitive)?.takeIf { it.isString }?.contentOrNull

        /** A room's people by seat: the first host, then co-hosts and speakers on stage, then the audience, each in list order. */
        fun groupByRole(participants: List<AudioParticipantInfo>): CylaRaStageLayout {
            val host = participants.firstOrNull { it.role == CylaRaRole.HOST }
            val onStage = participants.filter { it.role == CylaRaRole.COHOST || it.role == CylaRaRole.SPEAKER }
            val audience = participants.filterTo(ArrayList()) { it.role == CylaRaRole.AUDIENCE }
            return CylaRaStageLayout(host, onStage, audience)
        }

        /**
         * What a card face shows: its number, or the drawing of its action (the compact drawing on
         * small cards, which wild cards don't have). A face-down card (id 255, as the deck and other
         * players' hands are sent) or one of unknown value shows nothing known.
         */
        fun toCardUi(card: WireCard, compact: Boolean): CardUi = if (card.id == HIDDEN_CARD_ID) UnknownCard else when (val kind = card.pieceKind) {
            PieceKind.UNKNOWN -> UnknownCard
            PieceKind.SKIP -> Symbol(if (compact) "card_skip_compact" else "card_skip")
            PieceKind.REVERSE -> Symbol(if (compact) "card_reverse_compact" else "card_reverse")
            PieceKind.DRAW_TWO -> Symbol(if (compact) "card_draw_two_compact" else "card_draw_two")
            PieceKind.WILD -> Symbol("card_wild")
            PieceKind.WILD_DRAW_FOUR -> Symbol("card_wild_draw_four")
            else -> Numeral(kind.code.toString())
        }
    }
}
