/*
 * Binds a media file to a one-argument callback as a no-argument action that passes the file on
 * and returns Unit.
 */
package live.vync.features.home.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.core.media.MediaFile;

public final class MediaActionRunner implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final MediaFile mediaFile;

    /**
     * The file is kept as the same reference given here and is handed over unchanged.
     */
    public MediaActionRunner(Function1 function1, MediaFile mediaFile, int i) {
        this.variant = i;
        this.callback = function1;
        this.mediaFile = mediaFile;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        MediaFile mediaFile = this.mediaFile;
        Function1 function1 = this.callback;
        switch (i) {
            case 0:
                // This variant allows the callback to be absent.
                if (function1 != null) {
                    function1.invoke(mediaFile);
                }
                return Unit.INSTANCE;
            // Variant 1 and any higher variant call the callback without a null check, so they
            // need a non-null callback; these two branches behave the same.
            case 1:
                function1.invoke(mediaFile);
                return Unit.INSTANCE;
            default:
                function1.invoke(mediaFile);
                return Unit.INSTANCE;
        }
    }
}
