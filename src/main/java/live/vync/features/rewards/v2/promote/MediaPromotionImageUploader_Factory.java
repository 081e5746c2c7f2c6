/*
 * Builds MediaPromotionImageUploader instances for Dagger from a provider of MediaRepository.
 * create wraps the provider once; each get then asks that provider for a repository and passes it
 * to newInstance.
 */
package live.vync.features.rewards.v2.promote;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.home.repository.MediaRepository;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class MediaPromotionImageUploader_Factory implements Factory<MediaPromotionImageUploader> {
    private final Provider<MediaRepository> mediaRepositoryProvider;

    private MediaPromotionImageUploader_Factory(Provider<MediaRepository> mediaRepositoryProvider) {
        this.mediaRepositoryProvider = mediaRepositoryProvider;
    }

    @Override
    public MediaPromotionImageUploader get() {
        // Queries the provider again on every call, so whether uploaders share a repository
        // depends on the provider's own scoping.
        return newInstance(this.mediaRepositoryProvider.get());
    }

    public static MediaPromotionImageUploader_Factory create(Provider<MediaRepository> provider) {
        return new MediaPromotionImageUploader_Factory(provider);
    }

    public static MediaPromotionImageUploader newInstance(MediaRepository mediaRepository) {
        return new MediaPromotionImageUploader(mediaRepository);
    }
}
