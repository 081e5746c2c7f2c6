/*
 * Normalizes a base URL so it ends with a slash, keeps the given header map, and stores the
 * application context of the View behind a drawable callback.
 */
package image.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

public final class ImageAssetLoader {
    public static final Object lock = new Object();
    public final Context context;
    public final String baseUrl;
    public final Map headers;

    public ImageAssetLoader(Drawable.Callback callback, String baseUrl, Map headers) {
        // For example, "images" becomes "images/" and "images/" stays the same, while a null or
        // empty URL is stored unchanged.
        if (!TextUtils.isEmpty(baseUrl) && baseUrl.charAt(baseUrl.length() - 1) != '/') {
            this.baseUrl = baseUrl + '/';
        } else {
            this.baseUrl = baseUrl;
        }
        this.headers = headers;

        // A callback that is not a View, including null, leaves context null.
        if (!(callback instanceof View)) {
            this.context = null;
            return;
        }

        Context viewContext = ((View) callback).getContext();
        // Keeps the application context, so the loader does not hold the view's own context.
        Context appContext = viewContext.getApplicationContext();
        this.context = appContext;
    }
}
