package live.social.features.cylara

/** Reference to a pending raise request and the user who made it. */
data class PendingRaiseRef(
    val requestId: String,
    val userId: String?,
    val username: String?,
    val fullName: String?,
) {
    /**
     * requestId prints under the key "id", and null fields print as the text "null".
     */
    override fun toString(): String =
        "PendingRaiseRef(id=$requestId, userId=$userId, username=$username, fullName=$fullName)"
}
