/*
 * Builds ChatSendCoordinator from six dependencies: the media uploader, messaging repository,
 * outgoing files, foreground tracker, owner scope and user session service. create stores one
 * provider per dependency, and get pulls a value from each and hands them to newInstance, which
 * calls the coordinator's constructor. The Singleton scope is recorded only as annotation
 * metadata. The factory keeps no instance of its own, so whether one coordinator is reused depends
 * on whoever holds the factory.
 */
package live.vync.features.messaging.send;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.database.OwnerScope;
import live.vync.core.session.UserSessionService;
import live.vync.features.messaging.repository.MessagingRepository;
import live.vync.features.messaging.viewmodel.ChatMediaUploader;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ChatSendCoordinator_Factory implements Factory<ChatSendCoordinator> {
  private final Provider<ChatMediaUploader> uploaderProvider;

  private final Provider<MessagingRepository> repositoryProvider;

  private final Provider<OutgoingFiles> filesProvider;

  private final Provider<ForegroundTracker> foregroundProvider;

  private final Provider<OwnerScope> ownerScopeProvider;

  private final Provider<UserSessionService> userSessionServiceProvider;

  /**
   * Private, so instances come only through create, which passes the providers in this same order.
   */
  private ChatSendCoordinator_Factory(Provider<ChatMediaUploader> uploaderProvider,
      Provider<MessagingRepository> repositoryProvider, Provider<OutgoingFiles> filesProvider,
      Provider<ForegroundTracker> foregroundProvider, Provider<OwnerScope> ownerScopeProvider,
      Provider<UserSessionService> userSessionServiceProvider) {
    this.uploaderProvider = uploaderProvider;
    this.repositoryProvider = repositoryProvider;
    this.filesProvider = filesProvider;
    this.foregroundProvider = foregroundProvider;
    this.ownerScopeProvider = ownerScopeProvider;
    this.userSessionServiceProvider = userSessionServiceProvider;
  }

  @Override
  public ChatSendCoordinator get() {
    // Every call reads all six providers in constructor order and builds a new coordinator, with
    // nothing cached between calls.
    return newInstance(uploaderProvider.get(), repositoryProvider.get(), filesProvider.get(), foregroundProvider.get(), ownerScopeProvider.get(), userSessionServiceProvider.get());
  }

  public static ChatSendCoordinator_Factory create(Provider<ChatMediaUploader> uploaderProvider,
      Provider<MessagingRepository> repositoryProvider, Provider<OutgoingFiles> filesProvider,
      Provider<ForegroundTracker> foregroundProvider, Provider<OwnerScope> ownerScopeProvider,
      Provider<UserSessionService> userSessionServiceProvider) {
    return new ChatSendCoordinator_Factory(uploaderProvider, repositoryProvider, filesProvider, foregroundProvider, ownerScopeProvider, userSessionServiceProvider);
  }

  /**
   * Lets callers that already hold the six dependencies skip the providers. The argument order
   * must match the ChatSendCoordinator constructor.
   */
  public static ChatSendCoordinator newInstance(ChatMediaUploader uploader,
      MessagingRepository repository, OutgoingFiles files, ForegroundTracker foreground,
      OwnerScope ownerScope, UserSessionService userSessionService) {
    return new ChatSendCoordinator(uploader, repository, files, foreground, ownerScope, userSessionService);
  }
}
