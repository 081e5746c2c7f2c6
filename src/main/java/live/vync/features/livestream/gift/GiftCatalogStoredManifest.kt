/*
 * Loads the manifest that downloadManifest saved in the cacheDir file. It returns null when no
 * file exists, when parsing fails, or when reading throws.
 */
package live.vync.features.livestream.gift

import timber.log.Timber
import reporting.ErrorReporter
import kotlin.io.readText

internal suspend fun GiftCatalog.readStoredManifest(): GiftManifest? =
    try {
        if (cacheDir.isFile) parseGiftManifest(cacheDir.readText()) else null
    } catch (_: Exception) {
        Timber.tag("GiftCatalog")
        ErrorReporter.reportException()
        null
    }
