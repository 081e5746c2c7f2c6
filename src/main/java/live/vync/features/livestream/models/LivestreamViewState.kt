/*
 * Three display states for a livestream view; the enum carries no behavior.
 */
package live.vync.features.livestream.models

enum class LivestreamViewState {
    EXPANDED,
    MINIMIZED,
    HIDDEN,
}
