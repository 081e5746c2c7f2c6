/*
 * Sends an audio-room creation request through the repository's API with fixed room settings,
 * passing name in two places beside topic. createRoom runs it inside safeApiCall and reduces the
 * response to the room id.
 */
package live.vync.features.cylara.repository

import live.social.features.cylara.api.CreateRoomRequest
import live.social.features.cylara.api.CreateRoomResponse
import live.social.features.cylara.api.RoomSettings
import retrofit2.Response

internal suspend fun CylaRaRepository.createRoomCall(name: String, topic: String): Response<CreateRoomResponse> =
    cylaRaApi.createRoom(
        CreateRoomRequest(
            "AUDIO_ROOM",
            false,
            name,
            name,
            topic,
            RoomSettings(true, true, true, 5, 10),
        ),
    )
