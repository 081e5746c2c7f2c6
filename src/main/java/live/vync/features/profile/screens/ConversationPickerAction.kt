package live.vync.features.profile.screens

/** Profile overlay for picking a conversation to send [target] to. */
data class ConversationPickerAction(val target: ProfileScreenMarker) : ProfileCoroutineScope {
    /**
     * The target's own label is nested, e.g. ConversationPicker(target=Feed(feedId=…)).
     */
    override fun toString() = "ConversationPicker(target=$target)"
}
