/*
 * Receives the result of a GIF picker and routes the chosen Giphy Media to one of four
 * destinations by caseIndex. Case 0 adds a sticker to the image editor. Case 1 adds a sticker to
 * the video editor state and records history. Case 2 sets a "gif" CommentMediaRequest on a comment
 * composer. Any other index writes that request into a plain MutableState. The target is held as
 * Object and cast per case. Every branch ends by calling listener.dismiss(), so the picker closes
 * whether or not a usable URL was found.
 */
package live.vync.features.editor;

import androidx.compose.runtime.MutableState;

import androidx.appcompat.app.l0_2;

import com.giphy.sdk.core.models.Image;
import com.giphy.sdk.core.models.Media;

import gifpicker.GifSelectionCallback;
import gifpicker.GifSelectionTarget;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import live.vync.features.cylara.components.molecules.MoleculeHelpers;
import live.social.features.home.models.CommentMediaRequest;
import live.vync.features.home.screens.CommentComposerState;

import live.vync.features.editor.cinema.EditorDocument;
import live.vync.features.editor.models.StickerOverlay;

import kotlinx.coroutines.flow.MutableStateFlow;

import util.AudioRouteUtils;

public final class GifSelectionHandler implements GifSelectionCallback {
    /**
     * Selects the branch of onMediaSelected and also decides what target must be: 0 an
     * ImageEditorViewModel, 1 a VideoEditorViewModel, 2 a CommentComposerState, anything else a
     * MutableState.
     */
    public final int caseIndex;
    /**
     * Cast only when a selection arrives, so a target of the wrong type fails with
     * ClassCastException at that point and not at construction.
     */
    public final Object target;
    public final GifSelectionTarget listener;

    /**
     * The caller has to pair i with a matching target type, as listed for caseIndex.
     */
    public GifSelectionHandler(Object obj, GifSelectionTarget gifSelectionTarget, int i) {
        this.caseIndex = i;
        this.target = obj;
        this.listener = gifSelectionTarget;
    }

    /**
     * Always uses index 3, which falls through to the default branch and stores the request into
     * mutableState.
     */
    public GifSelectionHandler(GifSelectionTarget gifSelectionTarget, MutableState mutableState) {
        this.caseIndex = 3;
        this.listener = gifSelectionTarget;
        this.target = mutableState;
    }

    private final void ignoreImageEditorCancel() {}

    private final void ignoreVideoEditorCancel() {}

    private final void ignoreCommentCancel() {}

    private final void ignoreCommentDraftCancel() {}

    @Override // gifpicker.GifSelectionCallback
    public final void onCancelled() {
        // Cancelling the picker needs no action in any case.
        int caseIndex = this.caseIndex;
    }

    @Override // gifpicker.GifSelectionCallback
    public final void onMediaSelected(Media media) {
        switch (this.caseIndex) {
            // Image editor route. The URL, width and height are each looked up in the order
            // originalStill, then fixedHeightStill, then original.
            case 0: {
                Image originalStill = media.getImages().getOriginalStill();
                String originalHeight = null;
                // For the URL, a rendition is skipped only when it is missing or has no gif URL.
                // The next one is tried in either case.
                String gifUrl = originalStill != null ? originalStill.getGifUrl() : null;
                if (gifUrl == null) {
                    Image fixedHeightStill = media.getImages().getFixedHeightStill();
                    gifUrl = fixedHeightStill != null ? fixedHeightStill.getGifUrl() : null;
                    if (gifUrl == null) {
                        Image original = media.getImages().getOriginal();
                        gifUrl = original != null ? original.getGifUrl() : null;
                    }
                }
                Image originalStill2 = media.getImages().getOriginalStill();
                // For the size, a present rendition always wins, because String.valueOf never
                // returns null. For example, with originalStill missing, fixedHeightStill missing
                // and original 480 wide, the lookup gives "480". "0" is used only when all three
                // are missing.
                String valueOf = originalStill2 != null ? String.valueOf(originalStill2.getWidth()) : null;
                if (valueOf == null) {
                    Image fixedHeightStill2 = media.getImages().getFixedHeightStill();
                    if (fixedHeightStill2 != null) {
                        valueOf = String.valueOf(fixedHeightStill2.getWidth());
                    } else {
                        Image original2 = media.getImages().getOriginal();
                        if (original2 != null) {
                            valueOf = String.valueOf(original2.getWidth());
                        } else {
                            valueOf = null;
                        }
                        if (valueOf == null) {
                            valueOf = "0";
                        }
                    }
                }
                Image originalStill3 = media.getImages().getOriginalStill();
                // The height follows the same order and the same "0" fallback as the width.
                String valueOf2 = originalStill3 != null ? String.valueOf(originalStill3.getHeight()) : null;
                if (valueOf2 == null) {
                    Image fixedHeightStill3 = media.getImages().getFixedHeightStill();
                    if (fixedHeightStill3 != null) {
                        valueOf2 = String.valueOf(fixedHeightStill3.getHeight());
                    } else {
                        Image original3 = media.getImages().getOriginal();
                        if (original3 != null) {
                            originalHeight = String.valueOf(original3.getHeight());
                        }
                        valueOf2 = originalHeight;
                        if (valueOf2 == null) {
                            valueOf2 = "0";
                        }
                    }
                }
                // Without a URL no sticker is added, but the picker is still dismissed below.
                if (gifUrl != null) {
                    ImageEditorViewModel imageEditorViewModel = (ImageEditorViewModel) this.target;
                    // Text that does not parse as an int becomes 0, so the sticker gets a size of
                    // 0 and is not rejected.
                    Integer width = StringsKt.toIntOrNull(valueOf);
                    int widthValue = width != null ? width.intValue() : 0;
                    Integer height = StringsKt.toIntOrNull(valueOf2);
                    int heightValue = height != null ? height.intValue() : 0;
                    // The sticker is built from the URL, 0.5f and 0.5f, and the parsed width and
                    // height, and is then handed to updateState inside an EditStateTransform.
                    StickerOverlay stickerOverlay = new StickerOverlay(null, gifUrl, 0.5f, 0.5f, 0.0f, 0.0f, widthValue, heightValue, null, 0L, 0L, null, 3889, null);
                    imageEditorViewModel.updateState(new EditStateTransform(stickerOverlay, 2));
                }
                this.listener.dismiss();
                break;
            }
            case 1: {
                // Video editor route. The URL comes from original, then fixedHeight. The size
                // comes only from original, so a GIF whose URL came from fixedHeight ends up with
                // a width and height of "0".
                Image original4 = media.getImages().getOriginal();
                String gifUrl2 = original4 != null ? original4.getGifUrl() : null;
                if (gifUrl2 == null) {
                    Image fixedHeight = media.getImages().getFixedHeight();
                    gifUrl2 = fixedHeight != null ? fixedHeight.getGifUrl() : null;
                }
                Image original5 = media.getImages().getOriginal();
                String widthText = original5 != null ? String.valueOf(original5.getWidth()) : "0";
                Image original6 = media.getImages().getOriginal();
                String heightText = original6 != null ? String.valueOf(original6.getHeight()) : "0";
                if (gifUrl2 != null) {
                    VideoEditorViewModel videoEditorViewModel = (VideoEditorViewModel) this.target;
                    Integer intOrNull = StringsKt.toIntOrNull(widthText);
                    int intValue = intOrNull != null ? intOrNull.intValue() : 0;
                    Integer intOrNull2 = StringsKt.toIntOrNull(heightText);
                    int intValue2 = intOrNull2 != null ? intOrNull2.intValue() : 0;
                    MutableStateFlow stateFlow = videoEditorViewModel.stateFlow;
                    // Captured before the state changes, so the history push below receives the
                    // document as it was before the sticker was added.
                    EditorDocument editorDocument = AudioRouteUtils.toEditorDocument((VideoEditorState) stateFlow.getValue());
                    StickerOverlay stickerOverlay = new StickerOverlay(null, gifUrl2, 0.5f, 0.5f, 0.0f, 0.0f, intValue, intValue2, null, 0L, 0L, null, 3889, null);
                    Object current;
                    VideoEditorState videoEditorState;
                    List plus;
                    // Retry until the copied state is stored without a concurrent change.
                    do {
                        current = stateFlow.getValue();
                        videoEditorState = (VideoEditorState) current;
                        // The list is rebuilt from the freshly read state on every attempt, so
                        // stickers added concurrently are kept. CollectionsKt.plus returns a new
                        // list and leaves the stored one untouched.
                        plus = CollectionsKt.plus((Collection) videoEditorState.stickerOverlays, stickerOverlay);
                    } while (!stateFlow.compareAndSet(current,
                            VideoEditorState.copy$default(videoEditorState, null, false, 0L, 0L, null, null, null, null, 0.0F, null, null, null, 0,
                            false, 0, false, null, null, null, stickerOverlay.getId(), false, 0L, plus, 0, 0, 0L, false,
                            0.0F, false, false, null, false, 0.0F, null, null, false, 0.0F, 0L, false, false, false,
                            null, false, false, null, null, null, null, null, 0L, 0.0F, false, -9961473, 2097151)));
                    // Set only after the compare-and-set has succeeded, together with the history
                    // push. Neither runs when there is no URL.
                    videoEditorViewModel.stateDirty = true;
                    l0_2 history = videoEditorViewModel.history;
                    // Passes the updated state, the history holder, the earlier document and the
                    // view model.
                    MoleculeHelpers.pushHistory((VideoEditorState) stateFlow.getValue(), history, editorDocument, videoEditorViewModel);
                }
                this.listener.dismiss();
                break;
            }
            case 2: {
                // Comment composer route. The URL falls back from original's gif URL to the
                // media's own URL, and then to "" when building the request.
                Image original7 = media.getImages().getOriginal();
                String gifUrl3 = original7 != null ? original7.getGifUrl() : null;
                if (gifUrl3 == null) {
                    gifUrl3 = media.getUrl();
                }
                Image original8 = media.getImages().getOriginal();
                // Unlike the editor routes, a missing original leaves width and height null
                // instead of 0.
                Integer width = original8 != null ? Integer.valueOf(original8.getWidth()) : null;
                Image original9 = media.getImages().getOriginal();
                Integer height = original9 != null ? Integer.valueOf(original9.getHeight()) : null;
                CommentComposerState commentComposerState = (CommentComposerState) this.target;
                commentComposerState.mediaRequest.setValue(new CommentMediaRequest("gif", gifUrl3 == null ? "" : gifUrl3, null, null, null, null, width, height, null, 316, null));
                // An empty text is replaced with a single space. After a GIF is chosen, the
                // composer text is therefore never empty.
                if (commentComposerState.getText().length() == 0) {
                    commentComposerState.textState.setValue(" ");
                }
                this.listener.dismiss();
                break;
            }
            // Same request as case 2, written directly into the MutableState target. No composer
            // text is touched.
            default: {
                Image original10 = media.getImages().getOriginal();
                String gifUrl4 = original10 != null ? original10.getGifUrl() : null;
                if (gifUrl4 == null) {
                    gifUrl4 = media.getUrl();
                }
                Image original11 = media.getImages().getOriginal();
                Integer width = original11 != null ? Integer.valueOf(original11.getWidth()) : null;
                Image original12 = media.getImages().getOriginal();
                Integer height = original12 != null ? Integer.valueOf(original12.getHeight()) : null;
                ((MutableState) this.target).setValue(new CommentMediaRequest("gif", gifUrl4 == null ? "" : gifUrl4, null, null, null, null, width, height, null, 316, null));
                this.listener.dismiss();
                break;
            }
        }
    }
}
