package live.vync.features.messaging.documents

import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import live.vync.core.documents.DocumentHandle

/**
 * Applies one handle emission: text is published to the viewer state,
 * a finished file is kept in [pendingFile].
 */
class DocumentCollector(
    private val viewModel: DocumentViewerViewModel,
    private val pendingFile: Ref.ObjectRef<File?>,
) : FlowCollector<DocumentHandle> {
    override suspend fun emit(value: DocumentHandle) {
        // Each Text replaces the whole viewer state; Done only stores the file, leaving state
        // unchanged for whoever later reads pendingFile.
        when (value) {
            is DocumentHandle.Text -> viewModel.mutableState.value = DocumentTextState(value.text)
            is DocumentHandle.Done -> pendingFile.element = value.file
        }
    }
}
