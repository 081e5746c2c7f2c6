package live.social

import app.api.adapters.UserProfileQueryAdapter
import selections.UserProfileSelections
import type.QueryType

data class GetUserProfileQuery(val username: String) : b8.a0_2 {
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    /**
     * Written as a plain string with no adapter, which matches the non-null String! variable in
     * the document.
     */
    override fun c(writer: f8.f_2, customScalarAdapters: b8.j_2) {
        writer.a0("username")
        writer.n0(this.username)
    }

    override fun a(): b8.u_2 = DOCUMENT

    override fun b(): String = QUERY_DOCUMENT

    companion object {
        const val OPERATION_ID: String = "ecb09c2fc3b6bff3003668cf7b9d00908eb42015d503b99de05741bddbf971f7"

        const val OPERATION_NAME: String = "GetUserProfile"

        val DOCUMENT: b8.u_2 = b8.c_2.a(UserProfileQueryAdapter)

        /**
         * The selected fields match UserProfile2, CanMessageStatus and VerificationBadge3.
         */
        val QUERY_DOCUMENT: String
            get() = "query GetUserProfile(\$username: String!) { userProfile(username: \$username) { id username fullName bio avatarUrl location website coverUrl isVerified role createdAt followersCount followingCount postsCount isFollowed isFollowPending isFollowing birthday gender notifyPosts canMessage { canMessage reason } verificationBadges { id badgeType name awardedAt } gifterLevel gifterBadgeTier hostLevel hostBadgeTier } }"

        init {
            // Loads the root type and this operation's selections.
            QueryType.Companion
            emptyList<Any>()
            emptyList<Any>()
            emptyList<Any>()
            UserProfileSelections.root
        }
    }
}
