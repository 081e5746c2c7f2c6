/*
 * Two-argument function that holds one target object and a kind number from 0 upward. It casts the
 * target to the type its kind needs, and calls into screen code or view models. Kinds 2, 6, 9 and
 * the default pass both arguments as Strings to a method and return Unit. Kinds 0, 1, 3, 4, 5, 7
 * and 8 treat the arguments as a Composer and an Integer, and return what the screen function
 * returns.
 */
package live.vync.features.rewards.v2.history;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.rewards.v2.promote.PromoteScreenKt;
import live.vync.features.search.viewmodel.SearchViewModel;
import live.vync.features.settings.api.TwoFactorSetupResponse;
import live.vync.features.settings.screens.ActiveSessionsScreenKt;
import live.vync.features.settings.screens.TimeManagementScreenKt;
import live.vync.features.settings.screens.TrustedDevicesScreenKt;
import live.vync.features.settings.screens.TwoFactorEnrollWizardScreenKt;
import live.vync.features.settings.viewmodel.ActiveSessionsViewModel;
import live.vync.features.settings.viewmodel.TrustedDevicesViewModel;
import live.vync.features.settings.viewmodel.TwoFactorDisableViewModel;
import live.vync.features.settings.viewmodel.TwoFactorRegenerateViewModel;
import live.vync.features.settings.viewmodel.Outcome;

import app.rewards.model.PromotionApp;
import app.rewards.model.HistoryQuery;

import communities.adapter.FeedViewHolder;

// Shared two-argument lambda; the kind selects which captured target is invoked.
public final class HistoryLambdaDispatcher implements Function2 {
   /**
    * Chosen once at construction. Any value other than 0 to 9 falls through to the FeedViewHolder
    * case.
    */
   public final int kind;
   /**
    * Despite its name, this holds the captured target and not a method. Its run-time type must
    * match the kind, or the cast throws ClassCastException.
    */
   public final Object invoke;

   /**
    * The target comes before the kind here, which is the reverse of the field order.
    */
   public HistoryLambdaDispatcher(Object target, int kind) {
      this.kind = kind;
      this.invoke = target;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      // A mismatch between kind and target, or between the kind and the argument types, fails at
      // the cast rather than being ignored.
      switch (this.kind) {
         case 0:
            return HistoryScreenKt.filterChipLabel((HistoryQuery)this.invoke, (Composer)first, (Integer)second);
         case 1:
            return PromoteScreenKt.pickerChipLabel((PromotionApp)this.invoke, (Composer)first, (Integer)second);
         // The language is read from the default Locale on every call, so a locale change takes
         // effect at the next call.
         case 2:
            ((SearchViewModel)this.invoke).translateSearchFeed((String)first, (String)second, Locale.getDefault().getLanguage());
            return Unit.INSTANCE;
         case 3:
            return ActiveSessionsScreenKt.logoutAllButton((ActiveSessionsViewModel)this.invoke, (Composer)first, (Integer)second);
         case 4:
            return TimeManagementScreenKt.hourlyChartContent((Outcome)this.invoke, (Composer)first, (Integer)second);
         case 5:
            return TrustedDevicesScreenKt.recomposeRetryButton((TrustedDevicesViewModel)this.invoke, (Composer)first, (Integer)second);
         case 6:
            ((TwoFactorDisableViewModel)this.invoke).disable((String)first, (String)second);
            return Unit.INSTANCE;
         case 7:
            return TwoFactorEnrollWizardScreenKt.renderQrImage((Bitmap)this.invoke, (Composer)first, (Integer)second);
         case 8:
            return TwoFactorEnrollWizardScreenKt.renderSecretText((TwoFactorSetupResponse)this.invoke, (Composer)first, (Integer)second);
         case 9:
            ((TwoFactorRegenerateViewModel)this.invoke).regenerate((String)first, (String)second);
            return Unit.INSTANCE;
         // Every unlisted kind, including negative values, lands here and forwards both Strings to
         // the holder's onOptionsClick.
         default:
            ((FeedViewHolder)this.invoke).onOptionsClick.invoke((String)first, (String)second);
            return Unit.INSTANCE;
      }
   }
}
