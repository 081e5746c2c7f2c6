package live.vync.core.documents

/** What [DocumentTypes.detectFileKind] makes of a file from its extension or MIME type. */
enum class DocumentKind {
    Pdf,
    OfficeWord,
    OfficeSheet,
    OfficeSlides,
    Markdown,
    Image,
    PlainText,
    Unsupported,
}
