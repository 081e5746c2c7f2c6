package live.vync.core.links;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

/**
 * Builds LinkPreviewResolver from the LinkMetadataStore and an OkHttpClient. The LinkPreviewClient
 * qualifier metadata means one dependency is the qualified binding. Each get() creates a new
 * resolver.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("live.vync.core.links.LinkPreviewClient")
@DaggerGenerated
public final class LinkPreviewResolver_Factory implements Factory<LinkPreviewResolver> {
  /**
   * Supplies the LinkMetadataStore.
   */
  private final Provider<LinkMetadataStore> storeProvider;

  private final Provider<OkHttpClient> clientProvider;

  private LinkPreviewResolver_Factory(Provider<LinkMetadataStore> storeProvider,
      Provider<OkHttpClient> clientProvider) {
    this.storeProvider = storeProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public LinkPreviewResolver get() {
    return newInstance(storeProvider.get(), clientProvider.get());
  }

  public static LinkPreviewResolver_Factory create(Provider<LinkMetadataStore> storeProvider,
      Provider<OkHttpClient> clientProvider) {
    return new LinkPreviewResolver_Factory(storeProvider, clientProvider);
  }

  public static LinkPreviewResolver newInstance(LinkMetadataStore store, OkHttpClient client) {
    return new LinkPreviewResolver(store, client);
  }
}
