package live.vync.features.chat.components

/** Look of an assistant message's action chip: filled accent (PRIMARY) or plain text on the surface (SECONDARY). */
enum class ActionChipStyle { PRIMARY, SECONDARY }
