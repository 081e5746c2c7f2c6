package live.vync.core.documents

import java.io.File

/**
 * A DocumentHandle that carries a single File. Because it is a data class, equality compares that
 * file.
 */
data class Done(
    val file: File,
) : DocumentHandle
