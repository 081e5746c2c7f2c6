/*
 * Supplies UserSessionService objects for Dagger. create returns the one shared factory from
 * UserSessionServiceHolder instead of allocating a new one, and get delegates to newInstance.
 */
package live.vync.core.session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class UserSessionService_Factory implements Factory<UserSessionService> {
  @Override
  public UserSessionService get() {
    // Each call builds a fresh object, and the factory keeps none itself.
    return newInstance();
  }

  public static UserSessionService_Factory create() {
    return UserSessionServiceHolder.INSTANCE;
  }

  public static UserSessionService newInstance() {
    return new UserSessionService();
  }
}
