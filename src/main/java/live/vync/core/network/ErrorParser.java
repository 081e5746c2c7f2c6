package live.vync.core.network;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Parses API error responses to extract error codes and required levels.
 * Any parsing failure yields null.
 */
public abstract class ErrorParser {
	/**
	 * This JSON configuration is separate from NetworkConstants.json.
	 */
	public static final Json json = Json.Default;
	
	/**
	 * Extracts the 'code' field from a JSON error response.
	 * Handles various response formats:
	 * - {"code": "ERROR_CODE", "message": "..."}
	 * - {"status": "ERROR_CODE", ...}
	 * - {"error": {"code": "ERROR_CODE", ...}}
	 */
	public static String extractErrorCode(String jsonString) {
		// Any Throwable from parsing or conversion is swallowed, and null is returned.
		try {
			if (jsonString == null) {
				return null;
			}
			JsonObject jsonObj = JsonElementKt.getJsonObject(json.parseToJsonElement(jsonString));
			JsonElement codeElement = (JsonElement) jsonObj.get("code");
			String code;
			if (codeElement != null) {
				code = JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(codeElement));
			} else {
				code = null;
			}
			// Lookup order is top-level code, then status, then error.code. The first non-null
			// value wins.
			if (code == null) {
				// Try 'status' field if 'code' is null or missing
				JsonElement statusElement = (JsonElement) jsonObj.get("status");
				if (statusElement != null) {
					code = JsonElementKt.getJsonPrimitive(statusElement).getContent();
				} else {
					code = null;
				}
				if (code == null) {
					// Try nested 'error' object
					Object error = jsonObj.get("error");
					// A non-object error value, such as a plain string, is skipped instead of
					// failing.
					JsonObject errorObj = error instanceof JsonObject ? (JsonObject) error : null;
					if (errorObj != null) {
						JsonElement nestedCode = (JsonElement) errorObj.get("code");
						if (nestedCode != null) {
							code = JsonElementKt.getJsonPrimitive(nestedCode).getContent();
						} else {
							code = null;
						}
					} else {
						code = null;
					}
				}
			}
			return code;
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	 * Parses the 'required_level' from a JSON error response.
	 * Values outside the int range yield null.
	 */
	public static Integer extractRequiredLevel(String jsonString) {
		try {
			if (jsonString == null) {
				return null;
			}
			// A missing required_level yields null.
			JsonElement levelElement = (JsonElement) JsonElementKt.getJsonObject(json.parseToJsonElement(jsonString)).get("required_level");
			Integer level;
			if (levelElement != null) {
				JsonPrimitive prim = JsonElementKt.getJsonPrimitive(levelElement);
				Long parsed = null;
				try {
					// A non-numeric value such as "high" yields null, not an exception.
					parsed = JsonElementKt.getLongOrNull(prim);
				} catch (NumberFormatException e) {
					// Not a number
				}
				if (parsed != null) {
					long l = parsed;
					// For example, 3000000000 is outside the int range, so it yields null instead
					// of wrapping to a negative int.
					if (Integer.MIN_VALUE <= l && l <= Integer.MAX_VALUE) {
						level = (int) l;
					} else {
						level = null;
					}
				} else {
					level = null;
				}
			} else {
				level = null;
			}
			return level;
		} catch (Throwable e) {
			return null;
		}
	}
}
