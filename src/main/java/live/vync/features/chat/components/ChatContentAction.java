/*
 * Packages a voice-recorder action as a no-argument callback. The constructor captures the
 * recorder, context, text, haptics, view model and three pieces of Compose state, and invoke hands
 * all of them to ChatContentKt.state. The variant number is stored, but both switch branches make
 * the same call, so behaviour does not depend on it.
 */
package live.vync.features.chat.components;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.hapticfeedback.HapticFeedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.chat.viewmodel.ChatViewModel;
import app.voice.VoiceRecorder;

public final class ChatContentAction implements Function0 {
    /**
     * Selects the switch branch in invoke, and every value leads to the same call.
     */
    public final int variant;
    public final Context context;
    public final HapticFeedback haptics;
    public final VoiceRecorder handler;
    public final SnapshotStateList list;
    public final MutableState listState;
    /**
     * state and listState are separate MutableState objects: state goes sixth in the call and
     * listState last, with list between them.
     */
    public final MutableState state;
    public final String text;
    public final ChatViewModel viewModel;

    /**
     * The constructor's argument order differs from the field order, and variant comes last.
     */
    public ChatContentAction(VoiceRecorder voiceRecorder, Context context, String text, HapticFeedback hapticFeedback, ChatViewModel chatViewModel, MutableState state, SnapshotStateList snapshotStateList, MutableState listState, int variant) {
        this.variant = variant;
        this.handler = voiceRecorder;
        this.context = context;
        this.text = text;
        this.haptics = hapticFeedback;
        this.viewModel = chatViewModel;
        this.state = state;
        this.list = snapshotStateList;
        this.listState = listState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        VoiceRecorder voiceRecorder = this.handler;
        SnapshotStateList snapshotStateList = this.list;
        MutableState mutableState = this.listState;
        switch (variant) {
            case 0:
                ChatContentKt.state(voiceRecorder, this.context, this.text, this.haptics, this.viewModel, this.state, snapshotStateList, mutableState);
                return unit;
            default:
                ChatContentKt.state(voiceRecorder, this.context, this.text, this.haptics, this.viewModel, this.state, snapshotStateList, mutableState);
                return unit;
        }
    }
}
