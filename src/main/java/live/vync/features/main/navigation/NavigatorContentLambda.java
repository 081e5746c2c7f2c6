/*
 * A Function4 whose behavior is fixed when it is built: the caller passes a NavHostController and
 * an id, and each later invoke call branches on that id. Both fields are final, so an instance
 * never changes its body or its navigator. The composable ids cast their arguments and return
 * whatever the called MainTabNavigatorKt or ChatNavigationKt function returns. The document_viewer
 * ids call navigate on the navigator themselves and return Unit. Because the interface is raw,
 * every argument arrives as Object, so callers must pass runtime types that match the id.
 */
package live.vync.features.main.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import app.hashtag.nav.UriEncoder;
import live.vync.features.messaging.activity.ChatNavigationKt;

/**
 * One Function4 class stands in for many four-argument lambdas that share a navigator. Each
 * instance runs a single body, chosen by the id given at construction. Ids 0 to 24 render
 * MainTabNavigatorKt content, and 25 and 26 build a document_viewer route. Ids 27 and 28 run
 * ChatNavigationKt bodies, and so does every other id. The switch ends in default, so an id above
 * 28 or below 0 does not fail; it silently runs openAllowedContent.
 */
public final class NavigatorContentLambda implements Function4 {
    // Selects which lambda body invoke() runs.
    public final int id;
    /**
     * Captured once and handed to every body, so all screens and routes from one instance go
     * through the same navigator.
     */
    public final androidx.navigation.NavHostController navigator;

    /**
     * The id is stored as given, with no range check; the switch default decides what an
     * unexpected value does.
     */
    public NavigatorContentLambda(androidx.navigation.NavHostController navigator, int id) {
        // Neither value is checked; a null navigator is stored as is and is dereferenced only when
        // a body uses it, for example by the navigate call of ids 25 and 26.
        this.id = id;
        this.navigator = navigator;
    }

    /**
     * Function4 is implemented raw, so all four parameters and the result are Object. A type
     * mistake at the call site is not a compile error here; it surfaces only as a cast failure
     * inside the chosen case.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Ids 25 and 26 differ from the rest in both argument types and result: they take Strings
        // and a Long and return Unit instead of a callee's result.
        switch (this.id) {
            // Each case declares its own numbered locals because all case labels share the single
            // block scope of the switch. Reusing a name such as it in two cases would be a
            // duplicate declaration.
            case 0:
                // A wrong argument type throws ClassCastException here, before the navigator or
                // any callee is touched.
                AnimatedContentScope animatedComposable = (AnimatedContentScope) obj;
                // The back-stack entry is forwarded untouched; this class reads nothing from it.
                androidx.navigation.NavBackStackEntry it = (androidx.navigation.NavBackStackEntry) obj2;
                // The Composer and the trailing int fill the slots Compose supplies to composable
                // functions. The int carries change flags, so both are forwarded exactly as
                // received.
                Composer composer = (Composer) obj3;
                // The int goes through unchanged with the Composer. The composable cases below
                // repeat this four-cast pattern and differ only in the function they call.
                int intValue = (Integer) obj4;
                // The callee gets the navigator first and then the four arguments in their
                // original order. Its return value goes back to the caller unchanged.
                return MainTabNavigatorKt.renderAboutRoute(this.navigator, animatedComposable, it, composer, intValue);
            // Ids 1 to 24 repeat id 0 exactly except for the callee, so a change to the cast
            // pattern has to be made in each of them.
            case 1:
                AnimatedContentScope animatedComposable2 = (AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry it2 = (androidx.navigation.NavBackStackEntry) obj2;
                Composer composer2 = (Composer) obj3;
                // Unboxing throws NullPointerException if obj4 is null, here and in every
                // composable case.
                int intValue2 = (Integer) obj4;
                return MainTabNavigatorKt.renderActivityRoute(this.navigator, animatedComposable2, it2, composer2, intValue2);
            // Reached only when the id is exactly 2. No case can fall into the next, because every
            // branch ends in return.
            case 2:
                AnimatedContentScope animatedComposable3 = (AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry it3 = (androidx.navigation.NavBackStackEntry) obj2;
                Composer composer3 = (Composer) obj3;
                int intValue3 = (Integer) obj4;
                return MainTabNavigatorKt.renderBlockedUsersRoute(this.navigator, animatedComposable3, it3, composer3, intValue3);
            // A case added without a return would fall through and also run the body of the case
            // below it.
            case 3:
                AnimatedContentScope animatedComposable4 = (AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry it4 = (androidx.navigation.NavBackStackEntry) obj2;
                Composer composer4 = (Composer) obj3;
                int intValue4 = (Integer) obj4;
                return MainTabNavigatorKt.renderContactSupportRoute(this.navigator, animatedComposable4, it4, composer4, intValue4);
            // A null obj, obj2 or obj3 passes its cast unchecked; only the callee can reject it.
            case 4:
                AnimatedContentScope animatedComposable5 = (AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry it5 = (androidx.navigation.NavBackStackEntry) obj2;
                Composer composer5 = (Composer) obj3;
                int intValue5 = (Integer) obj4;
                return MainTabNavigatorKt.renderLanguageSettingsRoute(this.navigator, animatedComposable5, it5, composer5, intValue5);
            // obj4 must be an Integer. A Long or Short in that slot fails the cast even when its
            // value fits in an int.
            case 5:
                AnimatedContentScope animatedComposable6 = (AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry it6 = (androidx.navigation.NavBackStackEntry) obj2;
                Composer composer6 = (Composer) obj3;
                int intValue6 = (Integer) obj4;
                return MainTabNavigatorKt.renderNotificationPreferenceRoute(this.navigator, animatedComposable6, it6, composer6, intValue6);
            // Callers choose a body only by this int, so renumbering a case silently changes what
            // every existing instance with that id shows.
            case 6:
                AnimatedContentScope animatedComposable7 = (AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry it7 = (androidx.navigation.NavBackStackEntry) obj2;
                Composer composer7 = (Composer) obj3;
                int intValue7 = (Integer) obj4;
                return MainTabNavigatorKt.renderPlaybackSettingsRoute(this.navigator, animatedComposable7, it7, composer7, intValue7);
            case 7:
                AnimatedContentScope animatedComposable8 = (AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry it8 = (androidx.navigation.NavBackStackEntry) obj2;
                Composer composer8 = (Composer) obj3;
                int intValue8 = (Integer) obj4;
                // The navigator handed on is the field, not an argument, so the screen reached
                // here navigates with the controller given at construction.
                return MainTabNavigatorKt.renderPrivacyRoute(this.navigator, animatedComposable8, it8, composer8, intValue8);
            case 8:
                AnimatedContentScope animatedComposable9 = (AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry it9 = (androidx.navigation.NavBackStackEntry) obj2;
                Composer composer9 = (Composer) obj3;
                int intValue9 = (Integer) obj4;
                return MainTabNavigatorKt.renderThemeSettingsRoute(this.navigator, animatedComposable9, it9, composer9, intValue9);
            case 9:
                AnimatedContentScope animatedComposable10 = (AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry it10 = (androidx.navigation.NavBackStackEntry) obj2;
                Composer composer10 = (Composer) obj3;
                int intValue10 = (Integer) obj4;
                return MainTabNavigatorKt.renderTranslationLanguageRoute(this.navigator, animatedComposable10, it10, composer10, intValue10);
            // Id 10 follows the same cast order as id 0: scope, entry, Composer, then the boxed
            // int.
            case 10:
                AnimatedContentScope animatedComposable11 = (AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry it11 = (androidx.navigation.NavBackStackEntry) obj2;
                Composer composer11 = (Composer) obj3;
                int intValue11 = (Integer) obj4;
                return MainTabNavigatorKt.renderMyCommentsRoute(this.navigator, animatedComposable11, it11, composer11, intValue11);
            case 11:
                AnimatedContentScope animatedComposable12 = (AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry it12 = (androidx.navigation.NavBackStackEntry) obj2;
                Composer composer12 = (Composer) obj3;
                int intValue12 = (Integer) obj4;
                return MainTabNavigatorKt.renderChangePasswordRoute(this.navigator, animatedComposable12, it12, composer12, intValue12);
            case 12:
                AnimatedContentScope animatedComposable13 = (AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry it13 = (androidx.navigation.NavBackStackEntry) obj2;
                Composer composer13 = (Composer) obj3;
                int intValue13 = (Integer) obj4;
                return MainTabNavigatorKt.renderVerificationCategoryRoute(this.navigator, animatedComposable13, it13, composer13, intValue13);
            // Ids 12, 13 and 14 are three separate cases with separate callees, even though their
            // callee names share a prefix.
            case 13:
                AnimatedContentScope animatedComposable14 = (AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry it14 = (androidx.navigation.NavBackStackEntry) obj2;
                Composer composer14 = (Composer) obj3;
                int intValue14 = (Integer) obj4;
                return MainTabNavigatorKt.renderVerificationTypeRoute(this.navigator, animatedComposable14, it14, composer14, intValue14);
            case 14:
                AnimatedContentScope animatedComposable15 = (AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry it15 = (androidx.navigation.NavBackStackEntry) obj2;
                Composer composer15 = (Composer) obj3;
                int intValue15 = (Integer) obj4;
                return MainTabNavigatorKt.renderVerificationStatusRoute(this.navigator, animatedComposable15, it15, composer15, intValue15);
            case 15:
                AnimatedContentScope animatedComposable16 = (AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry it16 = (androidx.navigation.NavBackStackEntry) obj2;
                Composer composer16 = (Composer) obj3;
                int intValue16 = (Integer) obj4;
                return MainTabNavigatorKt.renderDeleteAccountRoute(this.navigator, animatedComposable16, it16, composer16, intValue16);
            case 16:
                AnimatedContentScope animatedComposable17 = (AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry it17 = (androidx.navigation.NavBackStackEntry) obj2;
                Composer composer17 = (Composer) obj3;
                int intValue17 = (Integer) obj4;
                // As in every composable case, no state of this instance changes during the call,
                // so repeated invocations behave identically.
                return MainTabNavigatorKt.renderTimeManagementRoute(this.navigator, animatedComposable17, it17, composer17, intValue17);
            case 17:
                AnimatedContentScope animatedComposable18 = (AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry it18 = (androidx.navigation.NavBackStackEntry) obj2;
                Composer composer18 = (Composer) obj3;
                int intValue18 = (Integer) obj4;
                return MainTabNavigatorKt.renderThoughtsSuggestionsRoute(this.navigator, animatedComposable18, it18, composer18, intValue18);
            case 18:
                AnimatedContentScope animatedComposable19 = (AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry it19 = (androidx.navigation.NavBackStackEntry) obj2;
                Composer composer19 = (Composer) obj3;
                int intValue19 = (Integer) obj4;
                return MainTabNavigatorKt.renderHelpCenterRoute(this.navigator, animatedComposable19, it19, composer19, intValue19);
            case 19:
                AnimatedContentScope animatedComposable20 = (AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry it20 = (androidx.navigation.NavBackStackEntry) obj2;
                Composer composer20 = (Composer) obj3;
                int intValue20 = (Integer) obj4;
                return MainTabNavigatorKt.renderFaqRoute(this.navigator, animatedComposable20, it20, composer20, intValue20);
            // Id 20 forwards obj4 as an int. A boxed Integer of, say, 6 reaches the callee as the
            // plain value 6.
            case 20:
                AnimatedContentScope animatedComposable21 = (AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry it21 = (androidx.navigation.NavBackStackEntry) obj2;
                Composer composer21 = (Composer) obj3;
                int intValue21 = (Integer) obj4;
                return MainTabNavigatorKt.renderInviteEarnRoute(this.navigator, animatedComposable21, it21, composer21, intValue21);
            case 21:
                AnimatedContentScope animatedComposable22 = (AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry it22 = (androidx.navigation.NavBackStackEntry) obj2;
                Composer composer22 = (Composer) obj3;
                int intValue22 = (Integer) obj4;
                return MainTabNavigatorKt.renderTwofaStatusRoute(this.navigator, animatedComposable22, it22, composer22, intValue22);
            case 22:
                AnimatedContentScope animatedComposable23 = (AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry it23 = (androidx.navigation.NavBackStackEntry) obj2;
                Composer composer23 = (Composer) obj3;
                int intValue23 = (Integer) obj4;
                return MainTabNavigatorKt.renderAboutAppRoute(this.navigator, animatedComposable23, it23, composer23, intValue23);
            case 23:
                AnimatedContentScope animatedComposable24 = (AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry it24 = (androidx.navigation.NavBackStackEntry) obj2;
                Composer composer24 = (Composer) obj3;
                int intValue24 = (Integer) obj4;
                return MainTabNavigatorKt.renderAccountPrivacyRoute(this.navigator, animatedComposable24, it24, composer24, intValue24);
            // Id 24 is the last MainTabNavigatorKt composable. Ids 25 and up take other argument
            // types, so an id used with the wrong argument shape fails at its casts.
            case 24:
                AnimatedContentScope animatedComposable25 = (AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry it25 = (androidx.navigation.NavBackStackEntry) obj2;
                Composer composer25 = (Composer) obj3;
                int intValue25 = (Integer) obj4;
                return MainTabNavigatorKt.renderFontSettingsRoute(this.navigator, animatedComposable25, it25, composer25, intValue25);
            case 25:
                // Here the first three arguments are Strings and the fourth is a nullable Long,
                // not the Compose arguments used by the other cases.
                String url = (String) obj;
                // A null name passes the cast and is handed to encodeParam as null.
                String name = (String) obj2;
                String mime = (String) obj3;
                // The Long cast rejects an Integer, so a caller passing 2048 as an int throws
                // ClassCastException instead of navigating.
                Long size = (Long) obj4;
                // The three strings each pass through UriEncoder.encodeParam before concatenation,
                // in the fixed order url, name, mime, size. The size is appended as a plain
                // number, and null becomes 0: a null size ends the route with "&size=0", and a
                // size of 2048 ends it with "&size=2048".
                this.navigator.navigate("document_viewer?url=" + UriEncoder.encodeParam(url) + "&name=" + UriEncoder.encodeParam(name) + "&mime=" + UriEncoder.encodeParam(mime) + "&size=" + (size != null ? size.longValue() : 0L));
                // The route has already been handed to navigate. Unit is returned because this
                // branch renders nothing and has no callee result to pass back.
                return Unit.INSTANCE;
            // Builds the same route as id 25 from the same four arguments, so both ids give
            // identical strings for identical input; a change to the query format has to be made
            // in both places.
            case 26:
                // Same casts and null handling as id 25: a null size also becomes 0 here.
                String url2 = (String) obj;
                String name2 = (String) obj2;
                String mime2 = (String) obj3;
                Long size2 = (Long) obj4;
                // This concatenation is a separate copy, not a shared helper, so it must be kept
                // character-for-character equal to id 25's.
                this.navigator.navigate("document_viewer?url=" + UriEncoder.encodeParam(url2) + "&name=" + UriEncoder.encodeParam(name2) + "&mime=" + UriEncoder.encodeParam(mime2) + "&size=" + (size2 != null ? size2.longValue() : 0L));
                return Unit.INSTANCE;
            // From here on, bodies call ChatNavigationKt instead of MainTabNavigatorKt, with the
            // same four-argument composable signature and casts.
            case 27:
                // Ids 27, 28 and the default cast exactly as the MainTabNavigatorKt cases do, so
                // the same ClassCastException and unboxing rules apply.
                AnimatedContentScope animatedComposable26 = (AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry it26 = (androidx.navigation.NavBackStackEntry) obj2;
                Composer composer26 = (Composer) obj3;
                int intValue26 = (Integer) obj4;
                // The navigator is still passed as the first argument, ahead of the four forwarded
                // values.
                return ChatNavigationKt.openPinnedMessages(this.navigator, animatedComposable26, it26, composer26, intValue26);
            case 28:
                AnimatedContentScope animatedComposable27 = (AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry it27 = (androidx.navigation.NavBackStackEntry) obj2;
                Composer composer27 = (Composer) obj3;
                int intValue27 = (Integer) obj4;
                return ChatNavigationKt.openPolls(this.navigator, animatedComposable27, it27, composer27, intValue27);
            // Reached by id 29 and by any id not listed above, including negative ones.
            default:
                // A new id needs its own case above this one; otherwise it lands here and calls
                // openAllowedContent.
                AnimatedContentScope animatedComposable28 = (AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry it28 = (androidx.navigation.NavBackStackEntry) obj2;
                Composer composer28 = (Composer) obj3;
                int intValue28 = (Integer) obj4;
                return ChatNavigationKt.openAllowedContent(this.navigator, animatedComposable28, it28, composer28, intValue28);
        }
    }
}
