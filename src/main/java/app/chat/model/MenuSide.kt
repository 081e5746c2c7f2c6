package app.chat.model

/** Which side of a lifted message bubble its action menu opens on. */
enum class MenuSide { ABOVE, BELOW }
