package live.vync.features.home.repository;

import kotlinx.serialization.json.JsonBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.home.api.ConfirmAsset;

/**
 * Single-argument mapper whose expected input depends on the variant: 0 takes a ConfirmAsset, 1 a
 * Unit, any other an JsonBuilder. A mismatched argument fails the cast.
 */
public final class RepositoryResultMapper implements Function1 {
    public final int variant;

    public RepositoryResultMapper(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return MediaRepository$uploadViaPresigned$2.toAssetId$lambda$4$lambda$2((ConfirmAsset) obj);
            case 1:
                return CommentRepository.mapThrowableToError$lambda$4$lambda$2((Unit) obj);
            default:
                return CommentRepositoryKt.applyCacheJsonConfig$lambda$2((JsonBuilder) obj);
        }
    }
}
