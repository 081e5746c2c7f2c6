/*
 * A Dagger factory for the document viewer view model. create wraps a provider of DocumentCache,
 * and each get asks that provider for a cache and builds a new view model through newInstance.
 * newInstance can also be called directly with a cache, without the provider.
 */
package live.vync.features.messaging.documents;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.documents.DocumentCache;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DocumentViewerViewModel_Factory implements Factory<DocumentViewerViewModel> {
    private final Provider<DocumentCache> documentCacheProvider;

    private DocumentViewerViewModel_Factory(Provider<DocumentCache> documentCacheProvider) {
        this.documentCacheProvider = documentCacheProvider;
    }

    @Override
    public DocumentViewerViewModel get() {
        // Each call builds a new view model.
        return newInstance(this.documentCacheProvider.get());
    }

    public static DocumentViewerViewModel_Factory create(Provider<DocumentCache> documentCacheProvider) {
        return new DocumentViewerViewModel_Factory(documentCacheProvider);
    }

    public static DocumentViewerViewModel newInstance(DocumentCache documentCache) {
        return new DocumentViewerViewModel(documentCache);
    }
}
