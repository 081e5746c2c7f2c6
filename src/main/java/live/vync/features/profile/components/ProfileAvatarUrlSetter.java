package live.vync.features.profile.components;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.auth.models.User;

/**
 * Copies the profile's cover URL (variant 0) or resolved avatar URL
 * (any other variant) into the given state.
 */
public final class ProfileAvatarUrlSetter implements Function0 {
  public final int variant;

  public final User profile;

  public final MutableState st;

  public ProfileAvatarUrlSetter(User profile, MutableState state, int variant) {
    this.variant = variant;
    this.profile = profile;
    this.st = state;
  }

  /**
   * The URL is read from profile when invoke runs, not when this is built. A null URL is stored as
   * is.
   */
  @Override
  public final Object invoke() {
    switch (this.variant) {
      case 0:
        this.st.setValue(this.profile.getCover_url());
        return Unit.INSTANCE;
      default:
        this.st.setValue(this.profile.getResolvedAvatarUrl());
        return Unit.INSTANCE;
    }
  }
}
