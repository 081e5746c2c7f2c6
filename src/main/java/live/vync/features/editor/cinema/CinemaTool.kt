/*
 * Lists the editor's tools, each with a Material icon and a label string, and gives them as modes,
 * which the editor screen shows as its mode bar.
 */
package live.vync.features.editor.cinema

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AudioFile
import androidx.compose.material.icons.filled.ContentCut
import androidx.compose.material.icons.filled.Crop
import androidx.compose.material.icons.filled.Draw
import androidx.compose.material.icons.filled.Layers
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.TextFields
import androidx.compose.ui.graphics.vector.ImageVector
import live.social.R

/** A tool of the video editor's mode bar; each opens its own panel. */
enum class CinemaTool(val icon: ImageVector, @StringRes val labelRes: Int) {
    /**
     * Declaration order sets the mode bar's order, left to right.
     */
    TRIM(Icons.Filled.ContentCut, R.string.editor_cinema_trim),
    AUDIO(Icons.Filled.AudioFile, R.string.editor_cinema_audio),
    TEXT(Icons.Filled.TextFields, R.string.editor_cinema_text),
    STYLE(Icons.Filled.Palette, R.string.editor_cinema_style),
    OVERLAY(Icons.Filled.Layers, R.string.editor_cinema_overlay),
    REFRAME(Icons.Filled.Crop, R.string.editor_cinema_reframe),
    DRAW(Icons.Filled.Draw, R.string.editor_cinema_draw);

    /**
     * modes is copied from entries once, in declaration order.
     */
    companion object {
        /** The tools the mode bar shows, in order. */
        val modes: List<CinemaTool> = entries.toList()
    }
}
