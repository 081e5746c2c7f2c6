/*
 * A one-argument callback that carries two ints and one payload object. The cases cover layout
 * placement, keyline building, paragraph path building and upload progress reporting. Three
 * constructors set the case index, and invoke casts the payload and the argument for that case.
 * Cases 3 and 4 work out progress numbers locally from the item index, the total and a per-item
 * percentage.
 */
package androidx.compose.foundation;

import androidx.compose.material3.carousel.KeylineList;
import androidx.compose.material3.carousel.KeylineListScope;
import androidx.compose.material3.carousel.StrategyKt;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.text.MultiParagraph;
import androidx.compose.ui.text.ParagraphInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.home.repository.MediaRepository;
import live.vync.features.home.viewmodel.UploadProgress;
import live.vync.features.home.viewmodel.UploadStatus;
import live.vync.features.messaging.viewmodel.UploadProgressInfo;

public final class o0_2 implements Function1 {
    // Selects which wrapped call invoke dispatches to.
    public final int a;
    public final Object d;
    public final int b;
    public final int c;

    /**
     * General constructor, used for cases 0 to 2 or any index passed in. The payload must match
     * the cast in that branch.
     */
    public o0_2(int index, int total, int caseIndex, Object payload) {
        a = caseIndex;
        d = payload;
        b = index;
        c = total;
    }

    /**
     * Case 4: the payload is the progress of the item at zero-based index, out of total items.
     */
    public o0_2(int index, MediaRepository.UploadProgressData payload, int total) {
        a = 4;
        this.b = index;
        this.d = payload;
        this.c = total;
    }

    /**
     * Case 3: the payload is a progress listener and may be null.
     */
    public o0_2(int index, int total, Function1 payload) {
        a = 3;
        this.b = index;
        this.c = total;
        this.d = payload;
    }

    @Override
    public final Object invoke(Object input) {
        switch (a) {
            case 0: {
                Placeable payload = (Placeable) this.d;
                int total = this.c;
                Placeable.PlacementScope scope = (Placeable.PlacementScope) input;
                return ScrollNode.c(this.b, payload, total, scope);
            }
            case 1: {
                KeylineList payload = (KeylineList) this.d;
                int total = this.c;
                KeylineListScope scope = (KeylineListScope) input;
                return StrategyKt.a(payload, this.b, total, scope);
            }
            case 2: {
                Path payload = (Path) this.d;
                int total = this.c;
                ParagraphInfo info = (ParagraphInfo) input;
                return MultiParagraph.a(payload, this.b, total, info);
            }
            case 3: {
                Function1 payload = (Function1) this.d;
                int progress = ((MediaRepository.UploadProgressData) input).getProgress();
                int index = this.b;
                int total = this.c;
                // Converted to double so the divisions below are not integer divisions.
                double totalDouble = total;
                // Overall progress across all items, placed in the 10..90 range.
                int min = Math.min((int) (index / totalDouble * 80.0 + 10.0 + 80.0 / totalDouble * (progress / 100.0)), 90);
                // With a null listener, this case only reads the progress and returns Unit.
                if (payload != null) {
                    UploadStatus uploadStatus = UploadStatus.UPLOADING_MEDIA;
                    // index + 1 reports a one-based item number alongside the raw progress and the
                    // overall value.
                    payload.invoke(new UploadProgress(index + 1, total, progress, min, uploadStatus, null));
                }
                return Unit.INSTANCE;
            }
            default: {
                MediaRepository.UploadProgressData payload = (MediaRepository.UploadProgressData) this.d;
                UploadProgressInfo info = (UploadProgressInfo) input;
                int index = this.b;
                // Each earlier item counts as a full 100 percent. For example, index 2 with
                // progress 40 gives 240.
                int scaled = payload.getProgress() + index * 100;
                int total = this.c;
                // The integer average truncates, so 240 over total 4 gives 60. A total of 0 throws
                // ArithmeticException.
                int average = scaled / total;
                long bytesUploaded = payload.getBytesUploaded();
                long totalBytes = payload.getTotalBytes();
                return new UploadProgressInfo(average, bytesUploaded, totalBytes, false, total, index);
            }
        }
    }
}
