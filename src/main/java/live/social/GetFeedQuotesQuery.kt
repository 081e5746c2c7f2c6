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

import app.api.adapters.FeedQuotesAdapter
import type.QueryType
import selections.FeedQuotesSelections

data class GetFeedQuotesQuery(
    @JvmField val feedId: String,
    @JvmField val limit: Optional<Int?>,
    @JvmField val cursor: Optional<String?>,
) : Query<FeedQuotesData> {
    override fun adapter(): Adapter<FeedQuotesData> = operation

    /**
     * Results select the same fields as FeedQuotesUser, and badges the fields of
     * VerificationBadgeIcon.
     */
    override fun document() = "query GetFeedQuotes(${'$'}feedId: ID!, ${'$'}limit: Int, ${'$'}cursor: String) { feedQuotes(feedId: ${'$'}feedId, limit: ${'$'}limit, cursor: ${'$'}cursor) { results { id username fullName avatarUrl isVerified isFollowed isPrivate bio verificationBadges { id badgeType icon } } nextCursor hasMore } }"


    override fun id(): String = "5e23d017b73626cfbb625a1ce8860d61cb7fe3ff37af5b8e8178c46050ecf702"


    override fun name(): String = "GetFeedQuotes"
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(FeedQuotesSelections.root).build()


    override fun serializeVariables(
        writer: JsonWriter,
        context: CustomScalarAdapters, withDefaultValues: Boolean
    ) {
        // feedId is non-null and always written, matching ID! in the query text.
        writer.name("feedId")
        writer.value(feedId)
        // Only a Optional.Present is written; otherwise limit is left out of the variables rather than sent as
        // null.
        if (limit is Optional.Present) {
            writer.name("limit")
            NullableIntAdapter.toJson(writer, context, limit.value)
        }
        // Same rule as limit: cursor is omitted unless it is a Optional.Present.
        if (cursor is Optional.Present) {
            writer.name("cursor")
            NullableStringAdapter.toJson(writer, context, cursor.value)
        }
    }


    companion object {
        @JvmField
        val operation: ObjectAdapter<FeedQuotesData> = ObjectAdapter(FeedQuotesAdapter.INSTANCE as Adapter<FeedQuotesData>, false)

        // Loads the root type and the selections together with this operation.
        init {
            QueryType.Companion
            emptyList<Any>()
            emptyList<Any>()
            emptyList<Any>()
            FeedQuotesSelections.root
        }
    }
}
