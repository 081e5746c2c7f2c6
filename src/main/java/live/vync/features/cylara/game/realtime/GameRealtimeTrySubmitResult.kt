/*
 * Submits the command to this room, converted by toRequest with the given version.
 */
package live.vync.features.cylara.game.realtime

import live.vync.features.cylara.game.api.GameCommand

internal suspend fun GameRealtime.sendCommand(command: GameCommand, version: Long) = api.submitCommand(roomId, command.toRequest(version))
