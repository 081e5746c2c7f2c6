/*
 * Dagger factory for FeedSoundPreference, which has no dependencies. get builds a new instance on
 * every call, while create returns the one factory held in SoundPreferenceHolder instead of
 * allocating another.
 */
package live.vync.features.home.video;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FeedSoundPreference_Factory implements Factory<FeedSoundPreference> {
  @Override
  public FeedSoundPreference get() {
    return newInstance();
  }

  public static FeedSoundPreference_Factory create() {
    return SoundPreferenceHolder.soundPreferenceFactory;
  }

  public static FeedSoundPreference newInstance() {
    return new FeedSoundPreference();
  }
}
