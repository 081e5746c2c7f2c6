/*
 * Renders one community cell of a lazy grid directly against the Composer. It skips the body when
 * the scope and index report no change. Otherwise it passes communityGridItemDefault a click
 * callback cached in the composition.
 */
package live.vync.features.home.components.bottomsheets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import live.vync.features.profile.models.Community

/**
 * Lazy grid item content for a list of communities, driven directly through the [Composer].
 */
internal class CommunityGridItemContent(
    private val communities: List<Community>,
    private val onCommunityClick: (Community) -> Unit,
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        if (changed and 6 == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // When shouldExecute declines, skipToGroupEnd keeps the previously emitted content instead
        // of running the body.
        if (!composer.shouldExecute(dirty and 0x93 != 146, dirty and 1)) {
            composer.skipToGroupEnd()
            return
        }
        // Index must lie within communities, or this lookup throws.
        val community = communities[index]
        composer.startReplaceGroup(-886743070)
        val invalid = composer.changed(onCommunityClick) or composer.changed(community)
        val remembered = composer.rememberedValue()
        @Suppress("UNCHECKED_CAST")
        val onClick = if (invalid || remembered === Composer.Empty) {
            val created: () -> Unit = {
                onCommunityClick(community)
            }
            composer.updateRememberedValue(created)
            created
        } else {
            remembered as () -> Unit
        }
        communityGridItemDefault(community, onClick, Modifier.fillMaxWidth(), composer)
        composer.endReplaceGroup()
    }

}
