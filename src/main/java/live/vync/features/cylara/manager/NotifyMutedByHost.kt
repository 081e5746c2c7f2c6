package live.vync.features.cylara.manager

import live.social.R

/**
 * Notify the user that the host has muted them.
 */
internal suspend fun CylaRaManager.notifyMutedByHost() {
    // This only shows a message; no mute state changes here.
    showMessage(context.resources.getString(R.string.cylara_muted_by_host))
}
