/*
 * Selects one of four behaviours from a fixed kind. Kinds 0 and 1, and every other value except 2,
 * pass the user state with a Composer and an Int to a separate function. Kind 2 instead reads a
 * leaderboard entry.
 */
package live.vync.features.cylara.game.ludo.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import live.vync.features.auth.models.User
import live.vync.features.communities.screens.showRemoveConfirmTitle
import live.social.features.rewards.models.LeaderboardEntry
import live.vync.features.settings.screens.followAppTick

// Shared lambda whose body is chosen by kind; kind 2 compares a leaderboard entry with the current user.
class LudoComposeLambda(val kind: Int, val state: State<User?>) : Function2<Any?, Any?, Any> {

/**
 * Any kind outside 0 to 2 falls to followAppTick. For example, kind 7 behaves like the default
 * entry.
 */
override fun invoke(p1: Any?, p2: Any?): Any = when (kind) {
        // The arguments are cast without checks, so arguments of the wrong type for the kind throw
        // ClassCastException.
        0 -> invokeMicIcon(state, p1 as Composer, p2 as Int)
        1 -> showRemoveConfirmTitle(state, p1 as Composer, p2 as Int)
        2 -> {
            val entry = p1 as LeaderboardEntry
            if (entry.user.id == state.value?.id) {
            }
            Unit
        }
        else -> followAppTick(state, p1 as Composer, p2 as Int)
    }
}
