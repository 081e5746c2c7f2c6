/*
 * Fills a lazy list with gifter rows, either as two headed sections for received and sent gifters
 * or as one flat ranked list. The builder is itself a (LazyListScope) -> Unit, so an instance can
 * be passed wherever lazy list content is expected. The mode picks the layout, and GifterRow draws
 * each row.
 */
package live.vync.features.cylara.gifters

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.features.cylara.models.RoomGifter

internal class GifterListBuilder(
    private val received: List<RoomGifter>,
    private val sent: List<RoomGifter>,
    private val mode: Int,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Mode 0 gives the sectioned layout. Every other value falls through to the flat list,
        // which shows only received, ignores sent, and keys each row by rank plus user id.
        when (mode) {
            // Received and sent sections, each with its own header
            0 -> {
                // An empty list also drops its header, so no section title appears above nothing.
                if (received.isNotEmpty()) {
                    scope.item("header-received") {
                        Text(
                            text = stringResource(R.string.room_gifters_section_received),
                            style = MaterialTheme.typography.titleMedium,
                            fontWeight = FontWeight.SemiBold,
                            modifier = Modifier.padding(
                                horizontal = 16.dp,
                                vertical = 8.dp
                            )
                        )
                    }
                    // The recv- and sent- key prefixes keep keys distinct when the same user
                    // appears in both lists, since a lazy list needs keys that are unique across
                    // all its items.
                    scope.items(
                        received,
                        key = { "recv-${it.user.id}" }
                    ) { row -> GifterRow(gifter = row, showChevron = true) }
                }
                if (sent.isNotEmpty()) {
                    scope.item("header-sent") {
                        Text(
                            text = stringResource(R.string.room_gifters_section_sent),
                            style = MaterialTheme.typography.titleMedium,
                            fontWeight = FontWeight.SemiBold,
                            modifier = Modifier.padding(
                                horizontal = 16.dp,
                                vertical = 8.dp,
                            ),
                        )
                    }
                    // Sent rows hide the chevron, unlike received rows and flat-list rows.
                    scope.items(
                        sent,
                        key = { "sent-${it.user.id}" }
                    ) { row -> GifterRow(gifter = row, showChevron = false) }
                }
            }
            else -> scope.items(
                received,
                key = { "top-${it.rank}-${it.user.id}" },
            ) { row -> GifterRow(gifter = row, showChevron = true) }
        }
    }
}
