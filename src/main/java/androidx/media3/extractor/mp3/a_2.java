/*
 * Routes a Filter test to one of four static checks, picked by the constructor's mode: 0 tests a
 * TextInformationFrame through Mp3Extractor, while 1, 2 and any other mode test an
 * MdtaMetadataEntry through three different Mp4Extractor checks.
 */
package androidx.media3.extractor.mp3;

import androidx.media3.container.MdtaMetadataEntry;
import androidx.media3.extractor.metadata.id3.TextInformationFrame;
import androidx.media3.extractor.mp4.Mp4Extractor;

import functional.Filter;

public final class a_2 implements Filter {
    public final int a;

    public a_2(int mode) {
        this.a = mode;
    }

    @Override
    public final boolean apply(Object value) {
        // The argument is cast without a check, so a value of the wrong type for the mode throws
        // ClassCastException.
        switch (this.a) {
            case 0:
                return Mp3Extractor.a((TextInformationFrame) value);
            case 1:
                return Mp4Extractor.f((MdtaMetadataEntry) value);
            case 2:
                return Mp4Extractor.b((MdtaMetadataEntry) value);
            default:
                return Mp4Extractor.e((MdtaMetadataEntry) value);
        }
    }
}
