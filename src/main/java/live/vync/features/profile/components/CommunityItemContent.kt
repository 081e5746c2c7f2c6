/*
 * Builds one lazy-list row per index. It looks up the community at that index and renders it with
 * MyCommunityRow, padded 12dp horizontally, so a click on the row reaches onCommunityClick with
 * that community.
 */
package live.vync.features.profile.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import live.vync.features.profile.models.Community

internal class CommunityItemContent(
    val communities: ArrayList<Community>,
    val onCommunityClick: (Community) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must lie within communities, otherwise the list lookup throws.
        val community = communities[index]
        MyCommunityRow(
            community = community,
            onClick = {
                onCommunityClick(community)
            },
            modifier = Modifier
                .padding(horizontal = 12.dp)
        )
    }
}
