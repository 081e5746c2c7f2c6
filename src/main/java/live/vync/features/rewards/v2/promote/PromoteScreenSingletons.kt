/*
 * Supplies the promote screen's fixed composable pieces: an empty-history message, a retry label,
 * a remove-image icon, a change-image label, the rules section, the history header and a loading
 * placeholder. Each is a lambda held as a property of one object, so it is created once and every
 * read returns the same instance. Lambdas with a LazyItemScope receiver fit lazy list item slots,
 * and those with RowScope fit row-scoped content slots.
 */
package live.vync.features.rewards.v2.promote

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R
import app.compose.lambdas.RewardsLoadingState
import app.compose.lambdas.RewardsMessageState
import app.compose.lambdas.SectionHeader

/**
 * Composable-Lambdas des Promote-Screens.
 */
internal object PromoteScreenSingletons {

    /**
     * List item shown in place of history entries when there are none.
     */
    val historyEmptyText: @Composable LazyItemScope.() -> Unit = {
        RewardsMessageState(stringResource(R.string.rewards_v2_promote_history_empty))
    }

    /**
     * Label for the retry action after the list failed to load.
     */
    val retryText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.rewards_v2_retry))
    }

    /**
     * Has no receiver, so it fits any plain composable slot; the content description gives screen
     * readers a label for the remove action.
     */
    val removeImageIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Close,
            contentDescription = stringResource(R.string.rewards_v2_promote_remove_image),
        )
    }

    val changeImageText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.rewards_v2_promote_change_image))
    }

    /**
     * Renders only rulesCard(), so the section shows nothing else.
     */
    val promoteSection: @Composable LazyItemScope.() -> Unit = {
        rulesCard()
    }

    /** Überschrift der Historien-Liste mit Abstand nach oben. */
    val sectionHeader: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.padding(top = 12.dp)) {
            SectionHeader(R.string.rewards_v2_promote_history_title)
        }
    }

    /**
     * List item shown while the history is loading.
     */
    val loadingState: @Composable LazyItemScope.() -> Unit = {
        RewardsLoadingState()
    }

}
