/*
 * Adapts a two-argument composable call (composer, changed flags) to one of two targets, each
 * taking an image URL string and a dismiss callback. Variant 0 selects
 * FullScreenImageViewerKt.content and any other value selects LoginScreenKt.content.
 */
package live.vync.core.ui.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.auth.screens.LoginScreenKt;

public final class OverlayContentLambda implements Function2 {
    public final int variant;
    public final String $imageUrl;
    public final Function0 $onDismiss;

    /**
     * The argument order picks the variant. (Function0, String) sets 1, while (String, Function0),
     * the form FullScreenImageViewer uses, sets 0.
     */
    public OverlayContentLambda(Function0 $onDismiss, String $imageUrl) {
        variant = 1;
        this.$onDismiss = $onDismiss;
        this.$imageUrl = $imageUrl;
    }

    public OverlayContentLambda(String $imageUrl, Function0 $onDismiss) {
        variant = 0;
        this.$imageUrl = $imageUrl;
        this.$onDismiss = $onDismiss;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int variant = this.variant;
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        switch (variant) {
            case 0:
                return FullScreenImageViewerKt.content($imageUrl, $onDismiss, composer, intValue);
            default:
                return LoginScreenKt.content($imageUrl, $onDismiss, composer, intValue);
        }
    }
}
