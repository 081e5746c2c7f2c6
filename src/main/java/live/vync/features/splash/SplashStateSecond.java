package live.vync.features.splash;

/**
 * Field-less singleton state, so compare it against INSTANCE by identity.
 */
public final class SplashStateSecond extends SplashState2 {
   public static final SplashStateSecond INSTANCE = new SplashStateSecond();
}
