/*
 * Dagger factory that builds LiveVoiceSessionImpl from an OkHttpClient and a StorageManager.
 * create keeps the two providers. Each get call pulls a value from both providers, client first,
 * and hands them to newInstance, which calls the constructor directly. The scope metadata is
 * empty, so every get call returns a new session object.
 */
package live.vync.core.voice;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.storage.StorageManager;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiveVoiceSessionImpl_Factory implements Factory<LiveVoiceSessionImpl> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private LiveVoiceSessionImpl_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<StorageManager> storageManagerProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public LiveVoiceSessionImpl get() {
    return newInstance(okHttpClientProvider.get(), storageManagerProvider.get());
  }

  public static LiveVoiceSessionImpl_Factory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<StorageManager> storageManagerProvider) {
    return new LiveVoiceSessionImpl_Factory(okHttpClientProvider, storageManagerProvider);
  }

  /**
   * Static path that skips the providers; the argument order matches the constructor's.
   */
  public static LiveVoiceSessionImpl newInstance(OkHttpClient okHttpClient,
      StorageManager storageManager) {
    return new LiveVoiceSessionImpl(okHttpClient, storageManager);
  }
}
