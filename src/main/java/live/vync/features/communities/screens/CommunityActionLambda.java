/*
 * Packs seven no-argument callbacks for community screens into one class. The variant picks the
 * branch in invoke, and the three Object fields are cast to whatever that branch expects, so a
 * variant must be built with fields of matching types or invoke throws ClassCastException. The
 * branches share a community through an Android chooser, open a conversation, submit composer
 * text, copy a share link, reset dialog text, reject a post or apply a role action. Branches that
 * touch a view model first clear a MutableState and then make the view model call. Every branch
 * returns Unit.
 */
package live.vync.features.communities.screens;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.core.utils.ShareHelper;
import live.vync.features.auth.models.User;
import live.vync.features.communities.viewmodel.CommunityModerationViewModel;
import live.vync.features.communities.viewmodel.CommunityPeopleViewModel;
import live.vync.features.communities.viewmodel.ConversationSuccess;
import live.vync.features.communities.viewmodel.CommunityDetailSuccess;
import live.vync.features.communities.viewmodel.ResultState;
import live.social.features.messaging.models.Conversation;
import live.vync.features.profile.models.Community;

public final class CommunityActionLambda implements Function0 {
    public final int variant;
    public final Object target;
    public final Object argument;
    public final Object extra;

    /**
     * General constructor; note the argument order is target, argument, extra, then variant.
     */
    public CommunityActionLambda(Object obj, Object obj2, Object obj3, int i) {
        this.variant = i;
        this.target = obj;
        this.argument = obj2;
        this.extra = obj3;
    }

    /**
     * Fixes variant 5. rejectConfirmId goes into argument and postId into extra, which is not the
     * parameter order.
     */
    public CommunityActionLambda(MutableState rejectConfirmId, String postId, CommunityModerationViewModel viewModel) {
        this.variant = 5;
        this.target = viewModel;
        this.extra = postId;
        this.argument = rejectConfirmId;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Variant 0 builds a share message from the community name and id. It sends it as
                // a text/plain ACTION_SEND intent through a chooser whose title is the extra
                // string.
                Community community = (Community) this.target;
                Context context = (Context) this.argument;
                String context2 = (String) this.extra;
                String name = community.getName();
                String str = community.getId();
                StringBuilder str2 = new StringBuilder();
                str2.append("Check out ");
                str2.append(name);
                str2.append(" community on Glimmer!\n\nhttps://glimmer.example/community/");
                str2.append(str);
                String str22 = str2.toString();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", str22);
                context.startActivity(Intent.createChooser(intent, context2));
                return Unit.INSTANCE;
            case 1:
                Function3 onOpenConversation = (Function3) this.target;
                // Variant 1 expects a ConversationSuccess in argument. The extra State may hold
                // any ResultState, so the image stays null unless the value is a
                // CommunityDetailSuccess with a non-null community.
                Conversation it = ((ConversationSuccess) this.argument).conversation;
                State resultState$delegate = (State) this.extra;
                ResultState resultState = (ResultState) resultState$delegate.getValue();
                CommunityDetailSuccess communitySuccess2 = null;
                if (resultState instanceof CommunityDetailSuccess) {
                    communitySuccess2 = (CommunityDetailSuccess) resultState;
                }
                String image = null;
                if (communitySuccess2 != null) {
                    Community community2 = communitySuccess2.community;
                    if (community2 != null) {
                        image = community2.getImage();
                    }
                }
                String conversationName = it.getName();
                // A conversation with a null name is opened as "Discussion"; the callback receives
                // id, name and image in that order.
                onOpenConversation.invoke(it.getId(), conversationName != null ? conversationName : "Discussion", image);
                return Unit.INSTANCE;
            case 2:
                MutableState composerInput = (MutableState) this.target;
                Function2 onPost = (Function2) this.argument;
                MutableState composerVisible = (MutableState) this.extra;
                // Variant 2 does nothing while the composer text is null. Otherwise it hides the
                // composer before calling onPost with "post" and the text; a null onPost still
                // hides it.
                String str3 = (String) composerInput.getValue();
                if (str3 != null) {
                    composerVisible.setValue(Boolean.FALSE);
                    if (onPost != null) {
                        onPost.invoke("post", str3);
                    }
                }
                return Unit.INSTANCE;
            case 3:
                MutableState originalUrl = (MutableState) this.target;
                Context context3 = (Context) this.argument;
                String str4 = (String) this.extra;
                // Variant 3 ignores a null URL. Otherwise it copies the link and shows the extra
                // string as a toast, where duration 0 is Toast.LENGTH_SHORT.
                String url = (String) originalUrl.getValue();
                if (url != null) {
                    ShareHelper.copyShareLink(context3, url);
                    Toast.makeText(context3, (CharSequence) str4, 0).show();
                }
                return Unit.INSTANCE;
            case 4:
                MutableState showCopyDialog$delegate2 = (MutableState) this.target;
                MutableState title$delege = (MutableState) this.argument;
                MutableState desc$delegate = (MutableState) this.extra;
                // Variant 4 hides the dialog and resets both title and description to empty
                // strings, not null.
                showCopyDialog$delegate2.setValue(Boolean.FALSE);
                title$delege.setValue("");
                desc$delegate.setValue("");
                return Unit.INSTANCE;
            case 5:
                CommunityModerationViewModel viewModel = (CommunityModerationViewModel) this.target;
                String postId = (String) this.extra;
                MutableState rejectConfirmId$delegate = (MutableState) this.argument;
                // The pending rejection id is cleared before rejectPost runs, so the confirmation
                // state is already reset if the call throws.
                rejectConfirmId$delegate.setValue(null);
                viewModel.rejectPost(postId);
                return Unit.INSTANCE;
            default:
                // Any variant other than 0 to 5 lands here. A user with a null id is passed on as
                // an empty string, and the pending role action id is cleared first.
                CommunityPeopleViewModel vm = (CommunityPeopleViewModel) this.target;
                User user = (User) this.argument;
                MutableState roleActionUserId$delegate = (MutableState) this.extra;
                roleActionUserId$delegate.setValue(null);
                String id = user.getId();
                if (id == null) {
                    id = "";
                }
                vm.applyRoleAction(id);
                return Unit.INSTANCE;
        }
    }
}
