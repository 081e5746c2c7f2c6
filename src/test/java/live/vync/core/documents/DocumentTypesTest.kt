/*
 * Checks DocumentTypes.detectFileKind: a known extension decides first, the MIME type decides only
 * when the extension is not recognised, and a type matching neither gives Unsupported.
 */
package live.vync.core.documents

import org.junit.Assert.assertEquals
import org.junit.Test

class DocumentTypesTest {
    @Test
    fun extensionWinsOverMimeType() {
        assertEquals(DocumentKind.Markdown, DocumentTypes.detectFileKind("notes.md", "text/plain"))
    }

    @Test
    fun mimeTypeDecidesWhenExtensionIsUnknown() {
        assertEquals(DocumentKind.Pdf, DocumentTypes.detectFileKind("scan", "application/pdf"))
        // ".bin" is not recognised, so the JSON MIME type decides and maps to PlainText.
        assertEquals(DocumentKind.PlainText, DocumentTypes.detectFileKind("data.bin", "application/json"))
        assertEquals(DocumentKind.Unsupported, DocumentTypes.detectFileKind("archive.zip", "application/zip"))
    }
}
