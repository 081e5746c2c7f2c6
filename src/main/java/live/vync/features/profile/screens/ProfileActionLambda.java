/*
 * Packs the no-argument click handlers of the profile screens into one Function0. caseIndex
 * chooses the handler, and receiver and argument are cast to whatever that case needs. The
 * handlers call view model actions for a feed or tab, forward a selected feed id to a callback,
 * store a conversation picker request built from a feed or profile share state, or run an action
 * only while a flag is true. A wrong pairing of caseIndex and objects fails with a
 * ClassCastException when invoke runs, not at construction.
 */
package live.vync.features.profile.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.features.home.components.organisms.FeedKey;
import live.vync.features.profile.viewmodel.EditProfileViewModel;
import live.vync.features.profile.viewmodel.ProfileTab;
import live.vync.features.profile.viewmodel.ProfileViewModel;
import live.vync.features.profile.viewmodel.UserProfileViewModel;

// Several no-argument lambdas share this class; the meaning of receiver and argument depends on caseIndex.
public final class ProfileActionLambda implements Function0 {
    public final int caseIndex;
    public final Object receiver;
    public final Object argument;

    public ProfileActionLambda(int caseIndex, Object receiver, Object argument) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                {
                    // The confirmation flag is cleared before the cover is removed, so it is
                    // already false even if removeCover throws.
                    EditProfileViewModel viewModel = (EditProfileViewModel) this.receiver;
                    ((MutableState) this.argument).setValue(Boolean.FALSE);
                    viewModel.removeCover();
                    return Unit.INSTANCE;
                }
            case 1:
                ((ProfileViewModel) this.receiver).reloadTabIfLoaded((ProfileTab) this.argument);
                return Unit.INSTANCE;
            case 2:
                ((Function1) this.receiver).invoke(((FeedSelectionSheetState) this.argument).feedId);
                return Unit.INSTANCE;
            case 3:
                ((ProfileViewModel) this.receiver).hideFeed(((ConfirmDeleteSheetState) this.argument).feedId);
                return Unit.INSTANCE;
            case 4:
                {
                    // The sheet's id, content and owner name are copied into FeedDetails, so the
                    // picker gets the feed being managed.
                    FeedManageSheetState sheet = (FeedManageSheetState) this.receiver;
                    ((MutableState) this.argument).setValue(
                            new ConversationPickerAction(new FeedDetails(sheet.feedId, sheet.content, sheet.username)));
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    ProfileShareState share = (ProfileShareState) this.receiver;
                    ((MutableState) this.argument).setValue(
                            new ConversationPickerAction(new ProfileDetails(share.userId, share.username, share.displayName)));
                    return Unit.INSTANCE;
                }
            case 6:
                ((UserProfileViewModel) this.receiver).refreshTab((ProfileTab) this.argument);
                return Unit.INSTANCE;
            case 7:
                {
                    Function1 callback = (Function1) this.receiver;
                    // The callback receives the state's string at click time, not the value held
                    // when the lambda was built.
                    String value = (String) ((MutableState) this.argument).getValue();
                    callback.invoke(value);
                    return Unit.INSTANCE;
                }
            case 8:
                ((UserProfileViewModel) this.receiver).hideFeed(((FeedKey) this.argument).feedId);
                return Unit.INSTANCE;
            default:
                {
                    Function0 action = (Function0) this.receiver;
                    // The flag is read at click time, and when it is false the click does nothing.
                    // Unboxing throws if the state holds null.
                    if ((Boolean) ((State) this.argument).getValue()) {
                        action.invoke();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
