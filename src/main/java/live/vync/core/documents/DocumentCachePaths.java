package live.vync.core.documents;

import android.content.Context;

import java.io.File;
import java.security.MessageDigest;
import java.util.Locale;

import kotlin.collections.ArraysKt;
import kotlin.text.Charsets;

public final class DocumentCachePaths {
    // Cache file named by the SHA-256 of the url, keeping the extension of the file name or else of the url
    public static File fileFor(Context context, String url, String fileName) {
        try {
            String extension = DocumentTypes.INSTANCE.extensionOf(fileName);
            // The file name's extension wins and the url's is only a fallback, so "report.pdf"
            // gives ".pdf" whatever the url ends in.
            if (extension == null) {
                extension = DocumentTypes.INSTANCE.extensionOf(url);
            }
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            // The hash covers only the url's UTF-8 bytes, so a given url always gets the same base
            // name regardless of fileName.
            byte[] bytes = url.getBytes(Charsets.UTF_8);
            byte[] digest = messageDigest.digest(bytes);
            // Two lowercase hex digits a byte; Locale.US keeps the digits ASCII whatever the device locale is.
            String hash = ArraysKt.joinToString(digest, "", "", "", -1, "...",
                    b -> String.format(Locale.US, "%02x", b));
            String suffix = extension != null ? ".".concat(extension) : null;
            // Neither has an extension, so the file gets no suffix.
            if (suffix == null) {
                suffix = "";
            }
            return new File(new File(context.getCacheDir(), "documents"), hash + suffix);
        } catch (Throwable thrown) {
            // Checked exceptions such as NoSuchAlgorithmException propagate unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
