/*
 * Turns JSON responses into pages of conversation files or links, each with an optional next
 * cursor. parseFilesPage and parseLinksPage follow the same steps: find the list under their key
 * or take a bare array, decode each entry with the shared codec, and drop entries that are JSON
 * null or fail to decode. They then read the cursor through parseNextCursor. Neither throws on a
 * bad entry or an unexpected root. Each falls back to an empty list and a null cursor. All members
 * are static, and entries keep their array order.
 */
package live.vync.features.messaging.shared;

import java.util.ArrayList;
import java.util.List;

import jsoncodec.JsonCodec;
import jsonconfig.JsonCodecBuilder;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import live.social.features.messaging.models.ConversationFile;
import live.social.features.messaging.models.ConversationLink;
import live.vync.features.messaging.screens.ChatListMappers;

public abstract class ConversationPageParser {
  /**
   * Built once when the class loads and reused for every entry both parsers decode.
   */
  public static final JsonCodec json = JsonCodecBuilder.build(new ChatListMappers(9));

  // Reads "next_cursor"; a non-string primitive is only accepted when it is numeric.
  public static String parseNextCursor(final JsonObject root) {
    JsonElement cursor;
    // A null root, as passed when the response is a bare array, gives a null cursor.
    if (root != null) {
      cursor = (JsonElement) root.get("next_cursor");
    } else {
      cursor = null;
    }
    // A missing key, a JSON null, an object or an array all give null.
    if (cursor != null && !(cursor instanceof JsonNull) && cursor instanceof JsonPrimitive) {
      JsonPrimitive primitive = (JsonPrimitive) cursor;
      // For example, 42 becomes "42", while true gives null because "true" does not parse as a
      // number. Strings pass through unchanged.
      if (!primitive.isString()) {
        if (StringsKt.toDoubleOrNull(primitive.getContent()) == null) {
          return null;
        }
      }
      return primitive.getContent();
    }
    return null;
  }

  // Accepts either {"files": [...]} or a bare array; entries that fail to decode are skipped.
  public static FilesPage parseFilesPage(final JsonElement root) {
    List files = null;
    JsonObject rootObject;
    if (root instanceof JsonObject) {
      rootObject = (JsonObject) root;
    } else {
      rootObject = null;
    }
    JsonElement filesElement;
    if (rootObject != null) {
      filesElement = (JsonElement) rootObject.get("files");
    } else {
      filesElement = null;
    }
    JsonArray array;
    if (filesElement instanceof JsonArray) {
      array = (JsonArray) filesElement;
    } else {
      array = null;
    }
    // An object whose files value is missing or not an array ends here with no array, because the
    // root is not an array either. It yields an empty page, though its cursor is still read.
    if (array == null) {
      if (root instanceof JsonArray) {
        array = (JsonArray) root;
      } else {
        array = null;
      }
    }
    if (array != null) {
      ArrayList parsed = new ArrayList<>();
      for (JsonElement item : array) {
        ConversationFile file;
        if (item != null && !(item instanceof JsonNull)) {
          Object result;
          try {
            // Any Throwable from decoding is caught, not only serialization errors, so one
            // malformed entry never fails the whole page.
            result = Result.constructor_impl((ConversationFile) json.decode((KSerializer) ConversationFile.Companion.serializer(),
                item));
          } catch (Throwable e) {
            result = Result.constructor_impl(ResultKt.createFailure(e));
          }
          // A failed result becomes null, so the single null check below drops it along with JSON
          // nulls.
          if (Result.isFailure_impl(result)) {
            result = null;
          }
          file = (ConversationFile) result;
        } else {
          file = null;
        }
        if (file != null) {
          parsed.add(file);
        }
      }
      files = parsed;
    }
    List page = files == null ? CollectionsKt.emptyList() : files;
    // A bare array root always gives a null cursor. For example, [{...}] returns its decoded files
    // with no next page.
    String nextCursor = parseNextCursor(rootObject);
    return new FilesPage(page, nextCursor);
  }

  // Accepts either {"links": [...]} or a bare array; entries that fail to decode are skipped.
  public static LinksPage parseLinksPage(final JsonElement root) {
    // Same steps as parseFilesPage, using the links key and the ConversationLink serializer.
    List links = null;
    JsonObject rootObject;
    if (root instanceof JsonObject) {
      rootObject = (JsonObject) root;
    } else {
      rootObject = null;
    }
    JsonElement linksElement;
    if (rootObject != null) {
      linksElement = (JsonElement) rootObject.get("links");
    } else {
      linksElement = null;
    }
    JsonArray array;
    if (linksElement instanceof JsonArray) {
      array = (JsonArray) linksElement;
    } else {
      array = null;
    }
    if (array == null) {
      if (root instanceof JsonArray) {
        array = (JsonArray) root;
      } else {
        array = null;
      }
    }
    if (array != null) {
      ArrayList parsed = new ArrayList<>();
      for (JsonElement item : array) {
        ConversationLink link;
        if (item != null && !(item instanceof JsonNull)) {
          Object result;
          try {
            // As with files, any Throwable here only skips this entry.
            result = Result.constructor_impl((ConversationLink) json.decode((KSerializer) ConversationLink.Companion.serializer(),
                item));
          } catch (Throwable e) {
            result = Result.constructor_impl(ResultKt.createFailure(e));
          }
          if (Result.isFailure_impl(result)) {
            result = null;
          }
          link = (ConversationLink) result;
        } else {
          link = null;
        }
        if (link != null) {
          parsed.add(link);
        }
      }
      links = parsed;
    }
    List page = links == null ? CollectionsKt.emptyList() : links;
    // Read from the object root even when the links list came out empty.
    String nextCursor = parseNextCursor(rootObject);
    return new LinksPage(page, nextCursor);
  }
}
