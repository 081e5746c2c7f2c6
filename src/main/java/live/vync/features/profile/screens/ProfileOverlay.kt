/*
 * Sealed set of overlays the profile screen can show, so a when over them is exhaustive.
 */
package live.vync.features.profile.screens

// ─────────────────────────────────────────────────────────────────────────────
// Sealed interface for overlays
// ─────────────────────────────────────────────────────────────────────────────

sealed interface ProfileOverlay {

    data class ImageViewer(val imageUrls: List<String>, val initialIndex: Int) : ProfileOverlay
}
