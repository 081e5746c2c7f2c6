/*
 * Splits plain text into styled spans, wrapping each URL, mention, hashtag or email-like token in
 * a string annotation whose tag the click handler looks up at a tapped offset. One combined regex
 * finds tokens left to right, and the gaps between them get the plain text color.
 */
package live.vync.core.utils

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle

internal object RichTextParser {

    internal val urlPattern = Regex("(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]")
    internal val mentionPattern = Regex("@[A-Za-z0-9_]+(?:\\.[A-Za-z0-9_]+)*")
    internal val hashtagPattern = Regex("#[\\p{L}\\p{M}\\p{N}_]+")

    /**
     * Alternatives are tried in this order at each position, and the fourth catches email-like
     * tokens that none of the first three fully match.
     */
    internal val tokenPattern = Regex(
        "(" + urlPattern.pattern + ")|(" +
            mentionPattern.pattern + ")|(" +
            hashtagPattern.pattern + ")|(" +
            "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+)"
    )

    /**
     * Parse text into an AnnotatedString with styling for URLs, mentions, hashtags and emails.
     * Produces compact labels for URLs when [shortenUrls] is true.
     */
    fun buildLinkifiedText(
        input: String,
        linkColor: Color,
        textColor: Color,
        linkTextFontStyle: Boolean = false,
        shortenUrls: Boolean = false
    ): AnnotatedString {
        val builder = AnnotatedString.Builder()
        var lastEnd = 0

        for (match in tokenPattern.findAll(input)) {
            val start = match.range.first
            val end = match.range.last + 1
            val tokenText = match.value

            // non-token text before
            if (start > lastEnd) {
                val nonToken = input.substring(lastEnd, start)
                builder.withStyle(SpanStyle(color = textColor)) { append(nonToken) }
            }

            val isUrl = urlPattern.matches(tokenText)
            val isMention = mentionPattern.matches(tokenText)
            val isHashtag = hashtagPattern.matches(tokenText)

            val textStyle = if (linkTextFontStyle) FontWeight.Medium else null

            // Choose styling for link-tokens
            val style = SpanStyle(
                color = linkColor,
                fontWeight = textStyle,
                textDecoration = if (isUrl) TextDecoration.Underline else TextDecoration.None
            )

            // Determine annotation tag & value
            val annotationTag = if (isUrl) "URL" else if (isMention) "MENTION" else if (isHashtag) "HASHTAG" else "URL"
            // Email-like tokens fall to the final else and are tagged URL without underline; the
            // stored value is always the full token, even when the label below is shortened.
            val annotationValue = tokenText

            builder.pushStringAnnotation(tag = annotationTag, annotation = annotationValue)
            builder.withStyle(style) {
                val label = if (isUrl && shortenUrls) DurationFormatter.shortenDisplayUrl(tokenText) else tokenText
                append(label)
            }
            // Closes the annotation so it covers exactly the appended label.
            builder.pop()
            lastEnd = end
        }

        // Append remaining non-token text
        if (lastEnd < input.length) {
            val tail = input.substring(lastEnd)
            builder.withStyle(SpanStyle(color = textColor)) { append(tail) }
        }

        return builder.toAnnotatedString()
    }
}
