/*
 * Image content for the viewer, passing on the cached file undecoded.
 */
package live.vync.features.messaging.documents

import java.io.File

data class Image(val file: File) : DocumentSource
