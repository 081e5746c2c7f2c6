/*
 * Groups three no-argument actions behind one Function0, chosen by kind. first, second and third
 * hold untyped inputs that each branch casts back. Kind 0 submits a combo gift from the current
 * picker selection, or else calls a close callback. Kind 1 dismisses the gift overlay, or shows an
 * insufficient-coins toast. Any other kind, set by the four-argument constructor, ends the host's
 * room and signals that it ended. resultState is the one MutableState that branches 0, 1 and the
 * default write.
 */
package live.vync.features.livestream.components.organisms;

import timber.log.Timber;
import reporting.ErrorReporter;
import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.social.R;
import live.vync.features.livestream.gift.ComboGiftDto;
import live.vync.features.livestream.gift.GiftOverlayState;
import live.vync.features.livestream.gift.GiftPickerUiState;
import live.vync.features.livestream.gift.GiftPickerViewModel;
import live.vync.features.livestream.gift.GiftSideChoice;
import live.vync.features.livestream.gift.combo.ComboSender;
import live.vync.features.livestream.gift.combo.GiftComboSession;
import live.vync.features.livestream.viewmodel.LivestreamViewModel;

public final class GiftComboAction implements Function0 {

    public final int kind;

    public final Object first;

    public final Object second;

    public final Object third;

    public final MutableState resultState;

    /**
     * Constructor for kinds 0 and 1. For kind 0, pass the session, the picker view model and the
     * close callback in that order. For kind 1, pass the overlay state, the Context and the
     * Resources, matching the casts in invoke.
     */
    public GiftComboAction(int kind, MutableState resultState, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.resultState = resultState;
    }

    /**
     * Sets kind 2 and stores the view model in first, endedState in second and onEnded in third,
     * the slots the default branch reads.
     */
    public GiftComboAction(MutableState resultState, MutableState endedState, Function0 onEnded, LivestreamViewModel viewModel) {
        this.kind = 2;
        this.first = viewModel;
        this.third = onEnded;
        this.resultState = resultState;
        this.second = endedState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                GiftComboSession session = (GiftComboSession) this.first;
                GiftPickerViewModel vm = (GiftPickerViewModel) this.second;
                Function0 onClose = (Function0) this.third;
                String noSide = null;
                ComboGiftDto combo;
                // selectedComboGift is queried only when a session exists. With no session, or
                // with no combo gift selected, the else branch calls onClose instead of sending.
                if (session != null) {
                    combo = vm.selectedComboGift();
                } else {
                    combo = null;
                }
                if (session != null && combo != null) {
                    ComboSender sender = session.entry;
                    String giftId = combo.giftId;
                    int points = combo.points;
                    // The side comes from the picker store's state; when sideChoice is null, a
                    // null side id is submitted with the combo.
                    GiftSideChoice side = ((GiftPickerUiState) vm.pickerStore.state.getValue()).sideChoice;
                    sender.submitCombo(points, giftId, side != null ? side.selected : noSide,
                            GiftPickerViewModel.recipientIdsOf((GiftPickerUiState) vm.uiState.getValue()));
                    // Written only after a submit; the close path leaves resultState as it was.
                    this.resultState.setValue(Boolean.FALSE);
                } else {
                    onClose.invoke();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                GiftOverlayState overlayState = (GiftOverlayState) this.first;
                Context context = (Context) this.second;
                Resources resources = (Resources) this.third;
                // giftsState acts as a Boolean gate. When true, TRUE goes into resultState and the
                // overlay is dismissed. When false, the overlay stays and a short toast shows,
                // since duration 0 equals Toast.LENGTH_SHORT.
                if ((Boolean) overlayState.giftsState.getValue()) {
                    this.resultState.setValue(Boolean.TRUE);
                    overlayState.dismiss();
                } else {
                    Toast.makeText(context, resources.getString(R.string.gift_insufficient_coins), 0).show();
                }
                return Unit.INSTANCE;
            }
            default: {
                LivestreamViewModel viewModel = (LivestreamViewModel) this.first;
                Function0 onEnded = (Function0) this.third;
                MutableState endedState = (MutableState) this.second;
                // resultState is set to FALSE first, before any room teardown.
                this.resultState.setValue(Boolean.FALSE);
                String str = viewModel.currentRoomId;
                // With no current room id, the log, endRoomOnce and disconnect are skipped, but
                // endedState is still set and onEnded still runs.
                if (str != null) {
                    Timber.tag("LivestreamViewModel");
                    "Host ending room, roomId: ".concat(str);
                    ErrorReporter.log();
                    // endRoomOnce gets the same room id just read, and it is called before
                    // disconnect.
                    viewModel.miniPlayerManager.endRoomOnce(str);
                    viewModel.disconnect();
                }
                endedState.setValue(Boolean.TRUE);
                onEnded.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
