/*
 * Carries the lazy class key used by the view model's binds module; the annotation lets code
 * shrinking rewrite class names behind the constant.
 */
package live.vync.features.wallet.gifts;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public abstract class GiftsAndLevelViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int value = 0;
}
