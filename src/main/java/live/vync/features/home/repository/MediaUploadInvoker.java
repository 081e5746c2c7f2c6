/*
 * Wraps a progress callback as a two-argument function that takes two Long values. Variant 0 sends
 * them through the uploadMedia progress helper, and any other variant sends them through the
 * uploadToS3 helper.
 */
package live.vync.features.home.repository;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MediaUploadInvoker implements Function2 {
    public final int variant;
    public final Function1 progressCallback;

    public MediaUploadInvoker(Function1 function1, int i) {
        this.variant = i;
        this.progressCallback = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                // Both arguments must be Long, or the cast fails before the helper runs.
                return MediaRepository$uploadMedia$2.reportProgress$lambda$9(this.progressCallback, ((Long) p1).longValue(), ((Long) p2).longValue());
            default:
                return MediaRepository$uploadToS3$2.reportProgress$lambda$3(this.progressCallback, ((Long) p1).longValue(), ((Long) p2).longValue());
        }
    }
}
