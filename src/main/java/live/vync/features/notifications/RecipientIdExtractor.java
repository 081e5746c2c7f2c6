package live.vync.features.notifications;

import drawable.JsonFactory;

import json.JsonFormat;
import json.JsonPrimitives;

import java.util.Map;

import kotlin.text.StringsKt;

import kotlinx.serialization.json.JsonElement;

import live.vync.features.messaging.screens.ChatListMappers;

public abstract class RecipientIdExtractor {
   public static final JsonFormat jsonInstance = JsonFactory.create(new ChatListMappers(13));

   /**
    * A non-blank top-level "recipient_id" wins. Otherwise the same key is read from the JSON
    * string under "data". Returns null if neither gives a non-blank value.
    */
   public static String extractRecipientId(Map payload) {
      String direct = (String) payload.get("recipient_id");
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
            // A parse error or a root that is not an object ends up in the catch, and the method
            // returns null.
            try {
               JsonElement element = (JsonElement) JsonPrimitives.jsonObject(jsonInstance.parseToJsonElement(jsonData))
                       .get("recipient_id");
               if (element != null) {
                  // contentOrNull returns null for a JSON null, so {"recipient_id": null} yields
                  // no id.
                  String recipientId = JsonPrimitives.jsonPrimitive(element).contentOrNull();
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
