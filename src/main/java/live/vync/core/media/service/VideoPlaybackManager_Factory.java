/*
 * Dagger factory for VideoPlaybackManager: get reads a Context from its provider and builds a new
 * manager through the constructor on every call. The Singleton scope and ApplicationContext
 * qualifier named in the metadata are not applied by this class.
 */
package live.vync.core.media.service;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext"})
@ScopeMetadata("javax.inject.Singleton")
public final class VideoPlaybackManager_Factory implements Factory<VideoPlaybackManager> {
   private final Provider<Context> contextProvider;

   private VideoPlaybackManager_Factory(Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   public static VideoPlaybackManager_Factory create(Provider<Context> contextProvider) {
      return new VideoPlaybackManager_Factory(contextProvider);
   }

   // Static path that skips the provider, for callers that already hold the Context.
   public static VideoPlaybackManager newInstance(Context context) {
      return new VideoPlaybackManager(context);
   }

   @Override
   public VideoPlaybackManager get() {
      return newInstance(this.contextProvider.get());
   }
}
