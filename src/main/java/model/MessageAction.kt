package model

/** The actions a chat message's context menu offers, in their display order. */
enum class MessageAction {
    REPLY,
    COPY,
    TRANSLATE,
    REGENERATE,
    PIN,
    MUTE_SENDER,
    EDIT,
    DELETE,
}
