/*
 * Supplies the arguments for one of four composable bodies when Compose calls it with a receiver
 * scope, a composer and changed flags. Selector 0 draws forgot-password content, 1 a list item for
 * old assistant chats, 2 the controls on a community people list item, and any other value the
 * repost menu. Every target receives the flag, and the four Object fields are cast to whatever
 * that target expects.
 */
package live.vync.features.auth.screens;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.ArrayList;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import live.vync.features.auth.AuthViewModel;
import live.vync.features.chat.components.AssistantDrawerContentKt;
import live.vync.features.communities.screens.CommunityPeopleScreenKt;
import live.vync.features.communities.viewmodel.CommunityPeopleState;
import live.vync.features.home.components.bottomsheets.RepostBottomSheetContent;

/** Shared holder for several composable content lambdas; {@code selector} picks which one runs. */
public final class ScreenContentLambda implements Function3 {
    public final int selector;
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Used when the first slot holds a function. The other three Object arguments are stored in
     * the order given.
     */
    public ScreenContentLambda(boolean flag, Function function, Object second, Object third, Object fourth, int selector) {
        this.selector = selector;
        this.flag = flag;
        this.first = function;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Takes the first slot as a plain object and a State for second. The parameter order differs
     * from the other constructor: the selector comes first and the flag last.
     */
    public ScreenContentLambda(int selector, State state, Object first, Object third, Object fourth, boolean flag) {
        this.selector = selector;
        this.first = first;
        this.flag = flag;
        this.second = state;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object receiver, Object composer, Object changed) {
        switch (this.selector) {
            case 0:
                // The receiver is a ColumnScope for branch 0 and the default, and a LazyItemScope
                // for branches 1 and 2. The wrong scope or field type throws ClassCastException.
                return ForgotPasswordScreenKt.forgotPasswordContent((AuthViewModel) this.first, this.flag, (State) this.second, (State) this.third, (State) this.fourth, (ColumnScope) receiver, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return AssistantDrawerContentKt.nameOldChatsListItem(this.flag, (Function1) this.first, (ArrayList) this.second, (MutableState) this.third, (Context) this.fourth, (LazyItemScope) receiver, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return CommunityPeopleScreenKt.peopleListItemControls((CommunityPeopleState) this.first, this.flag, (MutableState) this.second, (Function1) this.third, (Function1) this.fourth, (LazyItemScope) receiver, (Composer) composer, ((Integer) changed).intValue());
            default:
                // Every selector other than 0, 1 and 2 lands here, where all four Object fields
                // must be Function0.
                return RepostBottomSheetContent.repostMenuContent(this.flag, (Function0) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, (ColumnScope) receiver, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
