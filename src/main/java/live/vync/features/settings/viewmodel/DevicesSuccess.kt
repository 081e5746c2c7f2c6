/*
 * Carries the device list from a successful load.
 */
package live.vync.features.settings.viewmodel

data class DevicesSuccess(val devices: List<Device>) : AbstractViewAction() {
    override fun toString(): String = "Success(devices=$devices)"
}
