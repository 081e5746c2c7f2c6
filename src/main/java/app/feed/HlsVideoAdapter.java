/*
 * Reads and writes a ten-member video object as a Medium, including a nested editorAudioTrackInfo
 * object handled by TrackJsonAdapter. fromJson gathers members in any order into locals and
 * constructs Medium once the listed names are exhausted, failing if "url" never arrived. toJson
 * writes every field in FIELD_NAMES order and uses JSON null for null values. Both methods work
 * inside an object the caller has already opened. Only the nested track info is opened and closed
 * here, through ObjectAdapter.
 */
package app.feed;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import com.apollographql.apollo.api.Assertions;
import kotlin.collections.CollectionsKt;

/**
 * Maps a video JSON object with an HLS manifest to Medium and back. Only "url" is required.
 */
public final class HlsVideoAdapter implements Adapter {
    /**
     * This single shared instance keeps no state between calls, since every parsed value lives in
     * fromJson's locals.
     */
    public static final HlsVideoAdapter INSTANCE = new HlsVideoAdapter();
    /**
     * A name's index in this list is its case number in fromJson, so "hlsManifestUrl" is 1 and
     * "editorAudioTrackInfo" is 9. Inserting a name shifts every later case.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"url", "hlsManifestUrl", "type", "thumbnailUrl", "spriteSheetUrl", "spriteVttUrl", "duration", "width", "height", "editorAudioTrackInfo"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
        String url = null;
        String hlsManifestUrl = null;
        String type = null;
        String thumbnailUrl = null;
        String spriteSheetUrl = null;
        String spriteVttUrl = null;
        Double duration = null;
        Integer width = null;
        Integer height = null;
        EditorAudioTrackInfo editorAudioTrackInfoCopy = null;
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    // "url" is the required field, so it is read directly as a string instead of
                    // through the nullable adapter.
                    url = reader.nextString();
                    break;
                case 1:
                    hlsManifestUrl = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 2:
                    type = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 3:
                    thumbnailUrl = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 4:
                    spriteSheetUrl = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 5:
                    spriteVttUrl = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 6:
                    // duration goes through the double adapter, so a whole-number value such as 12
                    // is held as 12.0.
                    duration = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, context);
                    break;
                case 7:
                    width = (Integer) Adapters.NullableIntAdapter.fromJson(reader, context);
                    break;
                case 8:
                    height = (Integer) Adapters.NullableIntAdapter.fromJson(reader, context);
                    break;
                case 9: {
                    // The wrapper reads the nested value as its own JSON object and passes its
                    // members to TrackJsonAdapter.
                    ObjectAdapter trackInfoAdapter = new ObjectAdapter(TrackJsonAdapter.INSTANCE, false);
                    // A JSON null is consumed here and recorded as null, so only real objects
                    // reach the object adapter.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        editorAudioTrackInfoCopy = null;
                    } else {
                        editorAudioTrackInfoCopy = (EditorAudioTrackInfo) trackInfoAdapter.fromJson(reader, context);
                    }
                    break;
                }
                default:
                    // For {"type":"hls"} with no url, the default branch reports the missing "url"
                    // field instead of returning a Medium.
                    if (url != null) {
                        return new Medium(url, hlsManifestUrl, type, thumbnailUrl, spriteSheetUrl, spriteVttUrl, duration, width, height, editorAudioTrackInfoCopy);
                    }
                    Assertions.missingField(reader, "url");
                    // missingField throws. This statement only stops Java from treating the branch
                    // as falling out of the switch.
                    throw null;
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws java.io.IOException {
        // Any value that is not a Medium makes this cast throw ClassCastException.
        Medium medium2 = (Medium) value;
        writer.name("url");
        writer.value(medium2.url);
        writer.name("hlsManifestUrl");
        Adapters.NullableStringAdapter.toJson(writer, context, medium2.hlsManifestUrl);
        writer.name("type");
        Adapters.NullableStringAdapter.toJson(writer, context, medium2.type);
        writer.name("thumbnailUrl");
        Adapters.NullableStringAdapter.toJson(writer, context, medium2.thumbnailUrl);
        writer.name("spriteSheetUrl");
        Adapters.NullableStringAdapter.toJson(writer, context, medium2.spriteSheetUrl);
        writer.name("spriteVttUrl");
        Adapters.NullableStringAdapter.toJson(writer, context, medium2.spriteVttUrl);
        writer.name("duration");
        Adapters.NullableDoubleAdapter.toJson(writer, context, medium2.duration);
        writer.name("width");
        Adapters.NullableIntAdapter.toJson(writer, context, medium2.width);
        writer.name("height");
        Adapters.NullableIntAdapter.toJson(writer, context, medium2.height);
        writer.name("editorAudioTrackInfo");
        // This mirrors the reading side: the same wrapping around TrackJsonAdapter writes the
        // nested object with its own braces.
        ObjectAdapter trackInfoAdapter = new ObjectAdapter(TrackJsonAdapter.INSTANCE, false);
        EditorAudioTrackInfo editorAudioTrackInfo = medium2.editorAudioTrackInfo;
        // The early return works only because editorAudioTrackInfo is the last field written. A
        // field added after it would be skipped whenever the track info is null.
        if (editorAudioTrackInfo == null) {
            writer.nullValue();
            return;
        }
        trackInfoAdapter.toJson(writer, context, editorAudioTrackInfo);
    }
}
