/*
 * A SAX handler that streams the text of t elements straight into a BoundedTextWriter. The end of
 * each p element closes the line. When mode is 0, only br adds a line break. Any other mode also
 * writes a tab for tab and a newline for cr. The endElement branches behave the same for every
 * mode.
 */
package live.vync.core.documents

import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler

class WordTextHandler(
    private val writer: BoundedTextWriter,
    private val mode: Int,
) : DefaultHandler() {
    private var inText = false

    override fun startElement(
        uri: String?,
        localName: String?,
        qName: String?,
        attributes: Attributes?,
    ) {
        // The name is the local name, or the qName with its prefix removed when the local name is
        // empty.
        val name = localName.orEmpty().ifEmpty { qName.orEmpty().substringAfterLast(':') }
        when (mode) {
            0 ->
                when (name) {
                    "t" -> inText = true
                    "br" -> writer.append("\n")
                }

            else ->
                when (name) {
                    "t" -> inText = true
                    "tab" -> writer.append("\t")
                    "br", "cr" -> writer.append("\n")
                }
        }
    }

    override fun characters(
        ch: CharArray?,
        start: Int,
        length: Int,
    ) {
        // Text is not buffered. Each chunk goes to the writer as the parser delivers it, and the
        // writer is what limits the total length.
        if (inText) writer.append(ch, start, length)
    }

    override fun endElement(
        uri: String?,
        localName: String?,
        qName: String?,
    ) {
        val name = localName.orEmpty().ifEmpty { qName.orEmpty().substringAfterLast(':') }
        when (mode) {
            0 ->
                when (name) {
                    "t" -> inText = false
                    "p" -> writer.appendLine()
                }

            else ->
                when (name) {
                    "t" -> inText = false
                    "p" -> writer.appendLine()
                }
        }
    }
}
