/*
 * Turns a pinned-messages JSON response into a list of PinnedMessage, accepting the shapes
 * described below and returning an empty list for any other shape. parsePinnedMessages locates the
 * array and passes each element to parsePinnedMessage, which decodes it with the shared json
 * instance. Elements that fail to decode are dropped rather than failing the whole list.
 */
package live.vync.features.messaging.pinned;

import kotlinx.serialization.json.Json;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;

import live.vync.features.messaging.events.EventsLambda;
import live.social.features.messaging.models.PinnedMessage;

/**
 * Shared parser for pinned-message responses.
 *
 * Handles these response shapes:
 *  * Raw array:              `[{...}, {...}]`
 *  * `{"pinned_messages": [...]}`
 *  * `{"results": [...]}`
 */
public abstract class PinnedMessageParser {
    public static final Json json = nf.d_2.a(new EventsLambda(2));

    /**
     * Null, JsonNull and JSON primitives all produce an empty list. The list returned when no
     * array is found is the shared empty list, while a found array yields a new ArrayList.
     */
    public static List<PinnedMessage> parsePinnedMessages(JsonElement element) {
        JsonArray array = null;
        if (element != null && !(element instanceof JsonNull)) {
            if (element instanceof JsonArray) {
                array = (JsonArray) element;
            } else if (element instanceof JsonObject) {
                JsonObject object = (JsonObject) element;
                JsonElement inner = object.get("pinned_messages");
                // Falls back to "results" only when "pinned_messages" is absent. For example,
                // {"pinned_messages": null, "results": [...]} finds a JsonNull here, skips the
                // fallback and returns an empty list.
                if (inner == null) {
                    inner = object.get("results");
                }
                if (inner instanceof JsonArray) {
                    array = (JsonArray) inner;
                }
            }
        }
        if (array == null) {
            return CollectionsKt.emptyList();
        }
        // May end up shorter than the array: an array of three elements with one undecodable
        // element yields two messages, in their original order.
        ArrayList<PinnedMessage> list = new ArrayList<>();
        for (JsonElement item : array) {
            PinnedMessage message = parsePinnedMessage(item);
            if (message != null) {
                list.add(message);
            }
        }
        return list;
    }

    /**
     * Parse a single pinned-message element defensively; returns null when it
     * is missing, JSON null or cannot be decoded.
     */
    public static PinnedMessage parsePinnedMessage(JsonElement element) {
        if (element == null || element instanceof JsonNull) {
            return null;
        }
        // Catching Throwable means any failure while decoding one element, whether an exception or
        // an error, drops only that element.
        try {
            return (PinnedMessage) json.a((KSerializer) PinnedMessage.Companion.serializer(), element);
        } catch (Throwable e) {
            return null;
        }
    }
}
