/*
 * Renders one circular color swatch per item index in a lazy row and saves the tapped color as the
 * chat's solid background. The caller builds one instance with the palette, the current selection,
 * the store and a coroutine scope, then invokes it once per index. A tap launches store.setSolid
 * in that scope. Which swatch shows as selected depends only on the selection passed in, so the
 * ring moves once the caller supplies the new value.
 */
package live.vync.features.messaging.background

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import live.social.R

/**
 * Item content for one solid-color swatch in the background picker's color row.
 */
internal class ChatBackgroundColorItem(
    private val chatId: String,
    private val colors: List<ChatBackgroundColor>,
    private val selection: ChatBackground,
    private val store: ChatBackgroundStore,
    private val scope: CoroutineScope,
    private val darkTheme: Boolean,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // index must lie within colors; any other value throws IndexOutOfBoundsException.
        val entry = colors[index]
        val sectionLabel = stringResource(R.string.chat_background_section_colors)
        // Names each swatch by its 1-based position for accessibility, so index 0 reads as the
        // section label followed by 1.
        val cd = "$sectionLabel ${index + 1}"
        // Only a SolidBackground whose id matches counts as selected; any other ChatBackground
        // type makes the safe cast null, so no swatch is selected.
        val isSelected = (selection as? SolidBackground)?.id == entry.id
        val colorValue = if (darkTheme) entry.dark else entry.light
        // Keyed on its captured values so the lambda is rebuilt only when one changes. this.scope
        // is the constructor's CoroutineScope, because the parameter named scope shadows it. The
        // trailing Unit makes the lambda return Unit rather than the launched Job.
        val onClick = androidx.compose.runtime.remember(this.scope, store, chatId, entry) {
            { this.scope.launch { store.setSolid(chatId, entry.id) }; Unit }
        }
        // Modifier order matters here: the ring wraps the full 48dp box, and the 4dp padding comes
        // before the clip, so the fill, border and touch target form a 40dp circle inside the
        // ring.
        Box(
            modifier = Modifier
                .size(48.dp)
                .selectedRingModifier(isSelected = isSelected, shape = CircleShape)
                .padding(4.dp)
                .clip(CircleShape)
                .background(colorValue)
                .border(1.dp, MaterialTheme.colorScheme.outlineVariant, CircleShape)
                .clickable(onClick = onClick, role = Role.RadioButton)
                .semantics {
                    contentDescription = cd
                    selected = isSelected
                },
        )
    }
}
