/*
 * Builds ChatSettingsViewModel objects for Dagger from three providers: MessagingRepository,
 * MediaRepository and AutoTranslateChats. create stores them. Each get reads them in that order
 * and passes the values to newInstance, which calls the constructor directly. The argument order
 * in get, create and newInstance must stay aligned with the constructor's parameter order, since
 * two of the types are repositories that could be confused if reordered.
 */
package live.vync.features.messaging.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.translation.AutoTranslateChats;
import live.vync.features.home.repository.MediaRepository;
import live.vync.features.messaging.repository.MessagingRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChatSettingsViewModel_Factory implements Factory<ChatSettingsViewModel> {
  private final Provider<MessagingRepository> messagingRepositoryProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<AutoTranslateChats> autoTranslateChatsProvider;

  /**
   * Private, so factories come only from create.
   */
  private ChatSettingsViewModel_Factory(Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<AutoTranslateChats> autoTranslateChatsProvider) {
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.autoTranslateChatsProvider = autoTranslateChatsProvider;
  }

  @Override
  public ChatSettingsViewModel get() {
    // Builds a fresh view model on every call. Whether the repositories and the AutoTranslateChats
    // object are shared depends on each provider's scope.
    return newInstance(messagingRepositoryProvider.get(), mediaRepositoryProvider.get(), autoTranslateChatsProvider.get());
  }

  public static ChatSettingsViewModel_Factory create(
      Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<AutoTranslateChats> autoTranslateChatsProvider) {
    return new ChatSettingsViewModel_Factory(messagingRepositoryProvider, mediaRepositoryProvider, autoTranslateChatsProvider);
  }

  public static ChatSettingsViewModel newInstance(MessagingRepository messagingRepository,
      MediaRepository mediaRepository, AutoTranslateChats autoTranslateChats) {
    // Calls the constructor directly, so tests can pass their own repositories and translation
    // setting without a Dagger graph.
    return new ChatSettingsViewModel(messagingRepository, mediaRepository, autoTranslateChats);
  }
}
