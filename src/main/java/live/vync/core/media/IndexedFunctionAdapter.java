/*
 * A single Function1 whose invoke does different work depending on the integer kind fixed at
 * construction, with target and payload cast to whatever that branch needs. Kinds 0, 1, 2, 9 and
 * 19 perform side effects (posting an export, inserting a mention, removing a view, copying to the
 * clipboard, recoloring) and return Unit. Every other kind treats the argument as a Number index,
 * takes that element from the payload list and passes it to the target item renderer, sometimes
 * together with the index, and returns the renderer's result. A kind that does not match its
 * target and payload types fails with ClassCastException only when invoke runs.
 */
package live.vync.core.media;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.TextRangeKt;
import androidx.media3.transformer.Transformer;
import androidx.work.impl.model.RecolorTextOverlay;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import async.CancellableWork;

import listitems.IndexedItemContent;

import live.vync.core.components.ListItemContent;
import live.vync.core.mentions.MentionController;
import live.vync.core.mentions.MentionInsertion;
import live.vync.core.mentions.MentionQuery;
import live.vync.core.mentions.MentionSuggestion;
import live.vync.features.cylara.game.ludo.screens.LudoItemContent;
import live.vync.features.auth.navigation.AuthItemContent;
import live.vync.features.auth.screens.AuthScreenItemContent;
import live.vync.features.communities.components.CommunityItemContent;
import live.vync.features.editor.EditorItemContent;
import live.vync.features.editor.ImageEditorState;
import live.vync.features.editor.ImageEditorViewModel;
import live.vync.features.home.components.bottomsheets.BottomSheetItemContent;
import live.vync.features.home.components.organisms.HomeItemContent;
import live.vync.features.livestream.components.organisms.LivestreamItemContent;
import live.vync.features.messaging.activity.MessagingItemContent;

import parsing.MentionParser;

import state.ValueCell;

import stringutil.StringConcat;

import tasks.ExportTask;

import textutil.StringJoin;

public final class IndexedFunctionAdapter implements Function1 {
    /**
     * Chooses the switch branch. Any value not listed, including negatives, takes the default
     * branch.
     */
    public final int kind;
    /**
     * The object acted on. Its expected type depends on kind.
     */
    public final Object target;
    /**
     * Extra input for the branch, usually the list being indexed. Its type also depends on kind.
     */
    public final Object payload;

    public IndexedFunctionAdapter(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    // The argument is ignored. The export task is posted to the main looper, so it
                    // runs later on the main thread rather than inside this call.
                    new Handler(Looper.getMainLooper()).post(new ExportTask(10, (File) this.target, (Transformer) this.payload));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // The argument is the suggestion the user picked, the target is the controller
                    // that owns the search state, and the payload is the text field being edited.
                    MentionSuggestion suggestion = (MentionSuggestion) obj;
                    MentionController controller = (MentionController) this.target;
                    TextFieldState textState = (TextFieldState) this.payload;
                    String text = textState.getText().toString();
                    // Only the start of the selection is used, so a ranged selection is treated as
                    // a cursor at its start.
                    int cursor = TextRange.getStart_impl(textState.getSelection_d9O1mEE());
                    // Null when no mention is being typed at the cursor. In that case insertion
                    // stays null and the text is left unchanged.
                    MentionQuery query = MentionParser.findActiveMention(cursor, text);
                    MentionInsertion insertion = null;
                    if (query != null) {
                        // Stops any pending search and clears the busy flag and the suggestion
                        // list, so the popup closes once a choice is made.
                        CancellableWork searchJob = controller.searchJob;
                        if (searchJob != null) {
                            searchJob.cancel(null);
                        }
                        ValueCell isSearching = controller.isSearching;
                        isSearching.updateState(null, Boolean.FALSE);
                        controller.suggestions.setValue(CollectionsKt.emptyList());
                        String username = suggestion.username;
                        String before = text.substring(0, query.start);
                        String after = text.substring(query.end);
                        // Example: text "hi @jo", query 3..6, username "john" gives before "hi ",
                        // after "", mention "@john ", new text "hi @john " and cursor 3 + 6 = 9,
                        // just after the space.
                        String mention = StringConcat.concat("@", username, " ");
                        String newText = StringJoin.join(before, mention, after);
                        int length = before.length();
                        int newCursor = mention.length() + length;
                        insertion = new MentionInsertion(newText, newCursor);
                    }
                    // Replace the typed query with the chosen mention and move the cursor behind it
                    if (insertion != null) {
                        // The whole buffer is replaced with the rebuilt text. finishEditing sits
                        // in finally so the edit session ends even if replace or commit throws.
                        TextFieldBuffer buffer = textState.startEdit();
                        try {
                            buffer.replace(0, buffer.getLength(), insertion.text);
                            buffer.setSelection_5zc_tL8(TextRangeKt.TextRange(insertion.cursor));
                            textState.commitEdit(buffer);
                        } finally {
                            textState.finishEditing();
                        }
                    }
                    return Unit.INSTANCE;
                }
            // Removes the payload ComposeView from the target ViewGroup. The argument is ignored.
            case 2:
                {
                    ((ViewGroup) this.target).removeView((ComposeView) this.payload);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // The argument is a list index. An index outside the payload list makes get
                    // throw IndexOutOfBoundsException.
                    int index = ((Number) obj).intValue();
                    // This renderer receives both the index and the item.
                    return ((IndexedItemContent) this.target).invoke(index, ((List) this.payload).get(index));
                }
            case 4:
                {
                    int index = ((Number) obj).intValue();
                    // The cast requires the payload to be an ArrayList here. Any other List
                    // implementation throws ClassCastException.
                    return ((ListItemContent) this.target).invoke(((ArrayList) this.payload).get(index));
                }
            case 5:
                {
                    int index = ((Number) obj).intValue();
                    // The same as the previous case, except that any List is accepted and only the
                    // item is passed.
                    return ((ListItemContent) this.target).invoke(((List) this.payload).get(index));
                }
            case 6:
                {
                    int index = ((Number) obj).intValue();
                    return ((ListItemContent) this.target).invoke(((ArrayList) this.payload).get(index));
                }
            // Kinds 7 and 8 run identical code. They differ only in the target and payload
            // supplied at construction.
            case 7:
                {
                    int index = ((Number) obj).intValue();
                    return ((LudoItemContent) this.target).invoke(index, ((List) this.payload).get(index));
                }
            case 8:
                {
                    int index = ((Number) obj).intValue();
                    return ((LudoItemContent) this.target).invoke(index, ((List) this.payload).get(index));
                }
            case 9:
                {
                    // The argument is the text to copy, the target is the Context and the payload
                    // is the toast text.
                    String message = (String) obj;
                    Context context = (Context) this.target;
                    // setPrimaryClip replaces whatever the clipboard held with a plain-text clip
                    // labelled "Message". A short toast then confirms the copy.
                    Object systemService = context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText("Message", message));
                    Toast.makeText(context, (String) this.payload, Toast.LENGTH_SHORT).show();
                    return Unit.INSTANCE;
                }
            // Kinds 10 and 11 pass only the item. Kind 12 also passes the index.
            case 10:
                {
                    int index = ((Number) obj).intValue();
                    return ((AuthItemContent) this.target).invoke(((List) this.payload).get(index));
                }
            case 11:
                {
                    int index = ((Number) obj).intValue();
                    return ((AuthItemContent) this.target).invoke(((List) this.payload).get(index));
                }
            case 12:
                {
                    int index = ((Number) obj).intValue();
                    return ((AuthScreenItemContent) this.target).invoke(index, ((List) this.payload).get(index));
                }
            case 13:
                {
                    int index = ((Number) obj).intValue();
                    return ((CommunityItemContent) this.target).invoke(((List) this.payload).get(index));
                }
            case 14:
                {
                    int index = ((Number) obj).intValue();
                    return ((CommunityItemContent) this.target).invoke(((List) this.payload).get(index));
                }
            case 15:
                {
                    int index = ((Number) obj).intValue();
                    return ((CommunityItemContent) this.target).invoke(((List) this.payload).get(index));
                }
            case 16:
                {
                    int index = ((Number) obj).intValue();
                    return ((CommunityItemContent) this.target).invoke(((List) this.payload).get(index));
                }
            case 17:
                {
                    int index = ((Number) obj).intValue();
                    return ((CommunityItemContent) this.target).invoke(((List) this.payload).get(index));
                }
            case 18:
                {
                    int index = ((Number) obj).intValue();
                    return ((CommunityItemContent) this.target).invoke(((List) this.payload).get(index));
                }
            case 19:
                {
                    // The argument is a Compose Color, unboxed to its packed long form for
                    // storage.
                    long color = ((Color) obj).unbox_impl();
                    ImageEditorViewModel viewModel = (ImageEditorViewModel) this.target;
                    ValueCell uiState = viewModel.uiState;
                    Object value;
                    ImageEditorState current;
                    // Atomically store the new color in the editor state
                    do {
                        // Reread and rebuilt on every pass, so a write by another thread between
                        // getValue and compareAndSet causes a retry rather than being overwritten.
                        value = uiState.getValue();
                        current = (ImageEditorState) value;
                    } while (!uiState.compareAndSet(value,
                            ImageEditorState.copyDefault(current, null, 0.0F, 0.0F, 0.0F, null, null, null, null, false, color, null, null,
                            null, null, 0.0F, null, null, null, 0L, 0.0F, null, false, null, null, 0L, 0.0F, null, null,
                            0, 536870399)));
                    // The selection is read from the payload State, not from the state just
                    // written. With no element selected, only the stored color changes and no
                    // recolor request is sent.
                    String selectedElementId = ((ImageEditorState) ((State) this.payload).getValue()).selectedElementId;
                    if (selectedElementId != null) {
                        viewModel.submit(new RecolorTextOverlay(selectedElementId, color));
                    }
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    // Passes the index and the item to the editor renderer.
                    int index = ((Number) obj).intValue();
                    return ((EditorItemContent) this.target).invoke(index, ((List) this.payload).get(index));
                }
            case 21:
                {
                    int index = ((Number) obj).intValue();
                    // Kinds 21 to 24 share identical code. Each passes only the item.
                    return ((BottomSheetItemContent) this.target).invoke(((List) this.payload).get(index));
                }
            case 22:
                {
                    int index = ((Number) obj).intValue();
                    return ((BottomSheetItemContent) this.target).invoke(((List) this.payload).get(index));
                }
            case 23:
                {
                    int index = ((Number) obj).intValue();
                    return ((BottomSheetItemContent) this.target).invoke(((List) this.payload).get(index));
                }
            case 24:
                {
                    int index = ((Number) obj).intValue();
                    return ((BottomSheetItemContent) this.target).invoke(((List) this.payload).get(index));
                }
            case 25:
                {
                    int index = ((Number) obj).intValue();
                    // Passes the index and the item to the home renderer.
                    return ((HomeItemContent) this.target).invoke(index, ((List) this.payload).get(index));
                }
            case 26:
                {
                    int index = ((Number) obj).intValue();
                    // Kinds 26 to 28 share identical code. Each passes the index and the item.
                    return ((LivestreamItemContent) this.target).invoke(index, ((List) this.payload).get(index));
                }
            case 27:
                {
                    int index = ((Number) obj).intValue();
                    return ((LivestreamItemContent) this.target).invoke(index, ((List) this.payload).get(index));
                }
            case 28:
                {
                    int index = ((Number) obj).intValue();
                    return ((LivestreamItemContent) this.target).invoke(index, ((List) this.payload).get(index));
                }
            // Handles kind 29 and any other unlisted value. It passes only the item to the
            // messaging renderer.
            default:
                {
                    int index = ((Number) obj).intValue();
                    return ((MessagingItemContent) this.target).invoke(((List) this.payload).get(index));
                }
        }
    }
}
