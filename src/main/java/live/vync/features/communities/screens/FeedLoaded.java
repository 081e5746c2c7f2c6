/*
 * Packs the arguments of one of several composable calls into a single Function2, so the call can
 * be made again with the same inputs. Each constructor stores its arguments in a shared pool of
 * generically named fields and sets variant. invoke switches on variant, casts the fields back to
 * the types that constructor stored, and calls the target with the composer it receives. The first
 * argument to invoke must be a Composer; the second is ignored.
 */
package live.vync.features.communities.screens;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KClass;

import live.vync.features.communities.viewmodel.CommunityDetailViewModel;
import live.vync.features.home.viewmodel.FeedEvent;
import live.vync.features.home.viewmodel.FeedViewModel;
import live.vync.features.settings.screens.FeedListSettingsScreenKt;

// Restarts one of several composables; the variant selects which one.
public final /* synthetic */ class FeedLoaded implements Function2 {
    /**
     * 0 selects CommunityDetailScreen, 1 ProfileGroupList, 2 FeedListSettingsScreen, 3 NavHost
     * with an uncast start value, and any other value NavHost with a KClass start. The first three
     * constructors fix the variant; the last one takes it as a parameter.
     */
    public final /* synthetic */ int variant;
    /**
     * What each pooled field holds depends on variant, and the field names do not describe it. In
     * variant 0, for example, modifierArg holds the CommunityDetailViewModel and modelArg holds a
     * Function1. Read the constructor for a variant to know each field's content.
     */
    public final /* synthetic */ Object primaryArg;
    public final /* synthetic */ Object startArg;
    public final /* synthetic */ Function1 firstCallback;
    public final /* synthetic */ Function1 secondCallback;
    public final /* synthetic */ Object thirdCallback;
    public final /* synthetic */ Object innerArg;
    public final /* synthetic */ Object layoutArg;
    public final /* synthetic */ Object sideArg;
    public final /* synthetic */ Object outerArg;
    public final /* synthetic */ Object auxArg;
    public final /* synthetic */ Object modelArg;
    public final /* synthetic */ Object modifierArg;
    /**
     * changedFlags and changedFlags1 are the change masks from the original call, and
     * changedFlagsDefault is its default-argument mask, which invoke passes on unchanged.
     */
    public final /* synthetic */ int changedFlags;
    public final /* synthetic */ int changedFlags1;
    public final /* synthetic */ int changedFlagsDefault;

    public /* synthetic */ FeedLoaded(live.vync.features.profile.viewmodel.CommunitiesState profileViewModelBase, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, Function1 fourthCallback, Function1 fifthCallback, Function0 firstAction, Function0 secondAction, Function0 thirdAction, PaddingValues paddingValues, String text, Modifier modifier, int changedFlags, int changedFlags1, int changedFlagsDefault) {
        this.variant = 1;
        this.modelArg = profileViewModelBase;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.sideArg = fourthCallback;
        this.auxArg = fifthCallback;
        this.startArg = firstAction;
        this.innerArg = secondAction;
        this.outerArg = thirdAction;
        this.layoutArg = paddingValues;
        this.primaryArg = text;
        this.modifierArg = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlagsDefault = changedFlagsDefault;
    }

    /**
     * Variant 2 keeps the NavController in thirdCallback and the second Function0 in layoutArg, so
     * case 2 must cast those fields back to those types.
     */
    public /* synthetic */ FeedLoaded(String text, androidx.navigation.NavController target, FeedEvent feedEvent, String secondText, FeedViewModel feedViewModel, Function0 firstAction, Function1 firstCallback, Function1 secondCallback, String thirdText, String fourthText, Function0 secondAction, Modifier modifier, int changedFlags, int changedFlags1, int changedFlagsDefault) {
        this.variant = 2;
        this.primaryArg = text;
        this.thirdCallback = target;
        this.sideArg = feedEvent;
        this.auxArg = secondText;
        this.modelArg = feedViewModel;
        this.startArg = firstAction;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.innerArg = thirdText;
        this.outerArg = fourthText;
        this.layoutArg = secondAction;
        this.modifierArg = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlagsDefault = changedFlagsDefault;
    }

    /**
     * Variant 0 stores the view model last, in modifierArg. Case 0 reads the fields back in the
     * same order as these parameters.
     */
    public /* synthetic */ FeedLoaded(String text, Function0 firstAction, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, Function2 firstBinaryCallback, Function3 ternaryCallback, Function1 fourthCallback, Function2 secondBinaryCallback, Function1 fifthCallback, Function1 sixthCallback, CommunityDetailViewModel communityDetailViewModel, int changedFlags, int changedFlags1, int changedFlagsDefault) {
        this.variant = 0;
        this.primaryArg = text;
        this.startArg = firstAction;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.innerArg = firstBinaryCallback;
        this.layoutArg = ternaryCallback;
        this.sideArg = fourthCallback;
        this.outerArg = secondBinaryCallback;
        this.auxArg = fifthCallback;
        this.modelArg = sixthCallback;
        this.modifierArg = communityDetailViewModel;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlagsDefault = changedFlagsDefault;
    }

    /**
     * For NavHost calls the variant must be 3 or a value outside 0 to 2. Passing 0, 1 or 2 would
     * send these fields to a branch whose casts do not match them. With 3, start may be any
     * object; with any other value it must be a KClass.
     */
    public /* synthetic */ FeedLoaded(androidx.navigation.NavHostController controller, Object start, Modifier modifier, Alignment alignment, KClass routeClass, Map typeMap, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, Function1 fourthCallback, Function1 fifthCallback, Function1 sixthCallback, int changedFlags, int changedFlags1, int changedFlagsDefault, int variant) {
        this.variant = variant;
        this.primaryArg = controller;
        this.startArg = start;
        this.innerArg = modifier;
        this.outerArg = alignment;
        this.layoutArg = routeClass;
        this.modifierArg = typeMap;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.sideArg = fourthCallback;
        this.auxArg = fifthCallback;
        this.modelArg = sixthCallback;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlagsDefault = changedFlagsDefault;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                // Bit 0 is OR-ed into the first mask before updateChangedFlags, so the replayed
                // call is forced and does not skip. For example, a stored mask of 6 goes in as (6
                // | 1) = 7. The second mask gets no forced bit.
                CommunityDetailScreenKt.CommunityDetailScreen((String) primaryArg, (Function0) startArg, firstCallback, secondCallback, (Function1) thirdCallback, (Function2) innerArg, (Function3) layoutArg, (Function1) sideArg, (Function2) outerArg, (Function1) auxArg, (Function1) modelArg, (CommunityDetailViewModel) modifierArg, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(changedFlags1), changedFlagsDefault);
                return Unit.INSTANCE;
            case 1:
                // Same replay as case 0, reading the pooled fields in the order the variant 1
                // constructor filled them.
                live.vync.features.profile.components.ProfileGroupListKt.ProfileGroupList((live.vync.features.profile.viewmodel.CommunitiesState) modelArg, firstCallback, secondCallback, (Function1) thirdCallback, (Function1) sideArg, (Function1) auxArg, (Function0) startArg, (Function0) innerArg, (Function0) outerArg, (PaddingValues) layoutArg, (String) primaryArg, (Modifier) modifierArg, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(changedFlags1), changedFlagsDefault);
                return Unit.INSTANCE;
            case 2:
                // thirdCallback and layoutArg are cast to NavController and Function0 here,
                // matching the variant 2 constructor.
                FeedListSettingsScreenKt.FeedListSettingsScreen((String) primaryArg, (androidx.navigation.NavController) thirdCallback, (FeedEvent) sideArg, (String) auxArg, (FeedViewModel) modelArg, (Function0) startArg, firstCallback, secondCallback, (String) innerArg, (String) outerArg, (Function0) layoutArg, (Modifier) modifierArg, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(changedFlags1), changedFlagsDefault);
                return Unit.INSTANCE;
            case 3:
                // startArg is passed without a cast, so any start object stored by the fourth
                // constructor reaches NavHost as is.
                androidx.navigation.compose.NavHostKt.NavHost((androidx.navigation.NavHostController) primaryArg, startArg, (Modifier) innerArg, (Alignment) outerArg, (KClass) layoutArg, (Map) modifierArg, firstCallback, secondCallback, (Function1) thirdCallback, (Function1) sideArg, (Function1) auxArg, (Function1) modelArg, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(changedFlags1), changedFlagsDefault);
                return Unit.INSTANCE;
            default:
                // Reached for every variant outside 0 to 3. startArg is cast to KClass here, so a
                // start that is not a KClass fails this cast with ClassCastException.
                androidx.navigation.compose.NavHostKt.NavHost((androidx.navigation.NavHostController) primaryArg, (KClass) startArg, (Modifier) innerArg, (Alignment) outerArg, (KClass) layoutArg, (Map) modifierArg, firstCallback, secondCallback, (Function1) thirdCallback, (Function1) sideArg, (Function1) auxArg, (Function1) modelArg, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(changedFlags1), changedFlagsDefault);
                return Unit.INSTANCE;
        }
    }
}
