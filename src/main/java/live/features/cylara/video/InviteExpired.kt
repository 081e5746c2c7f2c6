package live.features.cylara.video

/** The speaker invite is no longer valid. */
data object InviteExpired : VideoEventListener
