/*
 * Lists the three display states a view can take: expanded, minimized or hidden.
 */
package live.vync.features.cylara.models

enum class CylaRaViewState {
    EXPANDED,
    MINIMIZED,
    HIDDEN
}
