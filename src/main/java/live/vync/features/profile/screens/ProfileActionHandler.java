/*
 * Packs one of ten profile-screen actions into a Function0 and stores three untyped values whose
 * roles depend on caseIndex. invoke casts the values to what the chosen case expects. It then
 * writes Compose states, calls the view model, runs a callback the caller supplied, or copies a
 * share link and shows a toast. Cases 2 and 3 write DismissedSheet.INSTANCE into a state before
 * they run the callback. A value of the wrong type fails with ClassCastException when invoke runs,
 * not when the object is built.
 */
package live.vync.features.profile.screens;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.core.utils.ShareHelper;
import live.vync.features.auth.models.User;
import live.vync.features.profile.api.UpdateProfileRequest;
import live.vync.features.profile.viewmodel.EditProfileViewModel;

public final class ProfileActionHandler implements Function0 {
    public final int caseIndex;
    public final Object firstValue;
    public final Object thirdValue;
    public final Object secondValue;

    /**
     * The three constructors differ in where the MutableState sits; here it is the third argument
     * and is stored as firstValue.
     */
    public ProfileActionHandler(Object secondValue, Object thirdValue, MutableState firstValue, int caseIndex) {
        this.caseIndex = caseIndex;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.firstValue = firstValue;
    }

    /**
     * This all-Object overload maps the second argument to firstValue. Java chooses it only when
     * neither the first nor the third argument is statically a MutableState.
     */
    public ProfileActionHandler(Object secondValue, Object firstValue, Object thirdValue, int caseIndex) {
        this.caseIndex = caseIndex;
        this.secondValue = secondValue;
        this.firstValue = firstValue;
        this.thirdValue = thirdValue;
    }

    public ProfileActionHandler(MutableState firstValue, Object secondValue, Object thirdValue, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public final Object invoke() {
        int caseIndex = this.caseIndex;
        DismissedSheet dismissed = DismissedSheet.INSTANCE;
        Object thirdValue = this.thirdValue;
        Object firstValue = this.firstValue;
        Object secondValue = this.secondValue;
        switch (caseIndex) {
            case 0:
                {
                    EditProfileViewModel model = (EditProfileViewModel) secondValue;
                    State state = (MutableState) firstValue;
                    MutableState state1 = (MutableState) thirdValue;
                    // Builds a request that carries only the current string from firstValue's
                    // state, with every other field null, and then writes false to thirdValue's
                    // state.
                    model.updateProfile(new UpdateProfileRequest(null, null, null, null, null, null, null, null,
                            (String) state.getValue(), null, 767, null));
                    state1.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    User user = (User) secondValue;
                    MutableState state = (MutableState) firstValue;
                    MutableState state1 = (MutableState) thirdValue;
                    String website = user.getWebsite();
                    // A user without a website gets an empty string rather than null, so the field
                    // receives text.
                    state.setValue(website == null ? "" : website);
                    state1.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Function2 function = (Function2) secondValue;
                    RepostAction repost = (RepostAction) thirdValue;
                    ((MutableState) firstValue).setValue(dismissed);
                    if (function != null) {
                        function.invoke("post", repost.feedId);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ProfileMenuState menuState = (ProfileMenuState) secondValue;
                    Function1 function = (Function1) thirdValue;
                    MutableState state = (MutableState) firstValue;
                    String feedId = menuState.feedId;
                    state.setValue(dismissed);
                    // Unlike case 2, there is no null check here, so thirdValue must be a non-null
                    // Function1.
                    function.invoke(feedId);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Context context = (Context) secondValue;
                    ProfileMenuState menuState = (ProfileMenuState) firstValue;
                    String message = (String) thirdValue;
                    ShareHelper shareHelper = ShareHelper.instance;
                    // The roles differ from case 3: here the menu state is in firstValue and the
                    // toast text is in thirdValue.
                    ShareHelper.copyShareLink(context, menuState.feedId);
                    Toast.makeText(context, message, 0).show();
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Function0 function = (Function0) secondValue;
                    State state = (State) thirdValue;
                    MutableState state1 = (MutableState) firstValue;
                    // The state must hold a non-null Boolean, because unboxing null throws
                    // NullPointerException.
                    if ((Boolean) state.getValue()) {
                        function.invoke();
                    } else {
                        UserProfileScreenKt.setBooleanValue(state1, true);
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    State state = (MutableState) firstValue;
                    Function2 function = (Function2) secondValue;
                    MutableState state1 = (MutableState) thirdValue;
                    String value = (String) state.getValue();
                    // A null string leaves everything untouched, including the flag. A present
                    // value sets the flag to false and, if a callback exists, passes "post" and
                    // the value to it.
                    if (value != null) {
                        state1.setValue(Boolean.FALSE);
                        if (function != null) {
                            function.invoke("post", value);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    State state = (MutableState) firstValue;
                    Context context = (Context) secondValue;
                    String message = (String) thirdValue;
                    String value = (String) state.getValue();
                    // A null value skips both the copy and the toast.
                    if (value != null) {
                        ShareHelper.copyShareLink(context, value);
                        Toast.makeText(context, message, 0).show();
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    User user = (User) secondValue;
                    Context context = (Context) firstValue;
                    String message = (String) thirdValue;
                    // The copied link is a fixed profile URL prefix with the username appended as
                    // is.
                    ShareHelper.copyShareLink(context, "https://app.example/profile/" + user.getUsername());
                    Toast.makeText(context, message, 0).show();
                    return Unit.INSTANCE;
                }
            // Taken for 9 and any other unlisted index. It works like case 5, except that a true
            // state sets firstValue's state instead of calling a function.
            default:
                {
                    State state = (State) secondValue;
                    MutableState state1 = (MutableState) firstValue;
                    MutableState state2 = (MutableState) thirdValue;
                    if ((Boolean) state.getValue()) {
                        state1.setValue(Boolean.TRUE);
                    } else {
                        UserProfileScreenKt.setBooleanValue(state2, true);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
