package live.social

import app.api.adapters.FeedRepostsResponseAdapter
import app.context.elements.a0_2
import app.context.elements.c_2
import app.context.elements.j_2
import app.context.elements.u_2
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.Optional

data class GetFeedRepostsQuery(
    val feedId: String,
    val limit: Optional<Int>,
    val cursor: Optional<String>,
) : a0_2<Data> {
    override fun name(): String = "GetFeedReposts"

    override fun id(): String = "9ecfddeac4bff78280636caadc70c8f55b0949bb2887185f89df0ff120267839"

    override fun b(): String = "query GetFeedReposts(\$feedId: ID!, \$limit: Int, \$cursor: String) { feedReposts(feedId: \$feedId, limit: \$limit, cursor: \$cursor) { results { id username fullName avatarUrl isVerified isFollowed isPrivate bio verificationBadges { id badgeType icon } } nextCursor hasMore } }"

    override fun a(): u_2<Data> = document

    /**
     * feedId is required (ID!), so it is always written.
     */
    override fun c(
        writer: f8.f_2,
        adapterContext: j_2,
    ) {
        writer.a0("feedId")
        writer.n0(feedId)
        // limit and cursor are written only when present; when absent the key is left out
        // entirely.
        if (limit is Present) {
            writer.a0("limit")
            val it: Present<Int> = limit as Present<Int>
            c_2.f.n(writer, adapterContext, it.b)
        }
        if (cursor is Present) {
            writer.a0("cursor")
            val presentCursor: Present<String?> = cursor as Present<String?>
            c_2.d.n(writer, adapterContext, presentCursor.b)
        }
    }

    companion object {
        val document: u_2<Data> = c_2.a(FeedRepostsResponseAdapter)
    }
}
