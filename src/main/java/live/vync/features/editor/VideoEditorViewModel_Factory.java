/*
 * Creates VideoEditorViewModel instances for Dagger from three providers: a Context, an
 * EditorAudioApi and a DraftStore. get pulls one value from each provider on every call and hands
 * them to newInstance, which passes them to the constructor in that order.
 */
package live.vync.features.editor;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.editor.api.EditorAudioApi;
import live.social.features.editor.cinema.draft.DraftStore;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class VideoEditorViewModel_Factory implements Factory<VideoEditorViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<EditorAudioApi> editorAudioApiProvider;

  private final Provider<DraftStore> draftStoreProvider;

  /**
   * Private, so construction goes through create; the three providers are stored and are not read
   * until get.
   */
  private VideoEditorViewModel_Factory(Provider<Context> contextProvider,
      Provider<EditorAudioApi> editorAudioApiProvider,
      Provider<DraftStore> draftStoreProvider) {
    this.contextProvider = contextProvider;
    this.editorAudioApiProvider = editorAudioApiProvider;
    this.draftStoreProvider = draftStoreProvider;
  }

  @Override
  public VideoEditorViewModel get() {
    // Providers are queried in argument order on each call, so a provider that builds a new object
    // per call yields fresh dependencies for every view model.
    return newInstance(contextProvider.get(), editorAudioApiProvider.get(), draftStoreProvider.get());
  }

  public static VideoEditorViewModel_Factory create(Provider<Context> contextProvider,
      Provider<EditorAudioApi> editorAudioApiProvider,
      Provider<DraftStore> draftStoreProvider) {
    return new VideoEditorViewModel_Factory(contextProvider, editorAudioApiProvider, draftStoreProvider);
  }

  /**
   * Builds a view model directly from ready dependencies without any provider; the argument order
   * must match the constructor's.
   */
  public static VideoEditorViewModel newInstance(Context context, EditorAudioApi editorAudioApi,
      DraftStore draftStore) {
    return new VideoEditorViewModel(context, editorAudioApi, draftStore);
  }
}
