/*
 * Bridges the GIF picker's callback interface to plain lambdas. A pick reports a GIF URL, when one
 * is found, then runs the dismiss request and dismisses the sheet. A plain dismissal runs only the
 * dismiss request.
 */
package live.vync.features.messaging.screens;

import com.giphy.sdk.core.models.Image;
import com.giphy.sdk.core.models.Media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import gifpicker.GifSelectionCallback;
import gifpicker.GifSelectionTarget;

public final class GiphyPickerListener implements GifSelectionCallback {
    public final Function1 $onGifSelected;
    public final Function0 $onDismissRequest;
    public final GifSelectionTarget $sheet;

    public GiphyPickerListener(Function1 function1, Function0 function0, GifSelectionTarget gifSelectionTarget) {
        this.$onGifSelected = function1;
        this.$onDismissRequest = function0;
        this.$sheet = gifSelectionTarget;
    }

    @Override
    public final void onDismiss() {
        this.$onDismissRequest.invoke();
    }

    @Override
    public final void onGifPicked(Media selectedMedia) {
        // Prefer the fixed-height rendition, fall back to the original.
        Image image = selectedMedia.getImages().getFixedHeight();
        String url = image != null ? image.getGifUrl() : null;
        // The fallback runs when the fixed-height rendition is missing or has no GIF URL. If the
        // original also yields none, no selection is reported.
        if (url == null) {
            Image image2 = selectedMedia.getImages().getOriginal();
            url = image2 == null ? null : image2.getGifUrl();
        }
        String it = url;
        if (it != null) {
            this.$onGifSelected.invoke(it);
        }
        // Both dismiss steps run even when no URL was found, so a pick always closes the picker.
        this.$onDismissRequest.invoke();
        this.$sheet.dismiss();
    }
}
