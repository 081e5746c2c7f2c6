package app.hashtag.nav;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import live.social.features.cylara.CylaRaDraft;

public final class RoomRoutes extends Routes {

    public static String cylaRaUrl(CylaRaDraft draft) {
        try {
            // An empty title becomes "Audio Discussion". A null description or community id
            // becomes "", so every parameter is always present.
            // Uri.encode, as the route's query is read back with Uri decoding (which keeps a '+').
            String encodedTitle = Uri.encode(draft.getTitle().length() == 0 ? "Audio Discussion" : draft.getTitle());
            String encodedDescription = Uri.encode(draft.getDescription() != null ? draft.getDescription() : "");
            String encodedCommunityId = Uri.encode(draft.getCommunityId() != null ? draft.getCommunityId() : "");
            // The booleans and the format are appended unencoded, as their string forms.
            return "audio_room/new?createNew=true&title=" + encodedTitle + "&description=" + encodedDescription + "&isAnonymous=" + draft.isAnonymous() + "&communityId=" + encodedCommunityId + "&chat=" + draft.isChatEnabled() + "&hands=" + draft.isHandRaiseEnabled() + "&format=" + draft.getFormat();
        } catch (Throwable thrown) {
            // rethrow always throws, so nothing returns here. The throw keyword only satisfies the
            // compiler.
            throw rethrow(thrown);
        }
    }

    // Bit 2 of defaults makes isHost fall back to false.
    public static String cylaRaJoinUrl(int defaults, String roomId, boolean isHost) {
        // Title and description are always sent empty. For example, "r1" with bit 2 gives
        // "audio_room/r1?isHost=false&title=&description=".
        return "audio_room/" + roomId + "?isHost=" + ((defaults & 2) != 0 ? false : isHost) + "&title=&description=";
    }

    // Each set bit of defaults resets the matching parameter to its default.
    public static String chatUrl(String chatId, String userId, String fullName, String avatarUrl, boolean isCommunityChat, String chatType, String communityImageUrl, String initialText, List initialMediaUris, String jumpToMessageId, String jumpToMessageAt, int defaults) {
        // Bits 1 and 4 are not checked, and fullName is never reset.
        if ((defaults & 2) != 0) {
            userId = null;
        }
        if ((defaults & 8) != 0) {
            avatarUrl = null;
        }
        if ((defaults & 16) != 0) {
            isCommunityChat = false;
        }
        if ((defaults & 32) != 0) {
            chatType = null;
        }
        if ((defaults & 64) != 0) {
            communityImageUrl = null;
        }
        if ((defaults & 128) != 0) {
            initialText = null;
        }
        if ((defaults & 256) != 0) {
            initialMediaUris = null;
        }
        if ((defaults & 512) != 0) {
            jumpToMessageId = null;
        }
        if ((defaults & 1024) != 0) {
            jumpToMessageAt = null;
        }
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("chat/" + chatId);
        List params = new ArrayList();
        // userId is appended without encoding, unlike the other text values.
        if (userId != null) {
            params.add("userId=" + userId);
        }
        if (fullName != null) {
            params.add("fullName=" + Uri.encode(fullName));
        }
        if (avatarUrl != null) {
            params.add("avatarUrl=" + Uri.encode(avatarUrl));
        }
        if (isCommunityChat) {
            params.add("isCommunityChat=true");
        }
        if (chatType != null) {
            params.add("chatType=" + Uri.encode(chatType));
        }
        if (communityImageUrl != null) {
            params.add("communityImageUrl=" + Uri.encode(communityImageUrl));
        }
        if (initialText != null) {
            params.add("initialText=" + Uri.encode(initialText));
        }
        if (initialMediaUris != null && !initialMediaUris.isEmpty()) {
            // The list is serialized through kotlinx.serialization.json.Json.d, then encoded. An empty list is left out.
            params.add("initialMediaUris=" + Uri.encode(kotlinx.serialization.json.Json.Default.encodeToString(kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(kotlinx.serialization.builtins.BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE)), (java.util.List<String>) initialMediaUris)));
        }
        // Both jump parameters are sent only together; if either is missing, neither is added.
        if (jumpToMessageId != null && jumpToMessageAt != null) {
            params.add("jumpToMessageId=" + Uri.encode(jumpToMessageId));
            params.add("jumpToMessageAt=" + Uri.encode(jumpToMessageAt));
        }
        // With no parameters there is no "?", so the result is just "chat/" plus the id.
        if (!params.isEmpty()) {
            urlBuilder.append("?");
            String query = String.join("&", params);
            urlBuilder.append(query);
        }
        return urlBuilder.toString();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
