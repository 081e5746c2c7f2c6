/*
 * Turns JSON into ConversationEvent values with one shared lenient format. parseEvent decodes a
 * single element and turns any failure into null. parseEvents finds the array to read, runs each
 * item through parseEvent and keeps only the items that decode.
 */
package live.vync.features.messaging.events;

import java.util.ArrayList;
import java.util.List;

import jsonfactory.JsonFactory;
import jsonformat.JsonFormat;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;

import live.social.features.messaging.models.ConversationEvent;

/**
 * Decodes [ConversationEvent]s from JSON elements.
 */
public abstract class ConversationEventParser {
    /**
     * Shared JSON format used to decode events.
     */
    public static final JsonFormat serializerLazy =
            JsonFactory.create(ignoreUnknownKeys -> {
                // Extra keys in the incoming JSON are tolerated rather than failing the decode.
                ignoreUnknownKeys.setIgnoreUnknownKeys(true);
                ignoreUnknownKeys.setEncodeDefaults(false);
                ignoreUnknownKeys.setExplicitNulls(false);
                ignoreUnknownKeys.setCoerceInputValues(true);
                return null;
            });

    /**
     * Decode a `JsonElement` into a [ConversationEvent]; null for null, `JsonNull` or undecodable input.
     */
    public static ConversationEvent parseEvent(JsonElement element) {
        // Null and JsonNull return null before any decoding is tried.
        if (element == null || (element instanceof JsonNull)) return null;
        Object ok;
        try {
            ok = Result.constructor_impl((ConversationEvent) serializerLazy.decode(
                    (KSerializer) ConversationEvent.Companion.serializer(), element));
        } catch (Throwable th) {
            // Any Throwable, not only a decoding exception, is caught here, so one bad element
            // cannot abort a caller's loop.
            ok = Result.constructor_impl(ResultKt.createFailure(th));
        }
        // A failed Result maps to null; a success is the decoded event itself.
        return (ConversationEvent) ((Result.isFailure_impl(ok) ? null : ok));
    }

    /**
     * Decode either a bare array or a `{"events":[...]}` object into a flat list, skipping items
     * that fail to decode.
     */
    public static List parseEvents(JsonElement root) {
        // A bare array is used directly, and an object is used only if its "events" key holds an
        // array. Anything else, e.g. a primitive or {"events":{}}, gives null.
        final JsonArray array = (root == null || (root instanceof JsonNull))
                ? null
                : (root instanceof JsonArray)
                        ? (JsonArray) root
                        : root instanceof JsonObject
                                ? ((JsonObject) root).get("events") instanceof JsonArray
                                        ? (JsonArray) ((JsonObject) root).get("events")
                                        : null
                                : null;
        // No usable array gives an empty list rather than null.
        if (array == null) return CollectionsKt.emptyList();
        final ArrayList out = new ArrayList();
        for (JsonElement item : (List<JsonElement>) array.content) {
            final ConversationEvent event = ConversationEventParser.parseEvent(item);
            // Items that decode to null are dropped, so [a, bad, b] gives [a, b] in input order.
            if (event != null) out.add(event);
        }
        return out;
    }
}
