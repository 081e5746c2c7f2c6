/*
 * Describes the shorts feed GraphQL query to the Apollo runtime: its name, id, document text, a
 * root field named data on type Query, and an adapter that parses responses into Data. Four
 * Optional arguments become request variables, and serializeVariables writes only the Present
 * ones, so an Absent argument is left out. Response parsing is handed to ShortsFeedJsonAdapter.
 */
package graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter

import app.feed.json.ShortsFeedJsonAdapter
import com.apollographql.apollo.api.Optional.Present

/**
 * Absent omits a variable, while Present(null) sends an explicit null; limit is Optional<Int>, so
 * it cannot be Present(null).
 */
data class ShortsFeedQuery(
    @JvmField val limit: Optional<Int>,
    @JvmField val cursor: Optional<String?>,
    @JvmField val feedId: Optional<String?>,
    @JvmField val authorFromFeed: Optional<Boolean?>
) : Query<Data> {
    override fun name(): String = OPERATION_NAME
    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun document(): String = OPERATION_DOCUMENT

    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<Data> = ADAPTER

    // Writes only the variables that are present
    override fun serializeVariables(writer: JsonWriter, context: CustomScalarAdapters, withDefaultValues: Boolean) {
        // withDefaultValues is not consulted. Example: with limit = Present(20) and the other
        // three Absent, only limit: 20 is written.
        if (limit is Optional.Present) {
            writer.name("limit")
            NullableIntAdapter.toJson(writer, context, limit.value)
        }
        if (cursor is Optional.Present) {
            writer.name("cursor")
            // cursor and feedId share NullableStringAdapter because both are String? values.
            NullableStringAdapter.toJson(writer, context, cursor.value)
        }
        if (feedId is Optional.Present) {
            writer.name("feedId")
            NullableStringAdapter.toJson(writer, context, feedId.value)
        }
        if (authorFromFeed is Optional.Present) {
            writer.name("authorFromFeed")
            NullableBooleanAdapter.toJson(writer, context, authorFromFeed.value)
        }
    }

    companion object {
        /**
         * Returned by id() alongside the document text, as the same literal on every call.
         */
        val OPERATION_ID: String
            get() = "dffa078bbb88843c2102f0f4dd997b4209aa96d5dc469f3a280de3835c6b1f53"

        /**
         * Maps feedId to feed_id and authorFromFeed to author_from_feed. The ShortsFeedFields
         * fragment that results uses is defined later in the same string.
         */
        val OPERATION_DOCUMENT: String
            get() = "query ShortsFeedQuery(\$limit: Int, \$cursor: String, \$feedId: String, \$authorFromFeed: Boolean) { ShortsFeed(limit: \$limit, cursor: \$cursor, feed_id: \$feedId, author_from_feed: \$authorFromFeed) { pagination { limit offset count has_more next_cursor } results { __typename ...ShortsFeedFields } } }  fragment ShortsFeedFields on ShortsFeedItem { id type title summary content likes comments shares saves views reposts quotes has_liked has_reposted is_saved is_user_anonymous allow_downloads allow_gifts gift_coins created_at media { type url hls_manifest_url thumbnail_url width height } user { id username full_name avatar_url is_verified is_followed verification_badges { id name icon badge_type } } }"

        val OPERATION_NAME: String
            get() = "ShortsFeedQuery"

        /**
         * Built once and shared through adapter(). The feed adapter is cast unchecked to
         * Adapter<Data>, and false leaves the response unbuffered.
         */
        val ADAPTER: ObjectAdapter<Data> = @Suppress("UNCHECKED_CAST") ObjectAdapter(ShortsFeedJsonAdapter.INSTANCE as Adapter<Data>, false)
    }
}
