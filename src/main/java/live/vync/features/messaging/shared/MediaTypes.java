/*
 * Classifies shared chat media. Three sets group lower-case type names into photo, audio and
 * document kinds, and two lists hold file extensions. isVideo decides whether one FileMediaEntry
 * is a video by trying three tests in order and returning at the first hit: the entry type, then
 * the MIME type, then the file extension of the URL path or of the display name.
 */
package live.vync.features.messaging.shared;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import live.social.features.messaging.models.FileMediaEntry;

public abstract class MediaTypes {

    public static final Set<String> PHOTO_TYPES = SetsKt.setOf(new String[]{"image", "video", "gif", "photo"});
    public static final Set<String> AUDIO_TYPES = SetsKt.setOf(new String[]{"audio", "voice"});
    /**
     * The union with AUDIO_TYPES makes "audio" and "voice" members of both AUDIO_TYPES and
     * DOCUMENT_TYPES.
     */
    public static final Set<String> DOCUMENT_TYPES = SetsKt.plus(SetsKt.setOf(new String[]{"file", "document", "doc", "pdf"}), (Iterable) AUDIO_TYPES);
    public static final List<String> AUDIO_EXTENSIONS = CollectionsKt.listOf(new String[]{".m4a", ".mp3", ".ogg", ".opus", ".wav", ".aac", ".webm"});
    public static final List<String> VIDEO_EXTENSIONS = CollectionsKt.listOf(new String[]{".mp4", ".mov", ".m4v", ".3gp", ".mkv"});

    public static boolean isVideo(FileMediaEntry entry) {
        String lowerName;
        // Type and URL are dereferenced without a null check, so both must be non-null. The prefix
        // test is case-insensitive, so a type of "Video" already returns true.
        if (!entry.getType().toLowerCase(Locale.ROOT).startsWith("video")) {
            String mimeType = entry.getMimeType();
            String lowerMimeType = mimeType != null ? mimeType.toLowerCase(Locale.ROOT) : null;
            if (lowerMimeType != null && lowerMimeType.startsWith("video/")) {
                return true;
            }
            String url = entry.getUrl();
            // Drop query and fragment before checking the extension
            int queryAt = url.indexOf('?');
            // Example: "media/clip.MP4?sig=1#t" becomes "media/clip.MP4" here, then
            // "media/clip.mp4" after lowering. That ends with ".mp4", so it counts as video.
            String withoutQuery = queryAt >= 0 ? url.substring(0, queryAt) : url;
            int fragmentAt = withoutQuery.indexOf('#');
            String path = fragmentAt >= 0 ? withoutQuery.substring(0, fragmentAt) : withoutQuery;
            Locale locale = Locale.ROOT;
            String lowerPath = path.toLowerCase(locale);
            String name = entry.getName();
            if (name != null) {
                lowerName = name.toLowerCase(locale);
            } else {
                lowerName = null;
            }
            // A missing name becomes the empty string, which ends with none of the extensions, so
            // only the URL path can match.
            if (lowerName == null) {
                lowerName = "";
            }
            Iterable extensions = VIDEO_EXTENSIONS;
            if ((!(extensions instanceof Collection) || !((Collection) extensions).isEmpty())) {
                Iterator iterator = extensions.iterator();
                while (iterator.hasNext()) {
                    String it = (String) iterator.next();
                    // ".webm" is listed only in AUDIO_EXTENSIONS, so a .webm file with no video
                    // type or video MIME type returns false.
                    if (lowerPath.endsWith(it) || lowerName.endsWith(it)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }
}
