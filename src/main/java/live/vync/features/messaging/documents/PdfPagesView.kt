/*
 * Lays out an open PDF as a vertical list of page images, each as wide as the available space.
 * PdfPagesView measures that width once in pixels and passes it to every lazily composed PdfPage.
 * Each page then renders its own bitmap asynchronously through renderPage. Until the bitmap
 * arrives, the page shows a white box whose width-to-height ratio is 1 / document.aspectRatio.
 */
package live.vync.features.messaging.documents

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import live.vync.core.documents.PdfDocument
import live.vync.core.documents.renderPage

/** The pages of an open PDF, one under the other at the width of the screen, each rendered when it scrolls in. */
@Composable
fun PdfPagesView(source: PdfDocument) {
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // The width is held at least 1 pixel, so renderPage never gets a zero width, for example
        // on a layout pass where maxWidth is 0.
        val widthPx = constraints.maxWidth.coerceAtLeast(1)
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Only pages near the viewport are composed. Every page gets the same widthPx, so a
            // change in the screen's width starts a new render for each visible page.
            items(source.pageCount) { index -> PdfPage(source, index, widthPx) }
        }
    }
}

@Composable
private fun PdfPage(document: PdfDocument, index: Int, widthPx: Int) {
    // Keyed by page and width, since a page rendered for another width is another bitmap.
    val bitmap by produceState<Bitmap?>(null, document, index, widthPx) {
        // The first argument joins page and width: page 3 at 1080 px gives "3@1080".
        value = document.renderPage("$index@$widthPx", index, widthPx)
    }
    // A rendered bitmap of 1080×1527 gives a ratio of about 0.707. Before that, the document's
    // ratio keeps the box at a height, so the list does not collapse and then jump.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(bitmap?.let { it.width.toFloat() / it.height } ?: (1f / document.aspectRatio))
            .background(Color.White),
    ) {
        bitmap?.let {
            // The box already has the bitmap's own ratio, so Fit fills it without cropping.
            Image(bitmap = it.asImageBitmap(), contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
        }
    }
}
