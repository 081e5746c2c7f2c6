package live.vync.features.cylara.game.screens

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import live.vync.core.storage.TutorialProgressStore
import live.social.features.cylara.game.model.RedactedGameState
import live.social.features.cylara.game.model.WireCard
import live.vync.features.cylara.game.ui.table.SpotlightKind
import rules.GameVariant
import game.store.TurnDeadline
import util.PlayRules

/**
 * Non-blocking highlight in the hand. Shows only while the player can act, at most once per turn,
 * and never while the player's own turn timer has less than 10s left. A kind already contained in
 * [availableSpotlights] is not shown again; a shown kind is persisted through [spotlightStore].
 */
private suspend fun runSpotlightCheck(
    s: RedactedGameState,
    canAct: Boolean,
    topCard: WireCard?,
    myHand: List<WireCard>,
    spotlightStore: TutorialProgressStore,
    spotlightTurn: MutableState<Int?>,
    spotlightFiredThisTurn: MutableState<Boolean>,
    spotlightKind: MutableState<SpotlightKind?>,
    spotlightShownAtMs: MutableLongState,
    nowMs: MutableLongState,
    availableSpotlights: State<Set<SpotlightKind>?>,
    meOrder: State<Int?>,
    turnDeadline: State<TurnDeadline?>,
) {
    // Novo turno: libera um spotlight.
    if (spotlightTurn.value != s.d) {
        // A change of s.d also drops a kind still on screen from the previous turn.
        spotlightTurn.value = s.d
        spotlightFiredThisTurn.value = false
        spotlightKind.value = null
    }
    // Auto-expira após 4s.
    if (spotlightKind.value != null && nowMs.longValue - spotlightShownAtMs.longValue >= 4_000L) spotlightKind.value = null
    val available = availableSpotlights.value
    if (spotlightKind.value == null && canAct && meOrder.value != null && available != null) {
        // Segundos restantes do timer, só quando o prazo pertence ao próprio jogador.
        val timeoutSec = turnDeadline.value
            ?.takeIf { meOrder.value == it.seat }
            ?.let { (it.expiresAtEpochMs - nowMs.longValue) / 1000.0 }
        // timeoutSec is fractional: a deadline 9,500 ms away gives 9.5, so dueSoon. Another seat's
        // deadline gives null and never blocks.
        val dueSoon = timeoutSec != null && timeoutSec < 10
        val hasPlayable = topCard != null &&
            myHand.any { PlayRules.isPlayable(it, topCard, GameVariant.fromValue(s.h), myHand) }
        val oneLeft = meOrder.value == s.k
        // Ordem = precedência; cada tipo só aparece se ainda não estiver no conjunto.
        val kind =
            if (canAct && !spotlightFiredThisTurn.value && !dueSoon) {
                // Precedence is ONE_LEFT, then HAND, then DECK. DECK shows only when nothing is
                // playable (including no top card) and DECK is not yet in available.
                if (oneLeft && SpotlightKind.ONE_LEFT !in available) SpotlightKind.ONE_LEFT
                else if (hasPlayable && SpotlightKind.HAND !in available) SpotlightKind.HAND
                else if (hasPlayable || SpotlightKind.DECK in available) null
                else SpotlightKind.DECK
            } else null
        // Setting the per-turn flag means a later call in the same turn shows nothing, even after
        // the 4s expiry clears the kind.
        kind?.let {
            spotlightKind.value = it
            // The 4s expiry above measures from this timestamp.
            spotlightShownAtMs.longValue = nowMs.longValue
            spotlightFiredThisTurn.value = true
            spotlightStore.mark(it) // persiste o aviso exibido
        }
    }
}
