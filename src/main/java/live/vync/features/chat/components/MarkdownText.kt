/*
 * Draws Markdown as a single Text. Commonmark parses the string, and a visitor walks the tree,
 * appending literals into one AnnotatedString.Builder. It pushes a span style around the nodes
 * that need one. Spacing is added before each block rather than after it, so the result never
 * starts or ends with blank lines. The built string is cached for each text and link colour. Text
 * colour, size and line height are applied by the Text call, not stored in the spans.
 */
package live.vync.features.chat.components

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.isSpecified
import org.commonmark.node.AbstractVisitor
import org.commonmark.node.BlockQuote
import org.commonmark.node.Code
import org.commonmark.node.Emphasis
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.HardLineBreak
import org.commonmark.node.Heading
import org.commonmark.node.IndentedCodeBlock
import org.commonmark.node.Link
import org.commonmark.node.ListItem
import org.commonmark.node.Node
import org.commonmark.node.OrderedList
import org.commonmark.node.Paragraph
import org.commonmark.node.SoftLineBreak
import org.commonmark.node.StrongEmphasis
import org.commonmark.node.Text as MarkdownLiteral
import org.commonmark.node.ThematicBreak
import org.commonmark.parser.Parser

/**
 * Markdown drawn as styled text: headings, bold, italics, inline and block code, links (in
 * [accentColor], the theme's primary colour when null), lists, quotes and rules. [lineSpacing]
 * multiplies the line height when [fontSize] is given.
 */
@Composable
fun MarkdownText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onSurface,
    accentColor: Color? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    lineSpacing: Float = 1f,
) {
    val linkColor = accentColor ?: MaterialTheme.colorScheme.primary
    // Parsing reruns only when the text or the link colour changes. Colour and font size are not
    // baked into the string, so they are not keys.
    val styled = remember(text, linkColor) { markdownToAnnotatedString(text, linkColor) }
    val base = LocalTextStyle.current
    // For example, 16.sp with spacing 1.5 gives a 24.sp line height. With an unspecified font
    // size, the multiplier is ignored.
    val style = if (fontSize.isSpecified && lineSpacing != 1f) base.copy(lineHeight = fontSize * lineSpacing) else base
    Text(text = styled, modifier = modifier, color = color, fontSize = fontSize, style = style)
}

/** Parses [markdown] with commonmark and turns the tree into one annotated string. */
internal fun markdownToAnnotatedString(markdown: String, linkColor: Color): AnnotatedString {
    val document = Parser.builder().build().parse(markdown)
    // The visitor appends into this builder as accept walks the tree from the document root.
    return buildAnnotatedString { document.accept(MarkdownSpans(this, linkColor)) }
}

/**
 * Shared by inline code and code blocks.
 */
private val Monospace = SpanStyle(fontFamily = FontFamily.Monospace)

private class MarkdownSpans(private val out: AnnotatedString.Builder, private val linkColor: Color) : AbstractVisitor() {

    // Whatever the children append between push and pop carries the style.
    private fun styled(style: SpanStyle, node: Node) {
        val index = out.pushStyle(style)
        visitChildren(node)
        out.pop(index)
    }

    /** Blocks are separated by a blank line and list items by one line break; a list item's or quote's first block follows on directly. */
    private fun startBlock(node: Node) {
        // Nothing has been written before the first block, so no leading newline is added.
        if (out.length == 0) return
        val parent = node.parent
        // The first block inside a list item or quote stays on the same line as the bullet or
        // number written just before it.
        if ((parent is ListItem || parent is BlockQuote) && node.previous == null) return
        // Two paragraphs give "x\n\ny", and two items give "• a\n• b". List nodes themselves add
        // nothing, so a list after a paragraph is separated by one break only.
        out.append(if (node is ListItem || parent is ListItem) "\n" else "\n\n")
    }

    override fun visit(text: MarkdownLiteral) {
        // Literal text is appended as is.
        out.append(text.literal)
    }

    override fun visit(emphasis: Emphasis) = styled(SpanStyle(fontStyle = FontStyle.Italic), emphasis)

    override fun visit(strongEmphasis: StrongEmphasis) = styled(SpanStyle(fontWeight = FontWeight.Bold), strongEmphasis)

    // Inline code has no children, so its literal is appended directly instead of visiting.
    override fun visit(code: Code) {
        val index = out.pushStyle(Monospace)
        out.append(code.literal)
        out.pop(index)
    }

    // Only the link's text is styled. The destination is not added to the string.
    override fun visit(link: Link) = styled(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline), link)

    override fun visit(softLineBreak: SoftLineBreak) {
        // Soft breaks become spaces, so wrapped source lines join into one line.
        out.append(' ')
    }

    override fun visit(hardLineBreak: HardLineBreak) {
        out.append('\n')
    }

    override fun visit(paragraph: Paragraph) {
        startBlock(paragraph)
        visitChildren(paragraph)
    }

    override fun visit(heading: Heading) {
        startBlock(heading)
        // Level 1 is 1.5 em, each further level 0.1 em smaller, never under 1 em.
        val size = (1.6f - 0.1f * heading.level).coerceAtLeast(1f)
        // The em size is relative to the Text's font size. Level 3 gives 1.3 em, and levels 6 and
        // deeper give 1 em.
        styled(SpanStyle(fontWeight = FontWeight.Bold, fontSize = size.em), heading)
    }

    override fun visit(fencedCodeBlock: FencedCodeBlock) = codeBlock(fencedCodeBlock, fencedCodeBlock.literal)

    override fun visit(indentedCodeBlock: IndentedCodeBlock) = codeBlock(indentedCodeBlock, indentedCodeBlock.literal)

    private fun codeBlock(node: Node, literal: String) {
        startBlock(node)
        val index = out.pushStyle(Monospace)
        // Trailing newlines kept in the literal are trimmed, so the next block's separator is not
        // doubled.
        out.append(literal.trimEnd('\n'))
        out.pop(index)
    }

    override fun visit(listItem: ListItem) {
        startBlock(listItem)
        val list = listItem.parent
        if (list is OrderedList) {
            // The position is found by counting earlier siblings. The third item of a list that
            // starts at 3 gets 3 + 2, written as "5. ".
            var position = 0
            var sibling = listItem.previous
            while (sibling != null) {
                position++
                sibling = sibling.previous
            }
            // A missing start number counts from 1.
            out.append("${(list.markerStartNumber ?: 1) + position}. ")
        } else {
            out.append("• ")
        }
        visitChildren(listItem)
    }

    override fun visit(blockQuote: BlockQuote) {
        startBlock(blockQuote)
        // A quote is shown only as italics, with no marker. Its first block follows straight on
        // under the startBlock rule.
        styled(SpanStyle(fontStyle = FontStyle.Italic), blockQuote)
    }

    override fun visit(thematicBreak: ThematicBreak) {
        startBlock(thematicBreak)
        // A thematic break becomes three em dashes as its own block.
        out.append("———")
    }
}
