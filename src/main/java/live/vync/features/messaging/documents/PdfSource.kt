/*
 * Holds an opened PdfDocument, which closeDocument closes on the IO dispatcher.
 */
package live.vync.features.messaging.documents

import live.vync.core.documents.PdfDocument

internal data class Pdf(val source: PdfDocument) : DocumentSource
