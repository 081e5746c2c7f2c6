/*
 * Builds the JSON body for a post from a starting JsonObject and a PayloadInput. The starting map
 * is copied, the flag fields are overwritten from PayloadInput, each optional field is either set
 * or removed, and a final pass keeps only keys in ALLOWED_KEYS. The starting object is not
 * modified; a new JsonObject is returned.
 */
package app.post.payload;

import kotlinx.serialization.json.JsonElementKt;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.a_2;
import kotlinx.serialization.json.d_2;

public abstract class PostBuilder {
    /**
     * Whitelist for the final filter; any other key, whether it came from the starting object or
     * not, is dropped.
     */
    public static final Set<String> ALLOWED_KEYS;

    static {
        Set of = SetsKt.setOf(new String[]{"content", "title", "feed_type", "visibility", "community_id", "category", "topics", "tags", "mentions", "media_data", "poll_data", "location_data", "is_anonymous", "allow_comments", "allow_reposts", "nsfw", "parent_id", "source_url", "allow_downloads"});
        ALLOWED_KEYS = of;
    }

    public static JsonObject buildPayload(JsonObject cVar, PayloadInput payloadInput) {
        String str = null;
        // Kotlin's toMutableMap yields a LinkedHashMap, so keys keep the starting object's order,
        // replaced keys stay in place and new keys go at the end.
        Map mutableMap = MapsKt.toMutableMap(cVar);
        mutableMap.put("feed_type", JsonElementKt.JsonPrimitive(payloadInput.feedType));
        mutableMap.put("visibility", JsonElementKt.JsonPrimitive(payloadInput.visibility));
        mutableMap.put("is_anonymous", JsonElementKt.JsonPrimitive(payloadInput.isAnonymous));
        mutableMap.put("allow_comments", JsonElementKt.JsonPrimitive(payloadInput.allowComments));
        mutableMap.put("allow_reposts", JsonElementKt.JsonPrimitive(payloadInput.allowReposts));
        mutableMap.put("allow_downloads", JsonElementKt.JsonPrimitive(payloadInput.allowDownloads));
        mutableMap.put("nsfw", JsonElementKt.JsonPrimitive(payloadInput.nsfw));
        String content = payloadInput.content;
        // Blank content, empty or only whitespace, counts as absent, so any content key from the
        // starting object is removed rather than sent empty.
        if (StringsKt.isBlank(content)) {
            content = null;
        }
        d_2 c = content != null ? JsonElementKt.JsonPrimitive(content) : null;
        if (c == null) {
            mutableMap.remove("content");
        } else {
            mutableMap.put("content", c);
        }
        // Title follows the same blank rule as content, through str, which starts as null.
        String title = payloadInput.title;
        if (!StringsKt.isBlank(title)) {
            str = title;
        }
        d_2 c2 = str != null ? JsonElementKt.JsonPrimitive(str) : null;
        if (c2 == null) {
            mutableMap.remove("title");
        } else {
            mutableMap.put("title", c2);
        }
        String communityId = payloadInput.communityId;
        // Only null removes community_id; an empty or blank id string is still sent.
        d_2 c3 = communityId != null ? JsonElementKt.JsonPrimitive(communityId) : null;
        if (c3 == null) {
            mutableMap.remove("community_id");
        } else {
            mutableMap.put("community_id", c3);
        }
        String parentId = payloadInput.parentId;
        d_2 c4 = parentId != null ? JsonElementKt.JsonPrimitive(parentId) : null;
        if (c4 == null) {
            mutableMap.remove("parent_id");
        } else {
            mutableMap.put("parent_id", c4);
        }
        JsonObject pollData = payloadInput.pollData;
        if (pollData == null) {
            mutableMap.remove("poll_data");
        } else {
            mutableMap.put("poll_data", pollData);
        }
        JsonObject locationData = payloadInput.locationData;
        if (locationData == null) {
            mutableMap.remove("location_data");
        } else {
            mutableMap.put("location_data", locationData);
        }
        a_2 mediaData = payloadInput.mediaData;
        // Unlike the other optional fields, a null mediaData leaves any media_data from the
        // starting object in place.
        if (mediaData != null) {
            mutableMap.put("media_data", mediaData);
        }
        // E.g. a starting key "id" is dropped here while "content" survives, and survivors keep
        // their order.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator it = mutableMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (ALLOWED_KEYS.contains((String) entry.getKey())) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        return new JsonObject(linkedHashMap);
    }
}
