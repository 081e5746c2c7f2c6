/*
 * Builds a small zip in a temporary folder and reads it with
 * OfficeTextExtractor.extractPresentationText. The entries are written out of order and include a
 * relations file and a notes slide. The result therefore shows which entries count as slides and
 * in what order their text comes out.
 */
package live.vync.core.documents

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The text of a shared presentation: its slides in slide order, other parts left alone. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class OfficeTextExtractorTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * One paragraph with one text run; the a:t element holds the text the extractor is expected to
     * return.
     */
    private fun slide(text: String) =
        """<p:sld xmlns:p="p" xmlns:a="a"><a:p><a:r><a:t>$text</a:t></a:r></a:p></p:sld>"""

    @Test
    fun slidesAreReadInNumberOrder() {
        val file = File(folder.root, "deck.pptx")
        ZipOutputStream(file.outputStream()).use { zip ->
            for ((name, body) in listOf(
                "ppt/slides/slide10.xml" to slide("ten"),
                "ppt/slides/slide2.xml" to slide("two"),
                "ppt/slides/_rels/slide2.xml.rels" to slide("rels"),
                "ppt/notesSlides/notesSlide1.xml" to slide("notes"),
            )) {
                // Each entry is opened, written and closed in turn, so the zip gets one entry per
                // pair.
                zip.putNextEntry(ZipEntry(name))
                zip.write(body.toByteArray())
                zip.closeEntry()
            }
        }

        // use closes the ZipFile after extraction.
        val extracted = ZipFile(file).use { OfficeTextExtractor.extractPresentationText(it) }

        // Slide 2 before slide 10 (by number, not by name); relations and notes are not slides.
        assertEquals(listOf("two", "ten"), extracted.text.lines().filter { it.isNotBlank() })
        // A deck this small must come back whole, with truncated false.
        assertTrue(extracted.text.isNotEmpty() && !extracted.truncated)
    }
}
