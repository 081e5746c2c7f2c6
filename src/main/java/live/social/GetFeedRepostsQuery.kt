/*
 * Describes the GetFeedReposts GraphQL query, which fetches one page of the users who reposted a
 * feed item. feedId is required and always sent. limit and cursor go into the variables only when
 * they are given as Optional.Present. Responses are parsed through the companion ObjectAdapter,
 * which wraps FeedRepostsResponseAdapter.INSTANCE.
 */
package live.social

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter

import app.api.adapters.FeedRepostsResponseAdapter

data class GetFeedRepostsQuery(
    @JvmField val feedId: String,
    @JvmField val limit: Optional<Int>,
    @JvmField val cursor: Optional<String>,
) : Query<DataFeedReposts> {
    override fun name(): String = "GetFeedReposts"
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun id(): String = "9ecfddeac4bff78280636caadc70c8f55b0949bb2887185f89df0ff120267839"

    /**
     * feedId is declared ID! in the query, so the class holds it as a plain String with no
     * Optional wrapper. The selection returns nextCursor and hasMore next to results.
     */
    override fun document(): String = "query GetFeedReposts(\$feedId: ID!, \$limit: Int, \$cursor: String) { feedReposts(feedId: \$feedId, limit: \$limit, cursor: \$cursor) { results { id username fullName avatarUrl isVerified isFollowed isPrivate bio verificationBadges { id badgeType icon } } nextCursor hasMore } }"

    override fun adapter(): Adapter<DataFeedReposts> = document

    override fun serializeVariables(
        writer: JsonWriter,
        adapterContext: CustomScalarAdapters, withDefaultValues: Boolean
    ) {
        writer.name("feedId")
        writer.value(feedId)
        // Optional.Absent leaves the key out of the JSON entirely, which is not the same as
        // sending null. For example, limit = Optional.Absent with cursor = Optional.Present("abc")
        // produces only the feedId and cursor entries.
        if (limit is Optional.Present) {
            writer.name("limit")
            val it: Optional.Present<Int> = limit as Optional.Present<Int>
            NullableIntAdapter.toJson(writer, adapterContext, it.value)
        }
        if (cursor is Optional.Present) {
            writer.name("cursor")
            // The property is declared Optional<String>, so this value is never null here, but the
            // nullable adapter accepts either.
            val presentCursor: Optional.Present<String?> = cursor as Optional.Present<String?>
            NullableStringAdapter.toJson(writer, adapterContext, presentCursor.value)
        }
    }

    companion object {
        val document: ObjectAdapter<DataFeedReposts> = ObjectAdapter(FeedRepostsResponseAdapter.INSTANCE as Adapter<DataFeedReposts>, false)
    }
}
