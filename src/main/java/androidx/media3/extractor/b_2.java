/*
 * Adapts a Filter test to one of two static GaplessInfoHolder checks, chosen by the mode passed at
 * construction: mode 0 casts the value to CommentFrame, and any other mode casts it to
 * InternalFrame.
 */
package androidx.media3.extractor;

import androidx.media3.extractor.metadata.id3.CommentFrame;
import androidx.media3.extractor.metadata.id3.InternalFrame;

import functional.Filter;

public final class b_2 implements Filter {
    public final int a;

    public b_2(int mode) {
        this.a = mode;
    }

    @Override
    public final boolean apply(Object value) {
        switch (this.a) {
            case 0:
                return GaplessInfoHolder.a((CommentFrame) value);
            default:
                return GaplessInfoHolder.b((InternalFrame) value);
        }
    }
}
