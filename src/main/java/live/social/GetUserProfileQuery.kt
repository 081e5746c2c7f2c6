/*
 * Defines the GetUserProfile GraphQL query. Each instance carries one username, serializeVariables
 * writes it as a JSON string, and the companion's adapter reads the userProfile reply into
 * UserProfileData. As in GetFollowersFeedsQuery, id, name, document and adapter return shared
 * companion constants, so instances differ only in username.
 */
package live.social

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType


import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter

import app.api.adapters.UserProfileQueryAdapter
import selections.UserProfileSelections
import type.QueryType

/**
 * username is non-null because the document declares it as String!.
 */
data class GetUserProfileQuery(@JvmField val username: String) : Query<UserProfileData> {
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME
    /**
     * Root field named data, typed by QueryType, with UserProfileSelections.root as its selection
     * tree.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(UserProfileSelections.root).build()

    /**
     * Writes the string directly with writer.value instead of through an adapter; the key must
     * match $username in QUERY_DOCUMENT.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("username")
        writer.value(this.username)
    }

    override fun adapter(): Adapter<UserProfileData> = DOCUMENT

    override fun document(): String = QUERY_DOCUMENT

    companion object {
        const val OPERATION_ID: String = "ecb09c2fc3b6bff3003668cf7b9d00908eb42015d503b99de05741bddbf971f7"

        const val OPERATION_NAME: String = "GetUserProfile"

        /**
         * Shared by every instance; adapter() always returns it.
         */
        val DOCUMENT: ObjectAdapter<UserProfileData> = ObjectAdapter(UserProfileQueryAdapter.INSTANCE as Adapter<UserProfileData>, false)

        /**
         * The selected fields match UserProfileResult, CanMessageStatus and UserProfileBadge.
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
