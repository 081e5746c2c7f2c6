package live.vync.features.messaging.documents

import timber.log.Timber
import reporting.ErrorReporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.util.concurrent.CancellationException
import java.util.zip.ZipFile
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.vync.core.documents.DocumentCache
import live.vync.core.documents.DocumentKind
import live.vync.core.documents.DocumentTypes
import live.vync.core.documents.ExtractedText
import live.vync.core.documents.OfficeTextExtractor
import live.vync.core.documents.PdfDocument
import live.vync.core.documents.close
import live.vync.core.documents.open
import live.vync.core.documents.TextExtractionException
import live.vync.core.documents.TextExtractionResult
/**
 * Drives the in-app document viewer. The file is fetched through
 * [DocumentCache] as a local file, then decoded per type.
 *
 * Decoding rules:
 * - PDF: opened as a [PdfDocument].
 * - Image: the file is passed on as is.
 * - Text: capped read, flagged as Markdown where the kind says so.
 * - Word/spreadsheet/presentation: plain text extracted from the zip
 *   archive and shown in the text viewer.
 * - Other: no preview.
 */
@HiltViewModel
class DocumentViewerViewModel @Inject constructor(
  private val documentCache: DocumentCache,
) : ViewModel() {

  private val _state = MutableStateFlow<DocumentState>(DocumentIdle.instance)
  val uiState: StateFlow<DocumentState> = _state.asStateFlow()

  var documentId: String = ""
  /** The declared name and type of the document, read by decode() to tell its kind; either may be missing. */
  var fileName: String? = null
  var mimeType: String? = null
  var job: Job? = null

  fun start() {
    // Cancel and close before Loading replaces the state, since an open PDF is only reachable
    // through the current Ready state and could not be closed afterwards.
    job?.cancel()
    closeDocument()
    _state.value = DocumentOpenRequest(progress = null)
    job = viewModelScope.launch {
      var finished: File? = null
      try {
        documentCache.fetch(documentId, fileName).collect { event ->
          when (event) {
            is DocumentProgress -> _state.value = DocumentOpenRequest(
              progress = (event.fraction.takeIf { it > 0f }),
            )
            is DocumentFinished -> finished = event.file
          }
        }
        // Copied into a local val because the var captured by the collect lambda can't be
        // smart-cast after the null check.
        val file = finished
        // No finished event, or a path that isn't a regular file, counts as a download failure.
        _state.value = if (file != null && file.isFile) {
          decode(file)
        } else {
          DocumentFailed(DocumentFailure.Download)
        }
      } catch (e: CancellationException) {
        // Rethrown so cancellation from a newer start() or from clearing isn't reported as a
        // download failure.
        throw e
      } catch (throwable: Exception) {
        Timber.tag(TAG)
        ErrorReporter.report()
        _state.value = DocumentFailed(DocumentFailure.Download)
      }
    }
  }

  /** Releases any open PDF. The cached file itself stays on disk. */
  fun closeDocument() {
    val pdf = ((_state.value as? DocumentReady)?.content as? Pdf)?.source ?: return
    // Closing waits for a render in progress, so it runs apart from the caller, which may be
    // clearing the model.
    CoroutineScope(Dispatchers.IO).launch { pdf.close() }
  }

  override fun onCleared() {
    closeDocument()
  }

  private suspend fun decode(file: File): DocumentState {
    val kind = DocumentTypes.detectFileKind(fileName, mimeType)
    // 64 × 1024 × 1024 = 67,108,864 bytes.
    if (file.length() > 67_108_864L && kind != DocumentKind.Pdf) {
      // Files over 64 MiB are refused unless they are PDFs.
      return DocumentFailed(DocumentFailure.TooLarge)
    }
    return when (kind) {
      DocumentKind.Pdf -> openPdf(file)
      DocumentKind.Image -> DocumentReady(kind, file, Image(file))
      DocumentKind.PlainText, DocumentKind.Markdown -> {
        val text = withContext(Dispatchers.IO) {
          // This return only leaves the withContext block; the elvis below turns null into
          // Unreadable.
          readText(file) ?: return@withContext null
        } ?: return DocumentFailed(DocumentFailure.Unreadable)
        if (text.text.isBlank()) return DocumentFailed(DocumentFailure.Empty)
        DocumentReady(
          kind,
          file,
          Text(
            text = text.text,
            truncated = text.truncated,
            isMarkdown = kind == DocumentKind.Markdown,
            isExtractedFromOffice = false,
          ),
        )
      }
      // Office formats are zip archives. Their plain text is extracted
      // and shown in the text viewer, flagged as extracted from Office.
      DocumentKind.OfficeWord, DocumentKind.OfficeSheet, DocumentKind.OfficeSlides -> {
        val extracted = withContext(Dispatchers.IO) {
          try {
            ZipFile(file).use { zip ->
              when (kind) {
                DocumentKind.OfficeWord -> OfficeTextExtractor.extractDocumentText(zip)
                DocumentKind.OfficeSheet -> OfficeTextExtractor.extractSpreadsheetText(zip)
                DocumentKind.OfficeSlides -> OfficeTextExtractor.extractPresentationText(zip)
                else -> ExtractedText("", truncated = false)
              }
            }
          } catch (e: Exception) {
            // Any failure opening or reading the archive gives blank text, so it ends up reported
            // as Empty, not Unreadable.
            ExtractedText("", truncated = false)
          }
        }
        if (extracted.text.isBlank()) return DocumentFailed(DocumentFailure.Empty)
        DocumentReady(
          kind,
          file,
          Text(
            text = extracted.text,
            truncated = extracted.truncated,
            isMarkdown = false,
            isExtractedFromOffice = true,
          ),
        )
      }
      DocumentKind.Unsupported -> DocumentReady(kind, file, DocumentSource.None)
    }
  }

  private suspend fun openPdf(file: File): DocumentState {
    return try {
      DocumentReady(DocumentKind.Pdf, file, Pdf(PdfDocument.open(file)))
    } catch (e: TextExtractionException) {
      DocumentFailed(
        when (e.result) {
          TextExtractionResult.PasswordProtected -> DocumentFailure.Password
          else -> DocumentFailure.Unreadable
        },
      )
    }
  }

  /** Reads up to 200 000 chars as UTF-8; null if the file looks binary or can't be read. */
  private fun readText(file: File): LoadedText? = try {
    val cap = 200_000
    val buffer = CharArray(cap)
    file.bufferedReader().use { reader ->
      var total = 0
      while (total < cap) {
        // read may return fewer chars than requested, so this loops until the cap is filled or the
        // stream ends.
        val n = reader.read(buffer, total, cap - total)
        if (n == -1) break
        total += n
      }
      val text = String(buffer, 0, total)
      // Binary refusal: if more than one in 20 of the first 2048 chars
      // are NUL or replacement chars, the file is treated as unreadable.
      val sample = text.take(2_048)
      // An empty file skips the check and returns empty text, which decode() reports as Empty.
      if (sample.isNotEmpty()) {
        val suspicious = sample.count { it == '\u0000' || it == '\uFFFD' }
        // With a full 2,048-char sample, the limit is 2048 / 20 = 102: 102 suspicious chars pass
        // and 103 are refused.
        if (suspicious > sample.length / 20) return null
      }
      // One extra read after the cap marks truncation. A file of exactly 200,000 chars reads -1
      // here and is not truncated.
      LoadedText(text, truncated = reader.read() != -1)
    }
  } catch (e: Exception) {
    Timber.tag(TAG)
    ErrorReporter.report()
    null
  }

  private companion object {
    const val TAG = "DocumentViewer"
  }
}
