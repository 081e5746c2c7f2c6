/*
 * Encodes one parameter value with Uri.encode, turning null into the empty string first.
 */
package app.hashtag.nav;

import android.net.Uri;

public abstract class UriEncoder extends Routes {
    public static final String encodeParam(String value) {
        if (value == null) {
            value = "";
        }
        String encoded = Uri.encode(value);
        return encoded;
    }
}
