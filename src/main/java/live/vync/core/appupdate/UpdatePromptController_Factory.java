/*
 * Supplies UpdatePromptController instances by pulling an AppUpdateApi from the stored provider on
 * each get() and passing it to the constructor. The scope metadata marks the controller as
 * singleton-scoped, but this class itself keeps no instance and builds a new one on every call.
 */
package live.vync.core.appupdate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UpdatePromptController_Factory implements Factory<UpdatePromptController> {
  private final Provider<AppUpdateApi> apiProvider;

  private UpdatePromptController_Factory(Provider<AppUpdateApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public UpdatePromptController get() {
    // The api is resolved at call time, not when the factory is built, so the provider may still
    // be unready when create() runs.
    return newInstance(apiProvider.get());
  }

  public static UpdatePromptController_Factory create(Provider<AppUpdateApi> apiProvider) {
    return new UpdatePromptController_Factory(apiProvider);
  }

  public static UpdatePromptController newInstance(AppUpdateApi api) {
    return new UpdatePromptController(api);
  }
}
