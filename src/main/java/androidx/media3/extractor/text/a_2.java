/*
 * Maps a value by mode: mode 0 passes a CuesWithTiming to CuesWithTimingSubtitle.a, and any other
 * mode turns a Cue into its serializable Bundle.
 */
package androidx.media3.extractor.text;

import androidx.media3.common.text.Cue;

import functional.BubbleGeometry;

public final class a_2 implements BubbleGeometry {
    public final int a;

    public a_2(int mode) {
        this.a = mode;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.a) {
            case 0:
                return CuesWithTimingSubtitle.a((CuesWithTiming) value);
            default:
                return ((Cue) value).toSerializableBundle();
        }
    }
}
