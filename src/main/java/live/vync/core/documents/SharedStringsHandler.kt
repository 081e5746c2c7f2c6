/*
 * A SAX handler that collects a spreadsheet's shared-string table into strings, in document order.
 * The text of all t elements inside one si element is joined into a single entry. Element names
 * are matched by local name, or by qName with any prefix removed when the local name is empty.
 * This lets the same code work whether or not the parser is namespace-aware.
 */
package live.vync.core.documents

import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler

class SharedStringsHandler : DefaultHandler() {
    val strings = mutableListOf<String>()
    private val buffer = StringBuilder()
    private var inText = false
    private var inSharedString = false

    override fun startElement(
        uri: String?,
        localName: String?,
        qName: String?,
        attributes: Attributes?,
    ) {
        when (localName.orEmpty().ifEmpty { qName.orEmpty().substringAfterLast(':') }) {
            "si" -> {
                inSharedString = true
                // The buffer is cleared at each si, so text from the previous shared string does
                // not carry over.
                buffer.setLength(0)
            }

            "t" -> {
                inText = true
            }
        }
    }

    override fun characters(
        ch: CharArray?,
        start: Int,
        length: Int,
    ) {
        // Text that is not inside both t and si is ignored.
        if (inText && inSharedString) {
            // Text beyond 8192 chars per shared string is dropped.
            if (buffer.length < 8192) buffer.append(ch, start, length)
        }
    }

    override fun endElement(
        uri: String?,
        localName: String?,
        qName: String?,
    ) {
        when (localName.orEmpty().ifEmpty { qName.orEmpty().substringAfterLast(':') }) {
            "si" -> {
                // Every si adds exactly one entry, even an empty one, so a list position always
                // matches the index that cells use.
                if (inSharedString) strings += buffer.toString()
                inSharedString = false
            }

            "t" -> {
                inText = false
            }
        }
    }
}
