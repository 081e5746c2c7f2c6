/*
 * Stores every argument of one of two large composable screens, so that screen can be called again
 * with the same inputs when the composer asks. The matching constructor fixes variant, and invoke
 * casts each shared Object field back to that screen's parameter type and replays the call with
 * the composer supplied at that moment. The two screens share fields, so one field can hold a
 * String for the chat screen and a function for the profile list. Field names do not follow either
 * screen's parameter order.
 */
package live.vync.features.messaging.screens;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import live.vync.features.messaging.viewmodel.ChatViewModel;
import live.vync.features.profile.components.ProfileFeedListKt;
import live.vync.features.profile.viewmodel.ProfileState;

/**
 * Recompose callback: variant 0 re-invokes ChatScreen, any other variant re-invokes ProfileFeedList.
 */
public final class ProfileFeedListUpdater implements Function2 {
    /**
     * 0 for the chat-screen constructor and 1 for the profile-list one; any value other than 0
     * takes the profile-list path.
     */
    public final int variant;
    public final String title;
    public final String subtitle;
    public final String kind;
    /**
     * Holds a String in variant 0 and a ProfileState in variant 1; it is the fourth ChatScreen
     * argument but the first ProfileFeedList argument.
     */
    public final Object firstArg;
    public final Object secondArg;
    /**
     * A boolean in both variants, so it needs no cast.
     */
    public final boolean thirdArg;
    public final Object fourthArg;
    /**
     * A String in variant 0 and a Function2 in variant 1.
     */
    public final Object summary;
    /**
     * fifthArg is likewise a String in variant 0 and a Function2 in variant 1.
     */
    public final Object fifthArg;
    public final Object sixthArg;
    /**
     * onAction and onSecondaryAction are Function0 in both variants and keep the same relative
     * order in both calls.
     */
    public final Function0 onAction;
    public final Function0 onSecondaryAction;
    public final Function1 onFirstSelect;
    public final Function1 onSecondSelect;
    public final Function1 onThirdSelect;
    public final Object seventhArg;
    public final Function0 onRetry;
    public final Object eighthArg;
    public final Object ninthArg;
    /**
     * The item callbacks are Function1 in both variants; they follow ninthArg in ChatScreen but
     * come straight after onThirdSelect in ProfileFeedList.
     */
    public final Function1 onItemClick;
    public final Function1 onItemSelect;
    public final Function1 onItemLongClick;
    public final Function1 onSearch;
    public final Function1 onSelectionChange;
    /**
     * A Function3 in both variants, passed straight through without a cast.
     */
    public final Function3 content;
    /**
     * These last two hold PaddingValues and a Modifier for the profile list, and a Function4 and
     * the ChatViewModel for the chat screen.
     */
    public final Object tenthArg;
    public final Object eleventhArg;
    /**
     * The three changed words and the default mask from the original call, stored as given; invoke
     * adjusts the changed words before reusing them.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;
    public final int defaultFlags;

    /**
     * Profile-list constructor: sets variant 1 and stores the function parameters in the Object
     * fields that invoke later casts back.
     */
    public ProfileFeedListUpdater(ProfileState firstArg, String title, String subtitle, Function0 onAction,
            Function0 onSecondaryAction, Function1 onFirstSelect, Function1 onSecondSelect, Function1 onThirdSelect,
            Function1 onItemClick, Function1 onItemSelect, Function1 onItemLongClick, Function0 onRetry,
            Function0 secondArg, Function0 fourthArg, Function2 summary, Function1 onSearch, Function3 content,
            Function2 fifthArg, Function1 onSelectionChange, Function1 seventhArg, Function3 eighthArg,
            Function1 ninthArg, Function2 sixthArg, String kind, boolean thirdArg, PaddingValues tenthArg,
            Modifier eleventhArg, int changedFlags, int changedFlags1, int changedFlags2, int defaultFlags) {
        variant = 1;
        this.firstArg = firstArg;
        this.title = title;
        this.subtitle = subtitle;
        this.onAction = onAction;
        this.onSecondaryAction = onSecondaryAction;
        this.onFirstSelect = onFirstSelect;
        this.onSecondSelect = onSecondSelect;
        this.onThirdSelect = onThirdSelect;
        this.onItemClick = onItemClick;
        this.onItemSelect = onItemSelect;
        this.onItemLongClick = onItemLongClick;
        this.onRetry = onRetry;
        this.secondArg = secondArg;
        this.fourthArg = fourthArg;
        this.summary = summary;
        this.onSearch = onSearch;
        this.content = content;
        this.fifthArg = fifthArg;
        this.onSelectionChange = onSelectionChange;
        this.seventhArg = seventhArg;
        this.eighthArg = eighthArg;
        this.ninthArg = ninthArg;
        this.sixthArg = sixthArg;
        this.kind = kind;
        this.thirdArg = thirdArg;
        this.tenthArg = tenthArg;
        this.eleventhArg = eleventhArg;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Chat-screen constructor: sets variant 0 and puts the text arguments and the list argument
     * into the same Object fields that the other constructor fills with functions.
     */
    public ProfileFeedListUpdater(String title, String subtitle, String kind, String firstArg, String secondArg,
            boolean thirdArg, String fourthArg, String summary, String fifthArg, List sixthArg, Function0 onAction,
            Function0 onSecondaryAction, Function1 onFirstSelect, Function1 onSecondSelect, Function1 onThirdSelect,
            String seventhArg, Function0 onRetry, String eighthArg, String ninthArg, Function1 onItemClick,
            Function1 onItemSelect, Function1 onItemLongClick, Function1 onSearch, Function1 onSelectionChange,
            Function3 content, Function4 tenthArg, ChatViewModel eleventhArg, int changedFlags, int changedFlags1,
            int changedFlags2, int defaultFlags) {
        variant = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.summary = summary;
        this.fifthArg = fifthArg;
        this.sixthArg = sixthArg;
        this.onAction = onAction;
        this.onSecondaryAction = onSecondaryAction;
        this.onFirstSelect = onFirstSelect;
        this.onSecondSelect = onSecondSelect;
        this.onThirdSelect = onThirdSelect;
        this.seventhArg = seventhArg;
        this.onRetry = onRetry;
        this.eighthArg = eighthArg;
        this.ninthArg = ninthArg;
        this.onItemClick = onItemClick;
        this.onItemSelect = onItemSelect;
        this.onItemLongClick = onItemLongClick;
        this.onSearch = onSearch;
        this.onSelectionChange = onSelectionChange;
        this.content = content;
        this.tenthArg = tenthArg;
        this.eleventhArg = eleventhArg;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (variant) {
            case 0:
                {
                    String firstArg = (String) this.firstArg;
                    String secondArg = (String) this.secondArg;
                    String fourthArg = (String) this.fourthArg;
                    String summary = (String) this.summary;
                    String fifthArg = (String) this.fifthArg;
                    // sixthArg is a List for the chat screen but a Function2 for the profile list.
                    List sixthArg = (List) this.sixthArg;
                    String seventhArg = (String) this.seventhArg;
                    String eighthArg = (String) this.eighthArg;
                    String ninthArg = (String) this.ninthArg;
                    Function4 tenthArg = (Function4) this.tenthArg;
                    ChatViewModel eleventhArg = (ChatViewModel) this.eleventhArg;
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).intValue();
                    // Value 1 is ORed into the first changed word only, then each word goes
                    // through updateChangedFlags. For example, a stored 0x10 becomes 0x11 before
                    // the update.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
                    int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
                    // The argument order mirrors ChatScreen's parameter list. The composer passed
                    // in is used, and defaultFlags passes through unchanged.
                    ChatScreenKt.ChatScreen(title, subtitle, kind, firstArg, secondArg, thirdArg, fourthArg, summary,
                            fifthArg, sixthArg, onAction, onSecondaryAction, onFirstSelect, onSecondSelect,
                            onThirdSelect, seventhArg, onRetry, eighthArg, ninthArg, onItemClick, onItemSelect,
                            onItemLongClick, onSearch, onSelectionChange, content, tenthArg, eleventhArg, composer,
                            updateChangedFlags, updateChangedFlags1, updateChangedFlags2, defaultFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // These casts hold because only the profile-list constructor sets a non-zero
                    // variant, and it stored exactly these types.
                    ProfileState firstArg = (ProfileState) this.firstArg;
                    Function0 secondArg = (Function0) this.secondArg;
                    Function0 fourthArg = (Function0) this.fourthArg;
                    Function2 summary = (Function2) this.summary;
                    Function2 fifthArg = (Function2) this.fifthArg;
                    Function1 seventhArg = (Function1) this.seventhArg;
                    Function3 eighthArg = (Function3) this.eighthArg;
                    Function1 ninthArg = (Function1) this.ninthArg;
                    Function2 sixthArg = (Function2) this.sixthArg;
                    PaddingValues tenthArg = (PaddingValues) this.tenthArg;
                    Modifier eleventhArg = (Modifier) this.eleventhArg;
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).intValue();
                    // Same flag treatment as the chat path: value 1 is forced into the first word
                    // only.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags1);
                    int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
                    // title, subtitle, kind and thirdArg sit at different positions than in
                    // ChatScreen; kind is the 24th argument here but the third there.
                    ProfileFeedListKt.ProfileFeedList(firstArg, title, subtitle, onAction, onSecondaryAction,
                            onFirstSelect, onSecondSelect, onThirdSelect, onItemClick, onItemSelect, onItemLongClick,
                            onRetry, secondArg, fourthArg, summary, onSearch, content, fifthArg, onSelectionChange,
                            seventhArg, eighthArg, ninthArg, sixthArg, kind, thirdArg, tenthArg, eleventhArg,
                            composer, updateChangedFlags, updateChangedFlags1, updateChangedFlags2, defaultFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
