/*
 * A SAX handler that writes worksheet rows to a BoundedTextWriter, one line per row with
 * tab-separated cells. At the start of a c element it records the cell's t attribute and clears
 * the buffer. Text inside v or t is buffered, and at the end of the c element the cell is resolved
 * and written. Cells whose t attribute is "s" are looked up by index in sharedStrings. The end of
 * each row writes a newline.
 */
package live.vync.core.documents

import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler

class SheetRowsHandler(
    private val writer: BoundedTextWriter,
    private val sharedStrings: List<String>,
) : DefaultHandler() {
    private val valueBuffer = StringBuilder()
    private var cellType: String? = null
    private var inValue = false
    /**
     * This flag is true until the first non-empty cell of the current row is written. It decides
     * whether a tab goes before the next cell.
     */
    private var firstInRow = true

    override fun startElement(
        uri: String?,
        localName: String?,
        qName: String?,
        attributes: Attributes?,
    ) {
        when (localName.orEmpty().ifEmpty { qName.orEmpty().substringAfterLast(':') }) {
            "row" -> {
                firstInRow = true
            }

            "c" -> {
                // The value is null when the attribute is absent. Only "s" changes how the cell is
                // resolved.
                cellType = attributes?.getValue("t")
                valueBuffer.setLength(0)
            }

            "t", "v" -> {
                inValue = true
            }
        }
    }

    override fun characters(
        ch: CharArray?,
        start: Int,
        length: Int,
    ) {
        if (inValue) {
            // Text beyond 8192 chars per cell is dropped.
            if (valueBuffer.length < 8192) valueBuffer.append(ch, start, length)
        }
    }

    override fun endElement(
        uri: String?,
        localName: String?,
        qName: String?,
    ) {
        when (localName.orEmpty().ifEmpty { qName.orEmpty().substringAfterLast(':') }) {
            "t", "v" -> {
                inValue = false
            }

            "c" -> {
                val cell =
                    when (cellType) {
                        "s" ->
                            valueBuffer.toString().trim().toIntOrNull()
                                ?.let(sharedStrings::getOrNull)
                                .orEmpty()

                        else -> valueBuffer.toString()
                    }
                // Empty cells write nothing, not even a tab. A row with "x", an empty cell, then
                // "y" comes out as "x\ty", so column positions are not kept.
                if (cell.isNotEmpty()) {
                    if (!firstInRow) writer.append("\t")
                    writer.append(cell)
                    firstInRow = false
                }
                // cellType is cleared so a later c element without a t attribute does not inherit
                // "s".
                cellType = null
            }

            "row" -> {
                // Every row ends a line even if none of its cells were written, so empty rows
                // produce blank lines.
                writer.appendLine()
            }
        }
    }
}
