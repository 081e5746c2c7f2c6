/*
 * Reads and writes a nine-member video object as a Medium1, with the nested editorAudioTrackInfo
 * handled by SongJsonAdapter as an EditorAudioTrackInfoV1. fromJson stores each member it meets in
 * a local, in any order, and builds the result after the object's listed names run out. toJson
 * writes the same nine names in list order. The caller begins and ends the outer object. Only the
 * nested one is bracketed here, through ObjectAdapter.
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
 * Maps a video JSON object to Medium1 and back. Only "url" is required; every other field may be
 * absent or null.
 */
public final class VideoAdapter implements Adapter {
    /**
     * Shared instance with no fields of its own, so concurrent calls share no parsing state.
     */
    public static final VideoAdapter INSTANCE = new VideoAdapter();
    /**
     * Unlike the HLS video list, there is no "hlsManifestUrl", so "type" is index 1 and
     * "editorAudioTrackInfo" is index 8. The switch cases depend on these positions.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"url", "type", "thumbnailUrl", "spriteSheetUrl", "spriteVttUrl", "duration", "width", "height", "editorAudioTrackInfo"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
        String url = null;
        String type = null;
        String thumbnailUrl = null;
        String spriteSheetUrl = null;
        String spriteVttUrl = null;
        Double duration = null;
        Integer width = null;
        Integer height = null;
        EditorAudioTrackInfoV1 editorAudioTrackInfoAlt = null;
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    // url must be a string. It skips the nullable adapter because it is the one
                    // required member.
                    url = reader.nextString();
                    break;
                case 1:
                    type = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 2:
                    thumbnailUrl = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 3:
                    spriteSheetUrl = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 4:
                    spriteVttUrl = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 5:
                    // The double adapter means an integer such as 30 in the JSON is held as 30.0.
                    duration = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, context);
                    break;
                case 6:
                    // width and height are boxed, so an absent size stays null instead of 0.
                    width = (Integer) Adapters.NullableIntAdapter.fromJson(reader, context);
                    break;
                case 7:
                    height = (Integer) Adapters.NullableIntAdapter.fromJson(reader, context);
                    break;
                case 8: {
                    // Wrapping SongJsonAdapter lets the nested member be read as a complete JSON
                    // object of its own.
                    ObjectAdapter trackInfoAdapter = new ObjectAdapter(SongJsonAdapter.INSTANCE, false);
                    // A JSON null is consumed here so that only objects reach the object adapter,
                    // and the field stays null.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        editorAudioTrackInfoAlt = null;
                    } else {
                        editorAudioTrackInfoAlt = (EditorAudioTrackInfoV1) trackInfoAdapter.fromJson(reader, context);
                    }
                    break;
                }
                default:
                    // For {"duration":5} with no url, this check fails and the missing-field error
                    // for "url" is raised.
                    if (url != null) {
                        return new Medium1(url, type, thumbnailUrl, spriteSheetUrl, spriteVttUrl, duration, width, height, editorAudioTrackInfoAlt);
                    }
                    Assertions.missingField(reader, "url");
                    // missingField throws. This throw only tells Java the branch cannot continue.
                    throw null;
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws java.io.IOException {
        // The cast throws ClassCastException for any value that is not a Medium1.
        Medium1 mediumV1 = (Medium1) value;
        writer.name("url");
        writer.value(mediumV1.url);
        writer.name("type");
        Adapters.NullableStringAdapter.toJson(writer, context, mediumV1.type);
        writer.name("thumbnailUrl");
        Adapters.NullableStringAdapter.toJson(writer, context, mediumV1.thumbnailUrl);
        writer.name("spriteSheetUrl");
        Adapters.NullableStringAdapter.toJson(writer, context, mediumV1.spriteSheetUrl);
        writer.name("spriteVttUrl");
        Adapters.NullableStringAdapter.toJson(writer, context, mediumV1.spriteVttUrl);
        writer.name("duration");
        Adapters.NullableDoubleAdapter.toJson(writer, context, mediumV1.duration);
        writer.name("width");
        Adapters.NullableIntAdapter.toJson(writer, context, mediumV1.width);
        writer.name("height");
        Adapters.NullableIntAdapter.toJson(writer, context, mediumV1.height);
        writer.name("editorAudioTrackInfo");
        // The same wrapping used when reading, so the track info is written as a nested object.
        ObjectAdapter trackInfoAdapter = new ObjectAdapter(SongJsonAdapter.INSTANCE, false);
        EditorAudioTrackInfoV1 editorAudioTrackInfo = mediumV1.editorAudioTrackInfo;
        // The early return is correct only while editorAudioTrackInfo is the last member written.
        // A member placed after it would be dropped whenever the track info is null.
        if (editorAudioTrackInfo == null) {
            writer.nullValue();
            return;
        }
        trackInfoAdapter.toJson(writer, context, editorAudioTrackInfo);
    }
}
