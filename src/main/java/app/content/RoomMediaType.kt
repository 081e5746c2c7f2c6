package app.content

/** Whether a live room is heard only or also seen, as [MediaTypeResolver] reads it from the room's type and format. */
enum class RoomMediaType {
    Audio,
    Video,
}
