/*
 * Converts the CommunityDiscovery query data between JSON and CommunitiesData, which holds two
 * arrays of community objects. fromJson matches each incoming name against FIELD_NAMES and reads
 * the matching array through readList. toJson writes both arrays in a fixed order through
 * writeList. In both directions this object opens and closes each element's JSON object, and
 * RecommendedCommunityAdapter handles the fields inside it.
 */
package adapter

import app.api.adapters.RecommendedCommunityAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import live.social.CommunitiesData
import live.social.RecommendedCommunity

/**
 * Reads and writes the data of the CommunityDiscovery query: two lists of community tiles, each
 * tile through RecommendedCommunityAdapter.
 */
object CommunityDiscoveryQueryAdapter : Adapter<CommunitiesData> {
    /**
     * selectName returns a position in this list, so 0 stands for trending and 1 for recommended;
     * reordering the list swaps which variable each array lands in.
     */
    private val FIELD_NAMES = listOf("trendingCommunities", "recommendedCommunities")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunitiesData {
        var trending: ArrayList<RecommendedCommunity>? = null
        var recommended: ArrayList<RecommendedCommunity>? = null
        while (true) {
            // Any result other than 0 or 1 ends the loop.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> trending = readList(reader, customScalarAdapters)
                1 -> recommended = readList(reader, customScalarAdapters)
                else -> break
            }
        }
        // An array absent from the JSON goes to missingField and fails the read, while an empty
        // array yields an empty list.
        return CommunitiesData(
            trending ?: com.apollographql.apollo.api.missingField(reader, "trendingCommunities"),
            recommended ?: com.apollographql.apollo.api.missingField(reader, "recommendedCommunities"),
        )
    }

    private fun readList(reader: JsonReader, context: CustomScalarAdapters): ArrayList<RecommendedCommunity> {
        val list = ArrayList<RecommendedCommunity>()
        reader.beginArray()
        while (reader.hasNext()) {
            reader.beginObject()
            list.add(RecommendedCommunityAdapter.INSTANCE.fromJson(reader, context) as RecommendedCommunity)
            reader.endObject()
        }
        reader.endArray()
        return list
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunitiesData) {
        // Both names are always written, trending first, and an empty list becomes an empty array.
        writeList(writer, customScalarAdapters, "trendingCommunities", value.trendingCommunities)
        writeList(writer, customScalarAdapters, "recommendedCommunities", value.recommendedCommunities)
    }

    private fun writeList(writer: JsonWriter, context: CustomScalarAdapters, name: String, list: List<RecommendedCommunity>) {
        writer.name(name)
        writer.beginArray()
        for (item in list) {
            writer.beginObject()
            RecommendedCommunityAdapter.INSTANCE.toJson(writer, context, item)
            writer.endObject()
        }
        writer.endArray()
    }
}
