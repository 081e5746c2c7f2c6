/*
 * Classifies a document as a DocumentKind, derives short badge labels, and pulls file names out of
 * URLs or paths. The file name extension is checked first and the MIME type only when the
 * extension gives no answer. extensionOf is the shared parser that detectFileKind and labelFor
 * both use. The object holds only fixed lookup sets and no mutable state.
 */
package live.vync.core.documents

import java.io.ByteArrayOutputStream
import java.util.Locale

object DocumentTypes {
    /**
     * All entries are lowercase because they are matched against extensions that extensionOf has
     * already lowercased.
     */
    val IMAGE_EXTENSIONS =
        setOf("png", "jpg", "jpeg", "gif", "webp", "bmp", "heic", "heif", "avif")

    val MARKDOWN_EXTENSIONS = setOf("md", "markdown", "mdown", "mkd")

    val PLAIN_TEXT_EXTENSIONS =
        setOf(
            "txt", "text", "log", "csv", "tsv", "json", "xml", "yaml", "yml",
            "ini", "conf", "cfg", "properties", "env", "srt", "vtt", "rtf",
            "kt", "java", "js", "ts", "tsx", "jsx", "py", "rb", "go", "rs",
            "c", "h", "cpp", "hpp", "cs", "swift", "m", "mm", "php", "sh",
            "bash", "zsh", "sql", "html", "htm", "css", "scss", "toml", "gradle",
        )

    /**
     * These are MIME types outside the text/ family that are still treated as plain text. They are
     * checked only after the prefix rules fail.
     */
    val TEXT_MIME_TYPES =
        setOf(
            "application/json",
            "application/xml",
            "application/xhtml+xml",
            "application/x-yaml",
            "application/yaml",
            "application/rtf",
            "application/javascript",
            "application/x-sh",
        )

    fun detectFileKind(
        fileName: String?,
        mimeType: String?,
    ): DocumentKind {
        val extension = extensionOf(fileName)
        val byExtension =
            when {
                extension == null -> null
                extension == "pdf" -> DocumentKind.Pdf
                extension == "docx" -> DocumentKind.OfficeWord
                extension == "xlsx" -> DocumentKind.OfficeSheet
                extension == "pptx" -> DocumentKind.OfficeSlides
                extension in MARKDOWN_EXTENSIONS -> DocumentKind.Markdown
                extension in IMAGE_EXTENSIONS -> DocumentKind.Image
                extension in PLAIN_TEXT_EXTENSIONS -> DocumentKind.PlainText
                else -> null
            }
        // A known extension wins over the MIME type, so "notes.md" with "text/plain" is classified
        // as Markdown.
        if (byExtension != null) return byExtension

        // This strips parameters and case, so "Text/Plain; charset=UTF-8" becomes "text/plain".
        val mime = mimeType?.lowercase(Locale.US)?.substringBefore(';')?.trim()
        if (!mime.isNullOrBlank()) {
            val byMime =
                when {
                    mime == "application/pdf" -> DocumentKind.Pdf
                    mime == "application/vnd.openxmlformats-officedocument.wordprocessingml.document" ->
                        DocumentKind.OfficeWord
                    mime == "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" ->
                        DocumentKind.OfficeSheet
                    mime == "application/vnd.openxmlformats-officedocument.presentationml.presentation" ->
                        DocumentKind.OfficeSlides
                    mime == "text/markdown" || mime == "text/x-markdown" -> DocumentKind.Markdown
                    mime.startsWith("image/") -> DocumentKind.Image
                    // The text/ prefix rule comes after the markdown check, so text/markdown is
                    // not caught here as PlainText.
                    mime.startsWith("text/") -> DocumentKind.PlainText
                    mime in TEXT_MIME_TYPES -> DocumentKind.PlainText
                    else -> null
                }
            if (byMime != null) return byMime
        }

        // This is reached when there is no name, an unknown extension such as "zip" has no
        // matching MIME type, or the MIME type is null or blank.
        return DocumentKind.Unsupported
    }

    fun extensionOf(value: String?): String? {
        if (value.isNullOrBlank()) return null
        val cleaned = value.substringBefore('?').substringBefore('#')
        val name = cleaned.substringAfterLast('/')
        // Only the last path segment is checked for a dot, so a dot in a directory name such as
        // "/v1.2/readme" does not count and the result is null.
        if (!name.contains('.')) return null
        val ext = name.substringAfterLast('.').lowercase(Locale.US)
        // A trailing dot such as "file." gives an empty extension, which becomes null. Any
        // extension longer than 12 characters is also rejected.
        return ext.takeUnless { it.isBlank() || it.length > 12 }
    }

    fun fileNameFromUrl(url: String?): String? {
        if (url.isNullOrBlank()) return null
        val raw = url.substringBefore('?').substringBefore('#').substringAfterLast('/')
        if (raw.isBlank()) return null
        // If the name has no percent sign, it is returned without decoding.
        if (!raw.contains('%')) return raw

        // Percent-decode the last path segment as UTF-8 bytes.
        val output = ByteArrayOutputStream(raw.length)
        var index = 0
        while (index < raw.length) {
            val char = raw[index]
            // Two hex digits must follow the percent sign. A "%" near the end, or one followed by
            // non-hex characters such as "%zz", falls through and is written literally.
            if (char == '%' && index + 2 < raw.length) {
                val pair = raw.substring(index + 1, index + 3)
                val byteValue = pair.toIntOrNull(16)
                if (byteValue != null) {
                    // Decoded values are collected as raw bytes, so a character encoded across
                    // several %XX escapes is only turned back into text in the final UTF-8
                    // conversion.
                    output.write(byteValue)
                    index += 3
                    continue
                }
            }
            // Plain characters are written as their own UTF-8 bytes so they mix correctly with the
            // decoded bytes in the same buffer.
            output.write(char.toString().toByteArray(Charsets.UTF_8))
            index += 1
        }
        return output.toByteArray().toString(Charsets.UTF_8)
    }

    fun labelFor(
        fileName: String?,
        kind: DocumentKind,
    ): String {
        val extension = extensionOf(fileName)
        return when {
            // Any parsable extension takes priority over the kind and is cut to four characters.
            // "notes.markdown" becomes "MARK" and "a.pdf" becomes "PDF".
            extension != null -> extension.uppercase(Locale.US).take(4)
            kind == DocumentKind.Pdf -> "PDF"
            kind == DocumentKind.Image -> "IMG"
            kind == DocumentKind.PlainText -> "TXT"
            kind == DocumentKind.Markdown -> "MD"
            kind == DocumentKind.OfficeWord -> "DOC"
            kind == DocumentKind.OfficeSheet -> "XLS"
            kind == DocumentKind.OfficeSlides -> "PPT"
            else -> "FILE"
        }
    }
}
