/*
 * Turns a byte count into a short size label.
 */
package live.vync.features.editor.models

import java.util.Locale

/**
 * Format estimated file size (e.g., "245 MB", "1.2 GB").
 */
fun formatEstimatedSize(bytes: Long): String {
    val mb = bytes.toDouble() / 1_000_000.0
    // Units are decimal, and GB starts only above 1024 MB, so 1,010,000,000 bytes gives 1010 MB.
    return if (mb > 1024) {
        String.format(Locale.US, "%.1f GB", bytes.toDouble() / 1_000_000_000.0)
    } else {
        String.format(Locale.US, "%d MB", Math.round(mb))
    }
}
