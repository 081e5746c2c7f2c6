/*
 * Reads a participant's role from the JSON string in its metadata and logs a gift-list mismatch.
 * Both methods are static and share one Json instance, built once from Json.Default with a
 * configuration lambda.
 */
package live.vync.features.livestream.gift;

import reporting.ErrorReporter;
import timber.log.Timber;

import java.util.List;

import kotlinx.serialization.json.JsonElement;
import live.vync.features.livestream.components.organisms.LivestreamLambdaFunction;
import live.vync.features.livestream.models.ParticipantInfo;

public abstract class GiftRoleUtils {
    public static final kotlinx.serialization.json.Json json;

    static {
        kotlinx.serialization.json.Json instance = kotlinx.serialization.json.JsonKt.Json(kotlinx.serialization.json.Json.Default, (kotlin.jvm.functions.Function1) new LivestreamLambdaFunction(10));
        json = instance;
    }

    /**
     * Returns the content of the top-level "role" primitive, so metadata {"role":"host"} yields
     * host. It yields null for null metadata, for a missing key, and for any exception from
     * parsing, a non-object root or a non-primitive role.
     */
    public static final String parseRole(ParticipantInfo participantInfo) {
        try {
            String metadata = participantInfo.getMetadata();
            if (metadata != null) {
                JsonElement jsonElement = (JsonElement) kotlinx.serialization.json.JsonElementKt.getJsonObject(json.parseToJsonElement(metadata)).get("role");
                if (jsonElement != null) {
                    return kotlinx.serialization.json.JsonElementKt.getJsonPrimitive(jsonElement).getContent();
                }
                return null;
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Logs only when a displayed list exists but the full list is null, passing the role key and
     * the displayed count.
     */
    public static final void logMismatch(String roleKey, List displayed, List allGifts) {
        if (displayed != null && allGifts == null) {
            Timber.tag("StageGifting");
            ErrorReporter.e(roleKey, displayed.size());
        }
    }
}
