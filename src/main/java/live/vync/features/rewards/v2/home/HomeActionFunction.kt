/*
 * Runs one of a fixed set of actions on a receiver, chosen by an integer kind, as a zero-argument
 * function. Each branch casts receiver to the type it needs, so kind and receiver must match or
 * the cast throws ClassCastException. Kinds 2 and 3 return the repository's isAuthenticated value.
 * Every other branch, including the else branch for kinds outside 0 to 12, falls through and
 * returns Unit.
 */
package live.vync.features.rewards.v2.home

import reporting.ErrorReporter
import com.giphy.sdk.ui.universallist.SmartGridRecyclerView
import gifpicker.GifSelectionTarget
import gifpicker.GiphySheetAnimListener
import live.vync.features.auth.repository.AuthRepository
import live.vync.features.rewards.v2.leaderboard.LeaderboardViewModel
import live.vync.features.rewards.v2.streak.StreakViewModel
import live.vync.features.search.viewmodel.SearchViewModel
import live.vync.features.settings.viewmodel.AccountPrivacyViewModel
import app.network.TrackingHelper
import java.time.YearMonth

/** Runs the bound action selected by [kind] on [receiver]. */
class HomeActionFunction(
    private val kind: Int,
    private val receiver: Any,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> (receiver as RewardsHomeViewModel).refresh()
            1 -> (receiver as LeaderboardViewModel).load()
            2 -> return (receiver as AuthRepository).isAuthenticated
            3 -> return (receiver as AuthRepository).isAuthenticated
            // Reloads the month the view model already holds, without moving it.
            4 -> (receiver as StreakViewModel).let { it.loadMonth(it.month) }
            // Steps back one month with no lower bound on how far back it can go.
            5 -> (receiver as StreakViewModel).let { it.loadMonth(it.month.minusMonths(1)) }
            6 -> (receiver as StreakViewModel).let { vm ->
                val next = vm.month.plusMonths(1)
                // Forward navigation stops at the current month read from vm.clock in
                // StreakViewModel.zone. When month is already the current month, next is after now
                // and nothing loads.
                if (!next.isAfter(YearMonth.now(vm.clock.withZone(StreakViewModel.zone)))) {
                    vm.loadMonth(next)
                }
            }
            7 -> (receiver as SearchViewModel).submitSearch()
            8 -> (receiver as AccountPrivacyViewModel).load(0)
            9 -> (receiver as TrackingHelper).updateTracking()
            10 -> (receiver as SmartGridRecyclerView).let { grid ->
                grid.C1?.let { grid.w0(it) }
                Unit
            }
            11 -> (receiver as SmartGridRecyclerView).let { grid ->
                grid.C1?.let { grid.w0(it) }
                Unit
            }
            12 -> (receiver as GifSelectionTarget).let { s ->
                val animator = s.translateAnimator
                val baseBackgroundHeight = s.giphySettings.e0
                // The thresholds are fractions of sheetHeight. With e0 = 0.4 the first is 0.6, and
                // the half point is 0.6 + 0.4 / 2 = 0.8.
                val itemGifTranslationYForBaseBackground = 1 - baseBackgroundHeight
                val halfItemGifTranslationYForBaseBackground =
                    itemGifTranslationYForBaseBackground + (1 - itemGifTranslationYForBaseBackground) / 2

                // Traced with sheetHeight 1000 and e0 0.4: a drag below 600 animates to 0, a drag
                // from 600 up to 800 animates to 1000 * (1 - 0.4) = 600, and a drag from 800
                // upward animates to 1000.
                when {
                    s.dragTranslation < s.sheetHeight * itemGifTranslationYForBaseBackground -> {
                        ErrorReporter.d()
                        animator.setFloatValues(s.dragTranslation, 0f)
                        animator.start()
                    }
                    s.dragTranslation >= s.sheetHeight * itemGifTranslationYForBaseBackground && s.dragTranslation < s.sheetHeight * halfItemGifTranslationYForBaseBackground -> {
                        ErrorReporter.d()
                        animator.setFloatValues(s.dragTranslation, s.sheetHeight * (1 - s.giphySettings.e0))
                        animator.start()
                    }
                    s.dragTranslation >= s.sheetHeight * halfItemGifTranslationYForBaseBackground -> {
                        ErrorReporter.d()
                        animator.setFloatValues(s.dragTranslation, s.sheetHeight)
                        // Only this branch attaches a GiphySheetAnimListener, built from s and 0,
                        // before starting the animator.
                        animator.addListener(GiphySheetAnimListener(s, 0))
                        animator.start()
                    }
                }
                Unit
            }
            else -> (receiver as GifSelectionTarget).dismiss()
        }
        return Unit
    }
}
