/*
 * Dagger factory that creates SingleYouTubePlayer from an application-qualified context and a
 * FeedSoundPreference provider. create stores the two providers. get resolves both on each call
 * and passes them to newInstance in constructor order, and the singleton scope in the metadata is
 * enforced by the component wrapping this factory.
 */
package live.vync.features.home.video;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class SingleYouTubePlayer_Factory implements Factory<SingleYouTubePlayer> {
  private final Provider<Context> contextProvider;

  private final Provider<FeedSoundPreference> soundPreferenceProvider;

  private SingleYouTubePlayer_Factory(Provider<Context> contextProvider,
      Provider<FeedSoundPreference> soundPreferenceProvider) {
    this.contextProvider = contextProvider;
    this.soundPreferenceProvider = soundPreferenceProvider;
  }

  @Override
  public SingleYouTubePlayer get() {
    // Context first and sound preference second, matching the constructor.
    return newInstance(contextProvider.get(), soundPreferenceProvider.get());
  }

  public static SingleYouTubePlayer_Factory create(Provider<Context> contextProvider,
      Provider<FeedSoundPreference> soundPreferenceProvider) {
    return new SingleYouTubePlayer_Factory(contextProvider, soundPreferenceProvider);
  }

  public static SingleYouTubePlayer newInstance(Context context,
      FeedSoundPreference soundPreference) {
    return new SingleYouTubePlayer(context, soundPreference);
  }
}
