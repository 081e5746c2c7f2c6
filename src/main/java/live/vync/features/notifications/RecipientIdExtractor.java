/*
 * Finds the recipient id in a push payload map. A non-blank recipient_id entry is returned
 * directly; otherwise the data entry is parsed as a JSON object and its recipient_id primitive is
 * used if non-blank. When neither yields a value, or the JSON cannot be read that way, the result
 * is null.
 */
package live.vync.features.notifications;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonKt;

import live.vync.features.messaging.screens.ChatListMappers;

public abstract class RecipientIdExtractor {
   public static final Json jsonInstance = JsonKt.Json(Json.Default, (Function1) new ChatListMappers(13));

   public static String extractRecipientId(Map payload) {
      String direct = (String) payload.get("recipient_id");
      // A blank value is treated like a missing key, so the data fallback is still tried.
      if (direct != null) {
         if (StringsKt.isBlank(direct)) {
            direct = null;
         }
         if (direct != null) {
            return direct;
         }
      }

      String jsonData = (String) payload.get("data");
      if (jsonData != null) {
         if (StringsKt.isBlank(jsonData)) {
            jsonData = null;
         }
         if (jsonData != null) {
            try {
               // Example: data {"recipient_id":"42"} yields 42; a document that is not an object,
               // or a field that is not a primitive, throws and lands in the catch.
               JsonElement element = (JsonElement) JsonElementKt.getJsonObject(jsonInstance.parseToJsonElement(jsonData))
                       .get("recipient_id");
               if (element != null) {
                  // getContentOrNull gives null for a JSON null, which the check below treats as
                  // no id.
                  String recipientId = JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(element));
                  if (recipientId != null && !StringsKt.isBlank(recipientId)) {
                     return recipientId;
                  }
               }
            } catch (Exception e) {
               // A malformed data payload just means no recipient id.
            }
         }
      }

      return null;
   }
}
