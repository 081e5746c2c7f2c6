/*
 * Builds VerificationRepository for Dagger from two providers: one for VerificationApi and one for
 * an OkHttpClient. Class metadata records singleton scope and the VerificationUploadClient
 * qualifier. create stores both providers. Each get call resolves the API first, then the client,
 * and hands both to the static newInstance, which calls the repository constructor. newInstance
 * can also be called directly with ready objects, bypassing the providers.
 */
package live.vync.features.verification.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.verification.api.VerificationApi;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("live.vync.features.verification.api.VerificationUploadClient")
@DaggerGenerated
public final class VerificationRepository_Factory implements Factory<VerificationRepository> {
  private final Provider<VerificationApi> apiProvider;

  private final Provider<OkHttpClient> uploadClientProvider;

  private VerificationRepository_Factory(Provider<VerificationApi> apiProvider,
      Provider<OkHttpClient> uploadClientProvider) {
    this.apiProvider = apiProvider;
    this.uploadClientProvider = uploadClientProvider;
  }

  @Override
  public VerificationRepository get() {
    // Both providers are queried on every get, in argument order: API first, then upload client.
    return newInstance(apiProvider.get(), uploadClientProvider.get());
  }

  public static VerificationRepository_Factory create(Provider<VerificationApi> apiProvider,
      Provider<OkHttpClient> uploadClientProvider) {
    return new VerificationRepository_Factory(apiProvider, uploadClientProvider);
  }

  public static VerificationRepository newInstance(VerificationApi api,
      OkHttpClient uploadClient) {
    return new VerificationRepository(api, uploadClient);
  }
}
