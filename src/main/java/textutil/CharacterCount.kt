package textutil

/** The number of characters a reader sees in [text]: code points, so an emoji counts once. */
fun characterCount(text: String): Int = text.codePointCount(0, text.length)

/** The text itself, or null when it is null or blank. */
fun String?.nonBlankOrNull(): String? = this?.takeIf { it.isNotBlank() }
