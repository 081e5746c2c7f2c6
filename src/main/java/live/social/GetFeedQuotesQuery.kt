package live.social

import app.api.adapters.FeedQuotesAdapter
import app.config.QueryType
import app.presets.FeedQuotesPresets
import app.context.elements.a0_2
import app.context.elements.c_2
import app.context.elements.j_2
import app.context.elements.u_2
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Optional

data class GetFeedQuotesQuery(
    val feedId: String,
    val limit: Optional<Int?>,
    val cursor: Optional<String?>,
) : a0_2 {
    override fun a() = operation

    /**
     * Results select the same fields as UserSummary2, and badges the fields of
     * VerificationBadgeIcon.
     */
    override fun b() = "query GetFeedQuotes(${'$'}feedId: ID!, ${'$'}limit: Int, ${'$'}cursor: String) { feedQuotes(feedId: ${'$'}feedId, limit: ${'$'}limit, cursor: ${'$'}cursor) { results { id username fullName avatarUrl isVerified isFollowed isPrivate bio verificationBadges { id badgeType icon } } nextCursor hasMore } }"


    override fun id(): String = "5e23d017b73626cfbb625a1ce8860d61cb7fe3ff37af5b8e8178c46050ecf702"


    override fun name(): String = "GetFeedQuotes"


    override fun c(
        writer: JsonWriter,
        context: j_2
    ) {
        // feedId is non-null and always written, matching ID! in the query text.
        writer.a0("feedId")
        writer.n0(feedId)
        // Only a Present is written; otherwise limit is left out of the variables rather than sent as
        // null.
        if (limit is Present) {
            writer.a0("limit")
            c_2.f.n(writer, context, limit.b)
        }
        // Same rule as limit: cursor is omitted unless it is a Present.
        if (cursor is Present) {
            writer.a0("cursor")
            c_2.d.n(writer, context, cursor.b)
        }
    }


    companion object {
        @JvmField
        val operation: u_2 = c_2.a(FeedQuotesAdapter)

        // Loads the root type and the selections together with this operation.
        init {
            QueryType.Companion
            emptyList<Any>()
            emptyList<Any>()
            emptyList<Any>()
            FeedQuotesPresets.root
        }
    }
}
