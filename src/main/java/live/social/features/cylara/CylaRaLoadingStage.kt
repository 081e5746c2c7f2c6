package live.social.features.cylara

import androidx.annotation.StringRes
import live.social.R

/** How far joining a live room has got; the loading screen shows [messageRes]. */
enum class CylaRaLoadingStage(@StringRes val messageRes: Int) {
    FINDING_A_ROOM(R.string.cylara_finding_a_room)
}
