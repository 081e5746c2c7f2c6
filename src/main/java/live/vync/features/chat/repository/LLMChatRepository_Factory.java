/*
 * Supplies LLMChatRepository instances to Dagger. create wraps five providers: the chat API, the
 * Galvato websocket client, the messaging API, the profile repository and the media repository.
 * get pulls one value from each provider and hands them to newInstance, which calls the repository
 * constructor. The factory stores no repository, so any sharing under the Singleton scope recorded
 * on the class has to happen outside it.
 */
package live.vync.features.chat.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.chat.api.LLMChatApi;
import live.vync.features.home.repository.MediaRepository;
import live.vync.features.messaging.api.MessagingApi;
import live.social.features.messaging.websocket.VyncGalvatoClient;
import live.vync.features.profile.repository.ProfileRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LLMChatRepository_Factory implements Factory<LLMChatRepository> {
  private final Provider<LLMChatApi> chatApiProvider;

  private final Provider<VyncGalvatoClient> galvatoClientProvider;

  private final Provider<MessagingApi> messagingApiProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  /**
   * Private so that create is the only way in. Each provider is stored as given and is not called
   * until get runs.
   */
  private LLMChatRepository_Factory(Provider<LLMChatApi> chatApiProvider,
      Provider<VyncGalvatoClient> galvatoClientProvider,
      Provider<MessagingApi> messagingApiProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider) {
    this.chatApiProvider = chatApiProvider;
    this.galvatoClientProvider = galvatoClientProvider;
    this.messagingApiProvider = messagingApiProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public LLMChatRepository get() {
    // Resolves every dependency on each call, in constructor order. Two calls therefore construct
    // two distinct repositories, even if the providers hand back shared dependencies.
    return newInstance(chatApiProvider.get(), galvatoClientProvider.get(), messagingApiProvider.get(), profileRepositoryProvider.get(), mediaRepositoryProvider.get());
  }

  public static LLMChatRepository_Factory create(Provider<LLMChatApi> chatApiProvider,
      Provider<VyncGalvatoClient> galvatoClientProvider,
      Provider<MessagingApi> messagingApiProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new LLMChatRepository_Factory(chatApiProvider, galvatoClientProvider, messagingApiProvider, profileRepositoryProvider, mediaRepositoryProvider);
  }

  /**
   * Can also build a repository from objects that already exist, with no providers involved.
   * Arguments must follow the constructor order: chat API, Galvato client, messaging API, profile
   * repository, media repository.
   */
  public static LLMChatRepository newInstance(LLMChatApi chatApi,
      VyncGalvatoClient galvatoClient, MessagingApi messagingApi,
      ProfileRepository profileRepository, MediaRepository mediaRepository) {
    return new LLMChatRepository(chatApi, galvatoClient, messagingApi, profileRepository, mediaRepository);
  }
}
