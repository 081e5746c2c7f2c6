/*
 * Zero-argument function that calls MediaRepository.defaultOwner() on each invoke and returns its
 * result.
 */
package live.vync.features.home.repository;

import kotlin.jvm.functions.Function0;

public final class MediaRepositorySupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return MediaRepository.defaultOwner();
    }
}
