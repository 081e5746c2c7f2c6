/*
 * Renders a full-screen document viewer that feeds DocumentViewerViewModel from a composable and
 * draws whatever phase its uiState holds. DocumentViewerScreen passes the document id, name and
 * MIME type to the model and calls start once per document. It then picks a body for the idle,
 * downloading, failed and ready phases. The top bar's share, save and open-with icons appear only
 * after a ready phase supplies a local file. Share and open-with both go through
 * DocumentActionLambda with different action codes.
 */
package live.vync.features.messaging.documents

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import java.io.File
import java.util.Locale
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.components.DocumentActionLambda
import live.vync.core.documents.DocumentKind
import live.vync.core.documents.DocumentTypes
import live.vync.core.theme.AppTypography
import live.vync.features.chat.components.MarkdownText

/**
 * Draws a pill-shaped tappable label on a 12% tint of the primary colour. Clip comes before
 * background and clickable, so the fill and the ripple both follow the rounded shape. Padding
 * comes last, so the whole padded area responds to taps.
 */
@Composable
private fun ActionButton(label: String, onClick: () -> Unit) {
    Text(
        text = label,
        style = AppTypography.currentTypography().labelLarge.copy(fontWeight = FontWeight.SemiBold),
        color = MaterialTheme.colorScheme.primary,
        modifier = Modifier
            .clip(RoundedCornerShape(22.dp))
            .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.12f))
            .clickable(onClick = onClick)
            .padding(horizontal = 22.dp, vertical = 11.dp),
    )
}

/**
 * A 40 dp touch target around a 20 dp icon. The 20 dp corner radius is half the size, so the clip
 * and ripple form a circle. descRes supplies the icon's accessibility description.
 */
@Composable
private fun BarIcon(
    iconRes: Int,
    descRes: Int,
    tint: Color,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(RoundedCornerShape(20.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = stringResource(descRes),
            modifier = Modifier.size(20.dp),
            colorFilter = ColorFilter.tint(tint),
        )
    }
}

/**
 * Indeterminate spinner centred in all the space it is given, shown while the model is idle.
 */
@Composable
private fun CenteredSpinner() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
    }
}

/**
 * The immersive document screen.
 *
 * The load restarts only when the document changes, never on recomposition.
 */
@Composable
fun DocumentViewerScreen (
    documentId: String,
    fileName: String?,
    mimeType: String?,
    sizeBytes: Long?,
    onBack: () -> Unit,
    model: DocumentViewerViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below started, so phase
    // can lag behind the model in the background and catches up on resume.
    val phase by model.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Key on the document id; the same document is not reloaded while it is ready, failed or
    // still loading.
    LaunchedEffect(documentId) {
        // The model comes from hiltViewModel and outlives recomposition and configuration changes,
        // so it may already hold this document when the effect runs.
        val current = model.uiState.value
        // The load is skipped only when the model is bound to this id and either has a result or
        // has a live job. For example, returning to the same document with its job still running
        // keeps that job. A new id, or the same id left idle or downloading with no active job,
        // starts over.
        val alreadyReady = model.documentId == documentId &&
            (current is DocumentReady|| current is DocumentFailed ||
                (model.job?.isActive == true))
        if (!alreadyReady) {
            // The fields are set before start() so that start sees the new document. The retry
            // button later calls start again and relies on these fields still being set.
            model.documentId = documentId
            model.fileName = fileName
            model.mimeType = mimeType
            model.start()
        }
    }

    // Falls back in order: a non-blank fileName, then a name parsed from the document id, then the
    // generic file label. A blank fileName counts as missing.
    val displayName = fileName?.takeIf { it.isNotBlank() }
        ?: DocumentTypes.fileNameFromUrl(documentId)
        ?: stringResource(R.string.messaging_file)

    // Size caption shown in the top bar, taken from the declared byte count.
    val sizeLabel=if (sizeBytes != null && sizeBytes > 0L) {
            val gb = 1_073_741_824.0 // 1024^3
            val mb = 1_048_576.0     // 1024^2
            val kb = 1024.0
            val v = sizeBytes.toDouble()
            // Picks the largest binary unit the size reaches and prints one decimal in the device
            // locale, so the separator may be a comma. For example, 1,572,864 bytes gives 1.5 MB,
            // 1,536 gives 1.5 KB, and 500 falls through to "500 B". A null, zero or negative size
            // gives no caption.
            when {
                v >= gb -> String.format(Locale.getDefault(), "%.1f GB", v / gb)
                v >= mb -> String.format(Locale.getDefault(), "%.1f MB", v / mb)
                v >= kb -> String.format(Locale.getDefault(), "%.1f KB", v / kb)
                else -> "$sizeBytes B"
            }
        } else null

    // Only a ready phase carries a file. While this is null, the top bar hides its action icons.
    val ready = phase as? DocumentReady
    Column(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).statusBarsPadding(),
    ) {
        // Share and open-with reuse the ready file and the declared MIME type. Download ignores
        // the file and fetches again by document id in the screen's coroutine scope, which Compose
        // cancels when the screen leaves composition.
        DocumentTopBar(
            title = displayName,
            sizeText = sizeLabel,
            file = ready?.file,
            onBack = onBack,
            onShare = { file -> DocumentActionLambda(context, mimeType, 2).invoke(file) },
            onOpenWith = { file -> DocumentActionLambda(context, mimeType, 3).invoke(file) },
            onDownload = { scope.launch { downloadToDownloads(context, documentId) } }
        )

        // Keeps the body clear of the navigation bar.
        Box(
            modifier = Modifier.fillMaxSize().navigationBarsPadding(),
        ) {
            // Each phase gets its own body. Retry reruns model.start with the fields set by the
            // effect above. The ready body's open button uses the same action code as the top
            // bar's open-with.
            when (val s = phase) {
                is DocumentIdle -> CenteredSpinner()
                is DocumentOpenRequest -> DownloadingBody(s.progress)
                is DocumentFailed-> FailureBody(s.reason, onRetry = model::start)
                is DocumentReady -> ReadyBody(s.content, s.kind, s.file, onOpen = { DocumentActionLambda(context, mimeType, 3).invoke(s.file) })
            }
        }
    }
}

@Composable
private fun DocumentTopBar(title: String,
    sizeText: String?, file: File?, onBack: () -> Unit,
    onShare: (File) -> Unit, onOpenWith: (File) -> Unit,
    onDownload: () -> Unit,
) {
    val onSurface = MaterialTheme.colorScheme.onSurface
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        BarIcon(R.drawable.ic_back, R.string.messaging_close, onSurface, onBack)

        // Weight 1 gives the title column all the width left after the icons, so a long name
        // ellipsizes instead of pushing the actions off screen.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                style = AppTypography.currentTypography().titleSmall.copy(fontWeight = FontWeight.SemiBold),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
                if (sizeText != null) {
                    Text(
                        text = sizeText,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = AppTypography.currentTypography().labelSmall,
                        maxLines = 1,
                    )
                }
        }

            // Actions need a local file, so they stay hidden until the document is ready. Download
            // is grouped with them even though its callback does not take the file.
            if (file != null) {
                BarIcon(R.drawable.ic_share, R.string.document_share, onSurface) {
                onShare(file)
                }
                BarIcon(R.drawable.ic_download, R.string.document_save, onSurface, onDownload)
                BarIcon(R.drawable.ic_more_vert, R.string.messaging_open_with, onSurface) {
                    onOpenWith(file)
                }
            }
    }
}

@Composable
private fun DownloadingBody(progress: Float?) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null progress means no known fraction, so an indeterminate spinner is shown. Otherwise
        // the linear bar fills by the fraction, which Material expects between 0 and 1.
        if (progress == null) {
            CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
        } else {
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier.fillMaxWidth(0.6f).height(4.dp),
                color = MaterialTheme.colorScheme.primary,
            )
        }
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.document_preparing),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = AppTypography.currentTypography().bodyMedium,
        )
    }
}

@Composable
private fun FailureBody(failure: DocumentFailure, onRetry: () -> Unit) {
    // This when is an expression with no else branch, so every DocumentFailure case needs its own
    // message here for the code to compile.
    val title = when (failure) {
        DocumentFailure.Download-> R.string.document_error_download
        DocumentFailure.Password-> R.string.document_error_password
        DocumentFailure.Unreadable-> R.string.document_error_unreadable
        DocumentFailure.Empty-> R.string.document_error_empty
        DocumentFailure.TooLarge-> R.string.document_error_too_large
    }
    Column(
        modifier = Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(title),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = AppTypography.currentTypography().bodyMedium,
        )
        // Only a download failure offers retry. Password, unreadable, empty and too-large failures
        // show just the message.
        if (failure == DocumentFailure.Download) {
            Spacer(Modifier.height(20.dp))
            ActionButton (stringResource(R.string.document_retry), onRetry)
        }
    }
}

@Composable
private fun ReadyBody(content: DocumentSource, kind: DocumentKind,
    file: File?, onOpen: () -> Unit
) {
    // PDF pages come from the content's source, but images load from the local file rather than
    // from the content.
    when (content) {
        is Pdf -> PdfPagesView(content.source)
        is Image -> AsyncImage(
            model = file,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit,
        )
        is Text -> TextDocumentBody(content)
        // None is matched by identity, so it is a single object, not a type check.
        DocumentSource.None -> NoPreviewBody(kind, onOpen)
    }
}

@Composable
private fun NoPreviewBody(kind: DocumentKind, onOpen: () -> Unit) {
    // Shown for ready documents that have no in-app preview. The only action offered is handing
    // the file to another app through onOpen.
    Column(
        modifier = Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_file),
            contentDescription = null,
            modifier = Modifier.size(56.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant),
        )
            Spacer(Modifier.height(16.dp))
            Text(
            text = stringResource(R.string.document_no_preview_title),
            color = MaterialTheme.colorScheme.onSurface,
            style = AppTypography.currentTypography().titleSmall.copy(fontWeight = FontWeight.SemiBold),
        )
            Spacer(Modifier.height(6.dp))
            Text(
            text = stringResource(R.string.document_no_preview_body),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = AppTypography.currentTypography().bodySmall,
        )
        Spacer(Modifier.height(20.dp))
        ActionButton (stringResource(R.string.messaging_open_with), onOpen)
    }
}

@Composable
private fun TextDocumentBody(content: Text) {
    // The padding sits inside the scroll, so the notices, the text and the trailing spacer all
    // scroll as one block.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
    ) {
        // The office notice sits above the body and the truncation notice below it, so a reader
        // only sees truncation after scrolling to the end.
        if (content.isExtractedFromOffice) {
            Notice(stringResource(R.string.document_office_text_notice))
            Spacer(Modifier.height(12.dp))
        }
        // Markdown is rendered through MarkdownText. Any other text is shown verbatim in
        // monospace, which keeps plain-text layout such as aligned columns.
        if (content.isMarkdown) {
            MarkdownText(
                text = content.text,
                color = MaterialTheme.colorScheme.onSurface,
            )
        } else {
            Text(
                text = content.text,
                color = MaterialTheme.colorScheme.onSurface,
                style = AppTypography.currentTypography().bodyMedium.copy(fontFamily = FontFamily.Monospace),
            )
        }
        if (content.truncated) {
            Spacer(Modifier.height(12.dp))
            Notice(stringResource(R.string.document_truncated_notice))
        }
        // Breathing room after long documents.
        Spacer(Modifier.height(32.dp))
    }
}

@Composable
private fun Notice(text: String) {
    // A full-width tinted box used for the informational banners above and below text documents.
    Text(
        text = text,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = AppTypography.currentTypography().labelMedium,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .padding(horizontal = 12.dp, vertical = 10.dp),
    )
}
