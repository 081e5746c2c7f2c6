/*
 * Makes a user cohost through the repository and returns its result.
 */
package live.vync.features.livestream.components.organisms

import live.vync.features.cylara.repository.CylaRaRepository

suspend fun panelMakeCohost(repository: CylaRaRepository, userId: String) =
    repository.makeCohost(userId)
