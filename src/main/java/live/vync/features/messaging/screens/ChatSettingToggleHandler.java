/*
 * Handles a boolean toggle for one chat setting: it writes the new value to the chat settings view
 * model under the key chosen by kind, then shows a short toast confirming the new state. Kinds 0
 * to 4 map to read receipts, archive, auto-delete, pin and allow calls, and any other kind is
 * mute. The context is used only to show the toast.
 */
package live.vync.features.messaging.screens;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.social.R;
import live.vync.features.messaging.viewmodel.ChatSettingsViewModel;

public final class ChatSettingToggleHandler implements Function1 {
    public final ChatSettingsViewModel viewModel;
    public final String chatId;
    public final Context context;
    /**
     * Fixed at construction, so one handler instance always toggles the same setting for the same
     * chat.
     */
    public final int kind;

    public ChatSettingToggleHandler(ChatSettingsViewModel viewModel, String chatId, Context context, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.chatId = chatId;
        this.context = context;
    }

    // kind selects which chat setting is toggled and which confirmation toast is shown.
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument must be a Boolean; a null or a value of another type fails on the
                // cast or unboxing before the setting is touched.
                boolean readReceiptsEnabled = ((Boolean) obj).booleanValue();
                this.viewModel.updateSetting(this.chatId, live.vync.features.messaging.viewmodel.ChatSettingKey.READ_RECEIPTS, Boolean.valueOf(readReceiptsEnabled));
                // Duration 0 is Toast.LENGTH_SHORT. The message follows the value just written, so
                // switching on shows the enabled text and switching off shows the disabled text.
                Toast.makeText(this.context, readReceiptsEnabled ? R.string.chat_settings_read_receipts_enabled : R.string.chat_settings_read_receipts_disabled, 0).show();
                return Unit.INSTANCE;
            case 1:
                boolean archived = ((Boolean) obj).booleanValue();
                // Example: invoke(true) with kind 1 stores ARCHIVE=true for chatId and shows the
                // archived message.
                this.viewModel.updateSetting(this.chatId, live.vync.features.messaging.viewmodel.ChatSettingKey.ARCHIVE, Boolean.valueOf(archived));
                Toast.makeText(this.context, archived ? R.string.chat_settings_archived : R.string.chat_settings_unarchived, 0).show();
                return Unit.INSTANCE;
            case 2:
                boolean autoDeleteEnabled = ((Boolean) obj).booleanValue();
                this.viewModel.updateSetting(this.chatId, live.vync.features.messaging.viewmodel.ChatSettingKey.AUTO_DELETE, Boolean.valueOf(autoDeleteEnabled));
                Toast.makeText(this.context, autoDeleteEnabled ? R.string.chat_settings_auto_delete_enabled : R.string.chat_settings_auto_delete_disabled, 0).show();
                return Unit.INSTANCE;
            case 3:
                boolean pinned = ((Boolean) obj).booleanValue();
                this.viewModel.updateSetting(this.chatId, live.vync.features.messaging.viewmodel.ChatSettingKey.PIN, Boolean.valueOf(pinned));
                Toast.makeText(this.context, pinned ? R.string.chat_settings_pinned : R.string.chat_settings_unpinned, 0).show();
                return Unit.INSTANCE;
            case 4:
                boolean allowCalls = ((Boolean) obj).booleanValue();
                this.viewModel.updateSetting(this.chatId, live.vync.features.messaging.viewmodel.ChatSettingKey.ALLOW_CALLS, Boolean.valueOf(allowCalls));
                Toast.makeText(this.context, allowCalls ? R.string.chat_settings_allow_calls_enabled : R.string.chat_settings_allow_calls_disabled, 0).show();
                return Unit.INSTANCE;
            // Any kind outside 0 to 4, negative values included, falls through to mute, so a wrong
            // kind silently toggles mute instead of failing.
            default:
                boolean muted = ((Boolean) obj).booleanValue();
                this.viewModel.updateSetting(this.chatId, live.vync.features.messaging.viewmodel.ChatSettingKey.MUTE, Boolean.valueOf(muted));
                Toast.makeText(this.context, muted ? R.string.chat_settings_muted : R.string.chat_settings_unmuted, 0).show();
                return Unit.INSTANCE;
        }
    }
}
