/*
 * Draws a fixed-size, rounded tile that stands for a document attachment in messaging. The file's
 * kind is detected once from the name and MIME type, and that kind picks both the background
 * colour and the content. Images load directly from the source. PDFs look for a non-empty cached
 * copy of the file and show a first-page bitmap, read from the thumbnail cache or rendered later,
 * with the type label shown until a bitmap exists. Every other kind shows only the label.
 */
package live.vync.features.messaging.documents

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import live.vync.core.documents.DocumentCachePaths
import live.vync.core.documents.DocumentKind
import live.vync.core.documents.DocumentTypes
import live.vync.core.documents.PdfThumbnails
import live.vync.core.theme.AppTypography

/**
 * Compact square tile for a document attachment. Images are shown cropped,
 * PDFs show their first page when a thumbnail is available, and every other
 * kind shows a colored rectangle with a short type label.
 */
@Composable
fun DocumentTile(
    source: String,
    fileName: String?,
    mimeType: String?,
    modifier: Modifier = Modifier,
    size: Dp = 44.dp,
    cornerRadius: Dp = 10.dp,
) {
    // Keyed on fileName and mimeType only, so a new source with the same name and type keeps the
    // earlier kind.
    val kind: DocumentKind = remember(fileName, mimeType) { DocumentTypes.detectFileKind(fileName, mimeType) }
    val shape = RoundedCornerShape(cornerRadius)

    // The modifier order sets size, then clip, then background, so the colour and any image inside
    // are both cut to the rounded shape.
    Box(
        modifier = modifier
            .size(size)
            .clip(shape)
            .background(tileColorFor(kind)),
        contentAlignment = Alignment.Center,
    ) {
        when (kind) {
            // The tile colour stays visible behind the image until it loads, or if it fails to
            // load.
            DocumentKind.Image -> AsyncImage(
                model = source,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            // The label is worked out here so PdfTile can show it while no thumbnail is available.
            DocumentKind.Pdf -> PdfTile(source, fileName, size, DocumentTypes.labelFor(fileName, kind))
            else -> BadgeLabel(DocumentTypes.labelFor(fileName, kind))
        }
    }
}

/**
 * Draws a single-line, white, bold label at 10sp, meant to sit on the coloured tile.
 */
@Composable
private fun BadgeLabel(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 2.dp),
        color = Color.White,
        maxLines = 1,
        style = AppTypography.currentTypography().labelSmall.copy(
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
        ),
    )
}

/**
 * Renders the first page of a cached PDF inside the tile via [PdfThumbnails],
 * showing the type label until a thumbnail is available.
 */
@Composable
private fun PdfTile(source: String, fileName: String?, size: Dp, fallbackLabel: String) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // The thumbnail is sized in pixels. For example, 44.dp at density 2.0 gives 88 px, and each
    // pixel size is looked up and cached under its own key.
    val pixelSize = with(density) { size.roundToPx() }
    val file = remember(source, fileName) {
        val f = DocumentCachePaths.cachePath(context, source, fileName)
        // A missing or zero-length cached file becomes null. In that case no thumbnail is looked
        // up or rendered, and the label stays.
        if (f.isFile && f.length() > 0) f else null
    }
    // Bitmap may already be in the cache.
    val state = remember(source, pixelSize) {
        // Reading the cache while remembering lets an already-rendered bitmap appear on the first
        // frame, with no flash of the label.
        val cachedBitmap = file?.let { PdfThumbnails.thumbnailCache.get(PdfThumbnails.cacheKey(it, pixelSize)) }
        mutableStateOf(cachedBitmap?.asImageBitmap())
    }
    LaunchedEffect(file, pixelSize) {
        // Renders only when the cache gave nothing and a file exists. A null result leaves the
        // label in place.
        if (state.value == null && file != null) {
            state.value = PdfThumbnails.getFirstPageThumbnail(file, pixelSize)?.asImageBitmap()
        }
    }
    val bmp = state.value
    if (bmp != null) {
        Image(
            bitmap = bmp,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
    } else {
        BadgeLabel(fallbackLabel)
    }
}

/** The tile's colour for each kind of document. */
private fun tileColorFor(kind: DocumentKind): Color = when (kind) {
    // Because this when has no else, any new kind added to DocumentKind must get a colour here
    // before the code compiles.
    DocumentKind.Pdf -> Color(0xFFD5443B)        // red
    DocumentKind.OfficeWord -> Color(0xFF2B579A)        // blue
    DocumentKind.OfficeSheet -> Color(0xFF217346)      // green
    DocumentKind.OfficeSlides -> Color(0xFFD24726)     // orange
    DocumentKind.PlainText, DocumentKind.Markdown -> Color(0xFF4B5563)       // grey
    DocumentKind.Unsupported -> Color(0xFF6B7280)    // grey
    DocumentKind.Image -> Color(0xFF6B7280)      // image tiles use AsyncImage so this is fallback only
}
