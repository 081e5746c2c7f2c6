/*
 * Only shows the invite-failed string as a toast through the manager.
 */
package live.vync.features.cylara.manager

import live.social.R

internal suspend fun sendSpeakerInvite(manager: CylaRaManager) {
    manager.showToast(manager.context.getString(R.string.cylara_invite_failed))
}
