package graphql

import adapter.ShortsFeedQueryDataAdapter
import app.context.elements.a0_2
import app.context.elements.c_2
import app.context.elements.j_2
import app.context.elements.u_2
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Optional

/**
 * All four variables are optional, and the document declares each of them nullable, limit
 * included.
 */
data class ShortsFeedQuery(
    val limit: Optional<Int>,
    val cursor: Optional<String?>,
    val feedId: Optional<String?>,
    val authorFromFeed: Optional<Boolean?>
) : a0_2<Data> {
    override fun name(): String = OPERATION_NAME

    override fun b(): String = OPERATION_DOCUMENT

    override fun id(): String = OPERATION_ID

    override fun a(): u_2<Data> = ADAPTER

    // Writes only the variables that are present
    override fun c(writer: JsonWriter, context: j_2) {
        if (limit is Present) {
            // Keys must match the $-prefixed names in OPERATION_DOCUMENT, not the snake_case field
            // arguments such as feed_id.
            writer.a0("limit")
            c_2.f.n(writer, context, limit.b)
        }
        if (cursor is Present) {
            writer.a0("cursor")
            // cursor and feedId share c_2.d because both are String? values.
            c_2.d.n(writer, context, cursor.b)
        }
        if (feedId is Present) {
            writer.a0("feedId")
            c_2.d.n(writer, context, feedId.b)
        }
        if (authorFromFeed is Present) {
            writer.a0("authorFromFeed")
            c_2.g.n(writer, context, authorFromFeed.b)
        }
    }

    companion object {
        val OPERATION_ID: String
            get() = "dffa078bbb88843c2102f0f4dd997b4209aa96d5dc469f3a280de3835c6b1f53"

        /**
         * The variable names declared here are the keys c writes, so renaming one means renaming
         * both.
         */
        val OPERATION_DOCUMENT: String
            get() = "query ShortsFeedQuery(\$limit: Int, \$cursor: String, \$feedId: String, \$authorFromFeed: Boolean) { ShortsFeed(limit: \$limit, cursor: \$cursor, feed_id: \$feedId, author_from_feed: \$authorFromFeed) { pagination { limit offset count has_more next_cursor } results { __typename ...ShortsFeedFields } } }  fragment ShortsFeedFields on ShortsFeedItem { id type title summary content likes comments shares saves views reposts quotes has_liked has_reposted is_saved is_user_anonymous allow_downloads allow_gifts gift_coins created_at media { type url hls_manifest_url thumbnail_url width height } user { id username full_name avatar_url is_verified is_followed verification_badges { id name icon badge_type } } }"

        val OPERATION_NAME: String
            get() = "ShortsFeedQuery"

        /**
         * Built once when the companion initialises, unlike the getters above, which run on every
         * read.
         */
        val ADAPTER: u_2<Data> = c_2.a(ShortsFeedQueryDataAdapter)
    }
}
