/*
 * Holds the composable header of the pending-invites section as a single lambda on an object.
 * Every rebuild of the group members list passes this same instance to item().
 */
package live.vync.features.messaging.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography

object PendingInvitesSectionSingletons {
    /**
     * The 4 dp bottom padding, against 16 dp on the other sides, keeps the heading close to the
     * first invite row below it.
     */
    val headerLambda: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.group_members_pending_invites),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 4.dp),
            style = AppTypography.currentTypography().bodySmall.copy(fontWeight = FontWeight.SemiBold),
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
