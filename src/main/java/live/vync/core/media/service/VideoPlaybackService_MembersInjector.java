/*
 * Sets the two injected fields of VideoPlaybackService, the livestream mini-player manager and the
 * data saver manager. The static inject methods write the fields directly and are also called by
 * Hilt_VideoPlaybackService.onCreate; injectMembers instead pulls values from the two providers
 * held since create.
 */
package live.vync.core.media.service;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import live.vync.core.media.DataSaverManager;
import live.vync.features.livestream.manager.LivestreamMiniPlayerManager;

@DaggerGenerated
@QualifierMetadata
public final class VideoPlaybackService_MembersInjector implements MembersInjector<VideoPlaybackService> {
   private final Provider<DataSaverManager> dataSaverManagerProvider;
   private final Provider<LivestreamMiniPlayerManager> livestreamMiniPlayerManagerProvider;

   /**
    * Parameters come in mini-player, data saver order, the reverse of the field declarations.
    */
   private VideoPlaybackService_MembersInjector(Provider<LivestreamMiniPlayerManager> livestreamMiniPlayerManagerProvider, Provider<DataSaverManager> dataSaverManagerProvider) {
      this.livestreamMiniPlayerManagerProvider = livestreamMiniPlayerManagerProvider;
      this.dataSaverManagerProvider = dataSaverManagerProvider;
   }

   public static MembersInjector<VideoPlaybackService> create(Provider<LivestreamMiniPlayerManager> livestreamMiniPlayerManagerProvider, Provider<DataSaverManager> dataSaverManagerProvider) {
      return new VideoPlaybackService_MembersInjector(livestreamMiniPlayerManagerProvider, dataSaverManagerProvider);
   }

   @InjectedFieldSignature("live.vync.core.media.service.VideoPlaybackService.dataSaverManager")
   public static void injectDataSaverManager(VideoPlaybackService service, DataSaverManager dataSaverManager) {
      service.dataSaverManager = dataSaverManager;
   }

   @InjectedFieldSignature("live.vync.core.media.service.VideoPlaybackService.livestreamMiniPlayerManager")
   public static void injectLivestreamMiniPlayerManager(VideoPlaybackService service, LivestreamMiniPlayerManager livestreamMiniPlayerManager) {
      service.livestreamMiniPlayerManager = livestreamMiniPlayerManager;
   }

   @Override
   public void injectMembers(VideoPlaybackService service) {
      // Order matches Hilt_VideoPlaybackService.onCreate, mini-player manager first, then data
      // saver; whether each get returns a new or shared instance depends on the provider.
      injectLivestreamMiniPlayerManager(service, this.livestreamMiniPlayerManagerProvider.get());
      injectDataSaverManager(service, this.dataSaverManagerProvider.get());
   }
}
