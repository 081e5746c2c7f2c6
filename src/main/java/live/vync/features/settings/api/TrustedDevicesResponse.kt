package live.vync.features.settings.api

import kotlinx.serialization.Serializable

/** Body of `GET auth/twofa/trusted-devices/`. */
@Serializable
data class TrustedDevicesResponse(
    val results: List<TrustedDevice> = emptyList(),
)
