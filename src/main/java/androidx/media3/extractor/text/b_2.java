/*
 * Consumes CuesWithTiming values by handing each one to the object stored alongside the mode: mode
 * 0 calls the static SubtitleExtractor.a with the extractor, and any other mode calls onCues on a
 * CueSink.
 */
package androidx.media3.extractor.text;

import androidx.media3.common.util.Consumer;

import cues.CueSink;

public final class b_2 implements Consumer {
    public final int a;
    public final Object b;

    public b_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object value) {
        switch (this.a) {
            case 0:
                SubtitleExtractor.a((SubtitleExtractor) this.b, (CuesWithTiming) value);
                return;
            default:
                ((CueSink) this.b).onCues((CuesWithTiming) value);
                return;
        }
    }
}
