package live.vync.features.splash;

/**
 * Field-less singleton state, so compare it against INSTANCE by identity.
 */
public final class SplashStateThird extends SplashState2 {
   public static final SplashStateThird INSTANCE = new SplashStateThird();
}
