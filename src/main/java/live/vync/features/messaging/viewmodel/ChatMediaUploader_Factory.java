/*
 * Builds ChatMediaUploader objects for Dagger from a MediaRepository provider and a Context
 * provider. create stores both providers. Each get reads the repository first and the context
 * second, then passes both to newInstance, which calls the constructor directly.
 */
package live.vync.features.messaging.viewmodel;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.home.repository.MediaRepository;

/**
 * The qualifier named here means the Context injected is the one bound with ApplicationContext, so
 * the uploader may keep it beyond a single screen.
 */
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
public final class ChatMediaUploader_Factory implements Factory<ChatMediaUploader> {
  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<Context> appContextProvider;

  /**
   * Private, so factories come only from create.
   */
  private ChatMediaUploader_Factory(Provider<MediaRepository> mediaRepositoryProvider,
      Provider<Context> appContextProvider) {
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ChatMediaUploader get() {
    // Builds a new uploader on every call; argument order must match the constructor: repository,
    // then context.
    return newInstance(mediaRepositoryProvider.get(), appContextProvider.get());
  }

  public static ChatMediaUploader_Factory create(
      Provider<MediaRepository> mediaRepositoryProvider, Provider<Context> appContextProvider) {
    return new ChatMediaUploader_Factory(mediaRepositoryProvider, appContextProvider);
  }

  public static ChatMediaUploader newInstance(MediaRepository mediaRepository, Context appContext) {
    return new ChatMediaUploader(mediaRepository, appContext);
  }
}
