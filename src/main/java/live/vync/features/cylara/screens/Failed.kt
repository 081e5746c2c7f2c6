/*
 * A screen state that carries a failure message.
 */
package live.vync.features.cylara.screens

internal data class Failed(val message: String) : CylaRaScreenState
