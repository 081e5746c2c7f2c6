/*
 * Renders one row of a lazy community list. It looks up the community at the given index and
 * builds a CommunityListRow whose click, primary and optional secondary handlers are
 * CommunityRowAction objects. Each of these is built from the matching callback, the community,
 * and the tag 0, 1 or 2.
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
 * Item content for a lazy list of communities, one [CommunityListRow] per entry.
 */
public class CommunityPrimaryListItems(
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
        // Each handler is remembered with its callback and community as keys, so it is rebuilt
        // only when one of them changes. With no secondary callback, the secondary handler is
        // null.
        CommunityListRow(
                community = community,
                onClick = remember(onItemClick, community) { CommunityRowAction(onItemClick, community, 0) },
                onPrimaryAction = remember(onItemAction, community) { CommunityRowAction(onItemAction, community, 1) },
                modifier = Modifier.padding(bottom = 8.dp),
                onSecondaryAction = onItemSecondaryAction?.let { onSecondary ->
                    remember(onSecondary, community) { CommunityRowAction(onSecondary, community, 2) }
                },
        )
    }
}
