package live.vync.core.session;

/**
 * Holds the shared factory instance returned by {@link UserSessionService_Factory#create()}.
 */
public abstract class UserSessionServiceHolder {
  /**
   * Created when this holder class is first initialized, then never reassigned.
   */
  public static final UserSessionService_Factory INSTANCE = new UserSessionService_Factory();
}
