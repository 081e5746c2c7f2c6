/*
 * Holds the people sheet's composable lambdas as single shared instances: button labels, a
 * progress row and two section headers. Because they live in an object, each lambda is created
 * once, so callers such as PeopleSheetListBuilder pass the same instance on every recomposition.
 * The two header lambdas take one of the empty lambdas as their third argument.
 */
package live.vync.features.cylara.components.molecules

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.media.components.ComposeHelpers
import live.vync.core.theme.AppTypography

object RoomPeopleSheetSingletons {
    /**
     * Uses the labelSmall style of the current typography, while the other button labels keep
     * Text's default style.
     */
    @JvmField
    val moveToAudienceLabel: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.room_move_to_audience),
            style = AppTypography.currentTypography().labelSmall
        )
    }

    /**
     * Centers a 20dp spinner in a full-width box with 16dp padding on every side, and
     * PeopleSheetListBuilder uses it as its loading item.
     */
    @JvmField
    val progressItemLambda: @Composable (LazyItemScope.() -> Unit) = {
        Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                strokeWidth = 2.dp
            )
        }
    }

    @JvmField
    val declineLabel: @Composable (RowScope.() -> Unit) = {
        Text(text = stringResource(R.string.common_decline))
    }

    @JvmField
    val acceptLabel: @Composable (RowScope.() -> Unit) = {
        Text(text = stringResource(R.string.common_accept))
    }

    @JvmField
    val stepDownLabel: @Composable (RowScope.() -> Unit) = {
        Text(text = stringResource(R.string.room_step_down))
    }

    @JvmField
    val raiseHandLabel: @Composable (RowScope.() -> Unit) = {
        Text(text = stringResource(R.string.room_raise_hand))
    }

    /**
     * Renders nothing and fills the hands-off header's third argument.
     */
    @JvmField
    val emptySpacerLambda: @Composable (RowScope.() -> Unit) = {}

    /**
     * Passes null as the second argument, whereas the hand-up header supplies a hint string there.
     */
    @JvmField
    val handsOffHintLambda: @Composable (ColumnScope.() -> Unit) = {
        PeopleSectionHeader(
            stringResource(R.string.cylara_people_hands_off),
            null,
            emptySpacerLambda
        )
    }

    /**
     * Also renders nothing, as a separate instance used by the hand-up header.
     */
    @JvmField
    val emptyRowSpacerLambda: @Composable (RowScope.() -> Unit) = {}

    @JvmField
    val handUpButtonLambda: @Composable (ColumnScope.() -> Unit) = {
        PeopleSectionHeader(
            ComposeHelpers.concat("\u270b ", stringResource(R.string.cylara_people_hand_up)),
            stringResource(R.string.cylara_people_hand_up_hint),
            emptyRowSpacerLambda
        )
    }
}
