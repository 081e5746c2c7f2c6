/*
 * Runs the join-stage step and passes its result to joinStageChannel; trySend drops the result if
 * the channel can't take it at once.
 */
package live.vync.features.cylara.manager

import live.features.cylara.video.CameraFacing

internal suspend fun CylaRaManager.startJoinStage(cameraOn: Boolean, micOn: Boolean, cameraFacing: CameraFacing) {
    val channel = joinStageChannel
    channel.trySend(runJoinStage(cameraOn, micOn, cameraFacing))
}
