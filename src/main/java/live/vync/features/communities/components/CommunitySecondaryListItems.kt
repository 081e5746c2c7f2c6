/*
 * Renders one row of a lazy community list in the same way as CommunityPrimaryListItems. The only
 * difference is that its CommunityRowAction handlers carry the tags 3, 4 and 5 instead of 0, 1 and
 * 2.
 */
package live.vync.features.communities.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import live.vync.features.communities.components.discovery.CommunityListRow
import live.vync.features.profile.models.Community

/**
 * Item content for a second lazy list of communities, one [CommunityListRow] per entry.
 */
public class CommunitySecondaryListItems(
    val communities: List<Community>,
    val onItemClick: (Community) -> Unit,
    val onItemAction: (Community) -> Unit,
    val onItemSecondaryAction: ((Community) -> Unit)?,
) {
    @Suppress("UNUSED_PARAMETER")
    @Composable
    public operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within `communities`, or the list lookup throws
        // IndexOutOfBoundsException.
        val community = communities[index]
        // Handlers are remembered with their callback and community as keys. The secondary handler
        // exists only when a secondary callback was given, and is null otherwise.
        CommunityListRow(
                community = community,
                onClick = remember(onItemClick, community) { CommunityRowAction(onItemClick, community, 3) },
                onPrimaryAction = remember(onItemAction, community) { CommunityRowAction(onItemAction, community, 4) },
                modifier = Modifier.padding(bottom = 8.dp),
                onSecondaryAction = onItemSecondaryAction?.let { onSecondary ->
                    remember(onSecondary, community) { CommunityRowAction(onSecondary, community, 5) }
                },
        )
    }
}
