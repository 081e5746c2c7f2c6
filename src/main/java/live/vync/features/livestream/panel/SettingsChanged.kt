/*
 * Panel event carrying a single Boolean flag that may be null.
 */
package live.vync.features.livestream.panel

data class SettingsChanged(
    val cohostsCanKick: Boolean?,
) : PanelEvents
