package picker

/** The document types the verification upload accepts: file extension to MIME type. */
object MimeTypes {
  val byExtension: Map<String, String> =
    mapOf(
      "pdf" to "application/pdf",
      "jpg" to "image/jpeg",
      "jpeg" to "image/jpeg",
      "png" to "image/png",
    )

  val supportedExtensions: Set<String>
    get() = byExtension.keys
}
