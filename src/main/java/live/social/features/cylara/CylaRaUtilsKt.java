package live.social.features.cylara;

import java.time.OffsetDateTime;

import drawable.JsonFactory;
import json.JsonFormat;
import json.JsonPrimitives;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import live.vync.core.components.SelectorLambda;
import live.vync.core.network.ApiError2;
import live.vync.core.network.BaseResult;
import live.vync.core.network.EmptyResult;
import live.vync.core.network.NetworkSuccess;

public abstract class CylaRaUtilsKt {
    /**
     * Shared JSON parser used to read the message field of 404 error bodies.
     */
    public static final JsonFormat kickedUserCache = JsonFactory.MapJsonFormat(new SelectorLambda(13));

    /**
     * Returns cooldownExpiresAt as epoch milliseconds, or null when it is absent or cannot be
     * parsed.
     */
    public static final Long parseKickedAtMillis(KickedUser kickedUser) {
        String cooldownExpiresAt = kickedUser.cooldownExpiresAt;
        Long millis = null;
        if (cooldownExpiresAt != null) {
            Object result;
            try {
                Result.Companion companion = Result.Companion;
                // OffsetDateTime.parse needs an ISO-8601 offset. A string without one throws and
                // ends up as null.
                result = Result.constructor_impl(OffsetDateTime.parse(cooldownExpiresAt).toInstant().toEpochMilli());
            } catch (Throwable th) {
                Result.Companion companion = Result.Companion;
                result = Result.constructor_impl(ResultKt.createFailure(th));
            }
            // An unparsable timestamp yields null.
            if (!Result.isFailure_impl(result)) {
                millis = (Long) result;
            }
        }
        return millis;
    }

    /**
     * Success maps to LIFTED, an empty result to FAILED, 403 to NOT_PERMITTED, and any other
     * status or a missing status to FAILED. Only 404 reads the body.
     */
    public static final KickResolution resolveKickResult(BaseResult baseResult) {
        if (baseResult instanceof NetworkSuccess) {
            return KickResolution.LIFTED;
        }
        if (baseResult instanceof EmptyResult) {
            return KickResolution.FAILED;
        }
        if (baseResult instanceof ApiError2) {
            ApiError2 apiError2 = (ApiError2) baseResult;
            Integer num = apiError2.httpStatus;
            if (num == null || num.intValue() != 404) {
                return (num == null || num.intValue() != 403) ? KickResolution.FAILED : KickResolution.NOT_PERMITTED;
            }
            String errorBody = apiError2.errorBody;
            String message = null;
            // A null or blank body leaves message null, which gives ROOM_GONE.
            if (!(errorBody == null || StringsKt.isBlank(errorBody))) {
                // Invalid JSON or a missing field is swallowed, so message stays null.
                try {
                    kotlinx.serialization.json.b_2 messageElement = (kotlinx.serialization.json.b_2) JsonPrimitives.getJsonObject(kickedUserCache.parseToJsonElement(errorBody)).get("message");
                    if (messageElement != null) {
                        message = JsonPrimitives.getJsonPrimitive(messageElement).a();
                    }
                } catch (Exception unused) {
                }
            }
            // A 404 whose message says the user is not kicked means the kick is already gone.
            return message != null && StringsKt.o(message, "not kicked") ? KickResolution.LIFTED : KickResolution.ROOM_GONE;
        }
        androidx.media3.muxer.a_2.n();
        return null;
    }
}
