/*
 * Dagger factory that builds a VoiceCallViewModel from a provided VoiceAction session. The
 * constructor is private, so create is the only way to get a factory. Each get call pulls a
 * session from the provider and returns a new view model; newInstance does the same from a session
 * passed in directly.
 */
package live.vync.features.chat.voice;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.voice.VoiceAction;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VoiceCallViewModel_Factory implements Factory<VoiceCallViewModel> {
  private final Provider<VoiceAction> sessionProvider;

  private VoiceCallViewModel_Factory(Provider<VoiceAction> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public VoiceCallViewModel get() {
    return newInstance(sessionProvider.get());
  }

  public static VoiceCallViewModel_Factory create(Provider<VoiceAction> sessionProvider) {
    return new VoiceCallViewModel_Factory(sessionProvider);
  }

  public static VoiceCallViewModel newInstance(VoiceAction session) {
    return new VoiceCallViewModel(session);
  }
}
