/*
 * Pairs a picked file with its MIME type, an optional display name and an optional extension.
 */
package app.picker

import java.io.File

data class PickedDocument(val file: File, val mimeType: String, val displayName: String?, val extension: String?)
