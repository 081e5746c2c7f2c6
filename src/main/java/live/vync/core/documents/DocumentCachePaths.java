package live.vync.core.documents;

import android.content.Context;

import java.io.File;
import java.security.MessageDigest;

import kotlin.text.Charsets;

public final class DocumentCachePaths {
    // Cache file named by the SHA-256 of the url, keeping the extension of the file name or else of the url
    public static File cachePath(Context context, String url, String fileName) {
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
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Two lowercase hex digits a byte, the byte read as unsigned.
                hex.append(String.format(java.util.Locale.US, "%02x", b));
            }
            String hash = hex.toString();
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
