/*
 * Creates ImageEditorViewModel instances for Dagger: get asks the context provider for a Context
 * on each call and passes it to newInstance, which calls the constructor directly.
 */
package live.vync.features.editor;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ImageEditorViewModel_Factory implements Factory<ImageEditorViewModel> {
  private final Provider<Context> contextProvider;

  /**
   * Private, so instances come only through create, which wraps the given provider.
   */
  private ImageEditorViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageEditorViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static ImageEditorViewModel_Factory create(Provider<Context> contextProvider) {
    return new ImageEditorViewModel_Factory(contextProvider);
  }

  /**
   * Usable without a factory when a Context is already at hand; each call builds a new view model.
   */
  public static ImageEditorViewModel newInstance(Context context) {
    return new ImageEditorViewModel(context);
  }
}
