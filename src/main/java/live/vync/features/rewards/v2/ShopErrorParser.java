package live.vync.features.rewards.v2;

import kotlin.text.StringsKt;

import kotlinx.serialization.KSerializer;

import live.vync.features.rewards.v2.api.ShopErrorDto;

public final class ShopErrorParser {
   // Returns the error code of a shop error body, or null if it is missing or unparsable.
   public static String extractCode(String raw) {
      if (raw != null && !StringsKt.isBlank(raw)) {
         // Any exception from decoding, including a body of the wrong shape, returns null instead
         // of propagating.
         try {
            kotlinx.serialization.json.Json format = RewardsV2Repository.defaults;
            String ok = ((ShopErrorDto)format.b(raw, (KSerializer)ShopErrorDto.Companion.serializer())).getCode();
            return ok;
         } catch (Exception e) {
            return null;
         }
      } else {
         return null;
      }
   }

}
