/*
 * Packs up to three captured values into untyped slots and, on invoke, casts them together with
 * the four call arguments to the types one of seven content functions expects. Kinds 0, 3, 4 and 5
 * are navigation destination bodies receiving an AnimatedContentScope and NavBackStackEntry, kinds
 * 1 and 2 are pager pages receiving a PagerScope and page index, and the default renders a video
 * player given two Function2 arguments. Correct behaviour rests on each value being stored in the
 * slot its kind's case reads.
 */
package live.vync.features.auth.navigation;

import android.content.Context;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import live.vync.features.auth.AuthViewModel;
import live.vync.features.communities.components.discovery.FeaturedCommunityCarouselKt;
import live.vync.features.home.screens.ImageViewerScreenKt;
import live.vync.features.home.video.SingleYouTubePlayer;
import live.vync.features.main.navigation.MainTabNavigatorKt;

import androidx.navigation.NavHostController;
import androidx.navigation.NavBackStackEntry;

public final class ScreenContentSwitch implements Function4 {
   // Selects which content the call is dispatched to and how the captured values are read.
   public final int kind;
   /**
    * Slots whose meaning depends on kind, for example primary is a List for kinds 1 and 2 but a
    * PaddingValues for kind 4.
    */
   public final Object primary;
   public final Object secondary;
   public final Object tertiary;

   /**
    * Accepts any kind and any objects; a slot holding the wrong type only fails, with
    * ClassCastException, when invoke reaches that case.
    */
   public ScreenContentSwitch(Object primary, Object secondary, Object tertiary, int kind) {
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
      this.tertiary = tertiary;
   }

   /**
    * Always kind 5. Slots are assigned by name, not by parameter position: the NavHostController goes to
    * secondary and the Function0 to primary, matching how case 5 reads them.
    */
   public ScreenContentSwitch(NavHostController secondary, Function0 primary, MutableState tertiary) {
      this.kind = 5;
      this.secondary = secondary;
      this.primary = primary;
      this.tertiary = tertiary;
   }

   /**
    * Always kind 3. The String goes to tertiary and the NavHostController to secondary, matching how case 3
    * reads them.
    */
   public ScreenContentSwitch(Context primary, String tertiary, NavHostController secondary) {
      this.kind = 3;
      this.primary = primary;
      this.tertiary = tertiary;
      this.secondary = secondary;
   }

   /**
    * The last argument is cast to Integer and passed on, and for kinds 1 and 2 p2 is also an
    * Integer, the page index.
    */
   @Override
   public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
      switch(this.kind) {
         case 0:
            return AuthNavigatorKt.authViewModelDestination((Function0)this.primary, (NavHostController)this.secondary, (AuthViewModel)this.tertiary, (AnimatedContentScope)p1, (NavBackStackEntry)p2, (Composer)p3, (Integer)p4);
         // Kinds 1 and 2 share one shape: a List plus two more captured values, then the pager
         // scope and page index.
         case 1:
            return FeaturedCommunityCarouselKt.featuredCommunityPage((List)this.primary, (Function1)this.secondary, (Function1)this.tertiary, (PagerScope)p1, (Integer)p2, (Composer)p3, (Integer)p4);
         case 2:
            return ImageViewerScreenKt.imageViewerPage((List)this.primary, (MutableState)this.secondary, (MutableState)this.tertiary, (PagerScope)p1, (Integer)p2, (Composer)p3, (Integer)p4);
         case 3:
            return MainTabNavigatorKt.renderContextDestination((Context)this.primary, (String)this.tertiary, (NavHostController)this.secondary, (AnimatedContentScope)p1, (NavBackStackEntry)p2, (Composer)p3, (Integer)p4);
         case 4:
            return MainTabNavigatorKt.renderPaddedDestination((PaddingValues)this.primary, (NavHostController)this.secondary, (State)this.tertiary, (AnimatedContentScope)p1, (NavBackStackEntry)p2, (Composer)p3, (Integer)p4);
         case 5:
            return MainTabNavigatorKt.renderStatefulDestination((NavHostController)this.secondary, (Function0)this.primary, (MutableState)this.tertiary, (AnimatedContentScope)p1, (NavBackStackEntry)p2, (Composer)p3, (Integer)p4);
         // Kind 6 and any unlisted value land here, where p1 and p2 must be Function2 values
         // rather than a scope and back-stack entry.
         default:
            return MainTabNavigatorKt.renderYouTubePlayerContent((SingleYouTubePlayer)this.primary, (Function1)this.secondary, (State)this.tertiary, (Function2)p1, (Function2)p2, (Composer)p3, (Integer)p4);
      }
   }
}
