package live.social.features.cylara

/** People in the room, grouped into requests, on stage and listening. */
data class RoomPeople(
    val requests: List<Any>,
    val onStage: List<Any>,
    val listening: ArrayList<Any>,
)
