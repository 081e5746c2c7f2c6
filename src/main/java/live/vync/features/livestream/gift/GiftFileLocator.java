/*
 * Finds a gift's video file on disk by searching a list of base folders in order. A gift id that
 * fails the pattern returns null without touching the disk.
 */
package live.vync.features.livestream.gift;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

public final class GiftFileLocator {

    public static final GiftFileLocatorCompanion Companion = new GiftFileLocatorCompanion();
    /**
     * Allows 1 to 64 characters of lowercase letters, digits, underscore or hyphen. For example
     * "rose_01" passes, while "../x" and "Rose" fail.
     */
    public static final Regex idPattern = new Regex("^[a-z0-9_-]{1,64}$");
    public final List searchDirs;

    public GiftFileLocator(List searchDirs) {
        this.searchDirs = searchDirs;
    }

    // Returns the first non-empty video file for the gift, preferring the versioned one.
    public final File findVideoFile(int version, String giftId) {
        Companion.getClass();
        if (idPattern.matches(giftId)) {
            // The order of folders beats the order of files, so a plain video in an earlier folder
            // wins over a versioned one in a later folder.
            Iterator iterator = searchDirs.iterator();
            while (iterator.hasNext()) {
                File dir = (File) iterator.next();
                File giftDir = new File(dir, "gifts/" + giftId);
                // For version 3 and id "rose", this checks gifts/rose/v3/video.mp4 and then
                // gifts/rose/video.mp4 under each folder.
                File[] candidates = new File[]{new File(giftDir, "v" + version + "/video.mp4"), new File(giftDir, "video.mp4")};
                for (Object candidate : (Iterable) CollectionsKt.listOf(candidates)) {
                    File file = (File) candidate;
                    // Skips folders, missing files and zero-byte files.
                    if (file.isFile() && file.length() > 0L) {
                        return file;
                    }
                }
            }
        }
        return null;
    }
}
