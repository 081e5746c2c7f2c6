/*
 * Turns JSON into polls and tolerates bad input. parsePolls finds an array, either the element
 * itself or the "polls" field of an object. It passes each entry to parsePoll and keeps only those
 * that decode. parsePoll decodes one element with the shared pollJson format and returns null on
 * any failure, so a malformed entry never fails the whole list.
 */
package live.vync.features.messaging.polls;

import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;

import drawable.JsonFactory;
import json.JsonFormat;
import live.vync.features.messaging.events.EventMapper;
import live.social.features.messaging.models.Poll;

/**
 * Lenient parsing of polls: accepts either a bare array or an object with a
 * "polls" array, and skips entries that fail to decode.
 */
public abstract class PollJsonParser {
    /**
     * Built once and shared by every decode. It is created from JsonFactory with an EventMapper.
     */
    public static final JsonFormat pollJson = JsonFactory.create(new EventMapper(4));

    /**
     * A null, JsonNull or primitive element gives an empty list, and so does an object with no
     * "polls" array. For example, {"polls":[a, bad, c]} gives [a, c].
     */
    public static final List<Poll> parsePolls(JsonElement element) {
        JsonArray array = null;
        if (!(element == null || (element instanceof JsonNull))) {
            if (element instanceof JsonArray) {
                array = (JsonArray) element;
            } else if (element instanceof JsonObject) {
                Object value = ((JsonObject) element).get("polls");
                // Only an array in "polls" counts. A "polls" field of any other JSON type is
                // treated as absent.
                if (value instanceof JsonArray) array = (JsonArray) value;
            }
        }
        // Returns the shared read-only empty list, not a new ArrayList, so callers must not add to
        // the result in this case.
        if (array == null) return CollectionsKt.emptyList();
        ArrayList<Poll> polls = new ArrayList<>();
        // Entries keep their order, and failed ones are simply left out.
        for (JsonElement item : array) {
            Poll poll = parsePoll(item);
            if (poll != null) polls.add(poll);
        }
        return polls;
    }

    /**
     * Returns null for a null or JsonNull element, or when decoding throws.
     */
    public static final Poll parsePoll(JsonElement element) {
        if (!(element == null || (element instanceof JsonNull))) {
            Object decoded = null;
            Object result;
            // Every Throwable is caught, errors as well as serialization exceptions, and stored as
            // a failed Result instead of being thrown.
            try {
                Result.Companion companion = Result.Companion;
                result = Result.constructor_impl((Poll) pollJson.decodeFromJsonElement((KSerializer) Poll.Companion.serializer(), element));
            } catch (Throwable th) {
                Result.Companion companion2 = Result.Companion;
                result = Result.constructor_impl(ResultKt.createFailure(th));
            }
            // On success the Result holds the Poll itself, so the cast below gives the poll. On
            // failure, decoded stays null.
            if (!Result.isFailure_impl(result)) decoded = result;
            return (Poll) decoded;
        }
        return null;
    }
}
