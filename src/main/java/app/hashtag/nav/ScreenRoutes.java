/*
 * Builds navigation route strings for screens: community people and moderation pages, a profile
 * post search path, and the feed composer. Free-text values go through Uri.encode, while parentId,
 * feedType and scheduledPostId are appended as given. The feed composer keeps only non-null
 * parameters and joins them with '&' after a single '?'.
 */
package app.hashtag.nav;

import android.net.Uri;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class ScreenRoutes extends Routes {
    public static final ScreenRoutes INSTANCE = new ScreenRoutes();
    public static final ScreenRoutes secondInstance = new ScreenRoutes();

    public static String communityPeopleUrl(String communityId) {
        return "community_people/" + communityId + "?focusSearch=false";
    }

    // Each set bit of defaults resets the matching parameter to null.
    public static String feedComposerUrl(String parentId, String feedType, String initialText, ArrayList initialMediaUris, String scheduledPostId, int defaults) {
        // Bits 4 through 64 each clear one parameter, and lower bits are not read here. For
        // example, defaults 36 (4 + 32) clears parentId and initialMediaUris.
        if ((defaults & 4) != 0) {
            parentId = null;
        }
        if ((defaults & 8) != 0) {
            feedType = null;
        }
        if ((defaults & 16) != 0) {
            initialText = null;
        }
        if ((defaults & 32) != 0) {
            initialMediaUris = null;
        }
        if ((defaults & 64) != 0) {
            scheduledPostId = null;
        }
        StringBuilder sb = new StringBuilder("feed_composer");
        ArrayList params = new ArrayList();
        if (parentId != null) {
            params.add("parentId=" + parentId);
        }
        if (feedType != null) {
            params.add("feedType=" + feedType);
        }
        if (initialText != null) {
            params.add("initialText=" + Uri.encode(initialText));
        }
        if (initialMediaUris != null && !initialMediaUris.isEmpty()) {
            // The media list is serialized through kotlinx.serialization.json.Json.d before encoding. An empty list is left
            // out.
            String encodedMediaUris = kotlinx.serialization.json.Json.Default.encodeToString(kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE)), (java.util.List<String>) initialMediaUris);
            params.add("initialMediaUris=" + Uri.encode(encodedMediaUris));
        }
        if (scheduledPostId != null) {
            params.add("scheduledPostId=" + scheduledPostId);
        }
        // With no parameters the route is plain feed_composer. Only an initialText of "hi there"
        // gives feed_composer?initialText=hi%20there.
        if (!params.isEmpty()) {
            sb.append("?");
            String query = String.join("&", params);
            sb.append(query);
        }
        return sb.toString();
    }

    public String communityModerationUrl(String communityId) {
        return "community_moderation/" + communityId;
    }

    public String profilePostSearchUrl(String profileId, String query) {
        // Both segments are encoded, so a '/' inside the query becomes %2F and cannot split the
        // path.
        return "profile_post_search/" + Uri.encode(profileId) + "/" + Uri.encode(query);
    }
}
