/*
 * A callable whose kind picks the job: kind 0 renders the option list through renderGiftList, and
 * any other kind replaces one option's text and reports the new list through onOptionsChanged.
 */
package live.vync.features.cylara.components.organisms

import androidx.compose.runtime.Composer
import live.social.features.home.models.PollOptionRequest

class PollOptionEditor(
    val options: List<PollOptionRequest>,
    val kind: Int,
    val onOptionsChanged: (List<PollOptionRequest>) -> Unit,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> renderGiftList(options, onOptionsChanged, p1 as Composer, p2 as Int)
            else -> {
                val index = p1 as Int
                val text = p2 as String
                val updatedOptions = options.toMutableList()
                // An index past the end is dropped without calling onOptionsChanged.
                if (index < updatedOptions.size) {
                    updatedOptions[index] = updatedOptions[index].copy(text = text)
                    onOptionsChanged(updatedOptions)
                }
            }
        }
    }
}
