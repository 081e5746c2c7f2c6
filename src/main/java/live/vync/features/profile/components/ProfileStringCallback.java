/*
 * Binds a fixed string to a one-argument callback so the pair can be passed where a no-argument
 * function is expected.
 */
package live.vync.features.profile.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Invokes the stored callback with the stored string.
 */
public final class ProfileStringCallback implements Function0 {
  public final int variant;

  public final Function1 cbStr;

  public final String v;

  public ProfileStringCallback(Function1 callback, String value, int variant) {
    this.variant = variant;
    this.cbStr = callback;
    this.v = value;
  }

  @Override
  public final Object invoke() {
    // Every variant makes the same call; the callback's result is dropped and Unit is returned.
    switch (this.variant) {
      case 0:
        this.cbStr.invoke(this.v);
        return Unit.INSTANCE;
      default:
        this.cbStr.invoke(this.v);
        return Unit.INSTANCE;
    }
  }
}
