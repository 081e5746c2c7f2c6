package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Rect;

import app.settings.ui.NotificationToggleComponent;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.core.account.AccountRecord;
import live.vync.features.account.AccountSwitcherComposables;
import live.social.features.cylara.CylaRaDraft;
import live.vync.features.cylara.components.molecules.CylaRaControlBarKt;
import live.vync.features.cylara.game.ui.table.CardSpotlightOverlayKt;
import live.vync.features.cylara.game.ui.table.SpotlightKind;
import live.vync.features.cylara.screens.CylaRaScreenWrapperKt;
import live.vync.features.cylara.watch.WatchTheatreControlsKt;
import live.vync.features.messaging.components.atoms.MessageBubbleKt;
import live.vync.features.messaging.components.molecules.SwipeToReplyContainerKt;

import app.config2.ConfigUpdate;
import app.config2.PostTypeBottomBarKt;

import app.chat.model.BubbleAlignment;

import live.vync.features.editor.cinema.CinemaTool;
import live.vync.features.editor.cinema.EditorModeBarKt;

import navigation.SettingsNavigator;

/**
 * Two-argument composable callback that stores the arguments of one of eleven composable calls and
 * replays them when given a Composer and an Integer. Every constructor fills the same fields: g, n
 * and c hold the typed objects, b and d the two flags, and e and f two int flag values. The
 * selector decides how invoke casts g, n and c. Two constructors take the selector as a parameter,
 * so their callers must pass an index whose case expects the objects they supply.
 */
public final class m_2 implements Function2 {
   // selects which body invoke runs
   public final int a;
   public final int e;
   public final Object g;
   public final Object c;
   public final boolean b;
   public final boolean d;
   public final Object n;
   public final int f;

   /**
    * Case 2 and the default case read this layout: first is the leading object, second the
    * Function0 and third the Modifier. The index chosen must therefore match the type of first.
    */
   public m_2(Object first, boolean flagOne, boolean flagTwo, Function0 second, Modifier third, int changedFlags, int extraFlags, int index) {
      this.a = index;
      this.g = first;
      this.b = flagOne;
      this.d = flagTwo;
      this.n = second;
      this.c = third;
      this.e = changedFlags;
      this.f = extraFlags;
   }

   /**
    * Selector 1 stores the second flag in d even though it is the fifth argument. Case 1 then
    * passes it after the Modifier.
    */
   public m_2(String first, boolean flagOne, Function1 second, Modifier third, boolean flagTwo, int changedFlags, int extraFlags) {
      this.a = 1;
      this.g = first;
      this.b = flagOne;
      this.n = second;
      this.c = third;
      this.d = flagTwo;
      this.e = changedFlags;
      this.f = extraFlags;
   }

   /**
    * Selector 5 puts the CylaRaDraft in n and the navigator in c, the reverse of their argument
    * positions. Case 5 reads them back by field.
    */
   public m_2(String first, boolean flagOne, SettingsNavigator third, boolean flagTwo, CylaRaDraft second, int changedFlags, int extraFlags) {
      this.a = 5;
      this.g = first;
      this.b = flagOne;
      this.c = third;
      this.d = flagTwo;
      this.n = second;
      this.e = changedFlags;
      this.f = extraFlags;
   }

   /**
    * Selector 6 keeps the Integer in c, the field that most other cases cast to a Modifier.
    */
   public m_2(Function0 first, boolean flagOne, boolean flagTwo, Integer third, Function2 second, int changedFlags, int extraFlags) {
      this.a = 6;
      this.g = first;
      this.b = flagOne;
      this.d = flagTwo;
      this.c = third;
      this.n = second;
      this.e = changedFlags;
      this.f = extraFlags;
   }

   public m_2(SpotlightKind first, Rect second, boolean flagOne, boolean flagTwo, Modifier third, int changedFlags, int extraFlags) {
      this.a = 4;
      this.g = first;
      this.n = second;
      this.b = flagOne;
      this.d = flagTwo;
      this.c = third;
      this.e = changedFlags;
      this.f = extraFlags;
   }

   public m_2(CinemaTool first, boolean flagOne, Function0 second, boolean flagTwo, Modifier third, int changedFlags, int extraFlags) {
      this.a = 7;
      this.g = first;
      this.b = flagOne;
      this.n = second;
      this.d = flagTwo;
      this.c = third;
      this.e = changedFlags;
      this.f = extraFlags;
   }

   /**
    * Selector 0 puts the state in g and the content lambda in n. Case 0 forwards the two flags on
    * either side of the state.
    */
   public m_2(boolean flagOne, BasicTooltipState first, boolean flagTwo, Modifier third, Function2 second, int changedFlags, int extraFlags) {
      this.a = 0;
      this.b = flagOne;
      this.g = first;
      this.d = flagTwo;
      this.c = third;
      this.n = second;
      this.e = changedFlags;
      this.f = extraFlags;
   }

   /**
    * Cases 8 and 9 read this layout. They cast first to BubbleAlignment or Function0 and second to
    * Function3 or Function2, so the index must match the objects passed.
    */
   public m_2(boolean flagOne, boolean flagTwo, Object first, Modifier third, Function second, int changedFlags, int extraFlags, int index) {
      this.a = index;
      this.b = flagOne;
      this.d = flagTwo;
      this.g = first;
      this.c = third;
      this.n = second;
      this.e = changedFlags;
      this.f = extraFlags;
   }

   /**
    * Selector 3 stores the two Strings in g and c. The leading int becomes e and the second int
    * becomes f.
    */
   public m_2(int changedFlags, int extraFlags, String first, String third, Function0 second, boolean flagOne, boolean flagTwo) {
      this.a = 3;
      this.e = changedFlags;
      this.g = first;
      this.c = third;
      this.b = flagOne;
      this.d = flagTwo;
      this.n = second;
      this.f = extraFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch (this.a) {
         case 0: {
            BasicTooltipState state = (BasicTooltipState)this.g;
            Modifier modifier = (Modifier)this.c;
            Function2 content = (Function2)this.n;
            // Passes the stored e and f before the Composer and the incoming changed value, so
            // this target receives both sets of flags.
            return BasicTooltipKt.g(this.b, state, this.d, modifier, content, this.e, this.f, (Composer)composer, (Integer)changed);
         }
         case 1: {
            String text = (String)this.g;
            Function1 onChange = (Function1)this.n;
            Modifier modifier = (Modifier)this.c;
            // The stored e is ORed with 1 and then passed through
            // RecomposeScopeImplKt.updateChangedFlags, so bit 0 is set in the value handed on; for
            // example, e of 6 becomes 7 before that call. The incoming changed value is not used.
            NotificationToggleComponent.NotificationToggle(text, this.b, onChange, modifier, this.d, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.e | 1), this.f);
            // The target's result is not returned; Unit.INSTANCE is returned instead, as in cases
            // 4, 5, 8 and 9.
            return Unit.INSTANCE;
         }
         case 2: {
            AccountRecord account = (AccountRecord)this.g;
            Function0 onClick = (Function0)this.n;
            Modifier modifier = (Modifier)this.c;
            // Passes e and f as stored, without the bit-0 change, and ignores changed.
            return AccountSwitcherComposables.accountRowEntry(account, this.b, this.d, onClick, modifier, (Composer)composer, this.e, this.f);
         }
         case 3: {
            int changedFlags = this.e;
            int extraFlags = this.f;
            String primaryText = (String)this.g;
            String secondaryText = (String)this.c;
            Function0 onClick = (Function0)this.n;
            // The argument order differs from the field order. e comes first, f comes after the
            // Composer, and changed is not passed.
            return CylaRaControlBarKt.bigControlWithFlags(changedFlags, primaryText, secondaryText, this.b, this.d, onClick, (Composer)composer, extraFlags);
         }
         case 4: {
            SpotlightKind kind = (SpotlightKind)this.g;
            Rect bounds = (Rect)this.n;
            Modifier modifier = (Modifier)this.c;
            // Applies the same bit-0 change as case 1, so an e of 0 becomes 1.
            CardSpotlightOverlayKt.CardSpotlightOverlay(kind, bounds, this.b, this.d, modifier, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.e | 1), this.f);
            return Unit.INSTANCE;
         }
         case 5: {
            CylaRaDraft room = (CylaRaDraft)this.n;
            SettingsNavigator navigator = (SettingsNavigator)this.c;
            // The String in g is cast inside the call itself. As in case 1, the incoming changed
            // value is unused.
            CylaRaScreenWrapperKt.CylaRaScreenWrapper((String)this.g, this.b, navigator, this.d, room, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.e | 1), this.f);
            return Unit.INSTANCE;
         }
         case 6: {
            Function0 onClick = (Function0)this.g;
            Integer value = (Integer)this.c;
            Function2 content = (Function2)this.n;
            // Only the selector-6 constructor stores an Integer in c, so only this case casts c
            // that way.
            return WatchTheatreControlsKt.TheatreCircleRestart(onClick, this.b, this.d, value, content, (Composer)composer, this.e, this.f);
         }
         case 7: {
            CinemaTool tool = (CinemaTool)this.g;
            Function0 onClick = (Function0)this.n;
            Modifier modifier = (Modifier)this.c;
            // Reads the same field layout as case 2 and the default case. e and f are forwarded
            // unchanged, and changed is ignored.
            return EditorModeBarKt.restartModePill(tool, this.b, onClick, this.d, modifier, (Composer)composer, this.e, this.f);
         }
         case 8: {
            BubbleAlignment alignment = (BubbleAlignment)this.g;
            Modifier modifier = (Modifier)this.c;
            Function3 content = (Function3)this.n;
            // Case 8 expects g to hold a BubbleAlignment and n a Function3, so it must be built
            // through the general constructor that takes the flags first.
            MessageBubbleKt.MessageBubbleContent(this.b, this.d, alignment, modifier, content, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.e | 1), this.f);
            return Unit.INSTANCE;
         }
         case 9: {
            Function0 onReply = (Function0)this.g;
            Modifier modifier = (Modifier)this.c;
            Function2 content = (Function2)this.n;
            // Unlike cases 3 and 7, this case reads the Function0 from g rather than n. It applies
            // the same bit-0 change to e before the call.
            SwipeToReplyContainerKt.SwipeToReplyContainer(this.b, this.d, onReply, modifier, content, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.e | 1), this.f);
            return Unit.INSTANCE;
         }
         default: {
            ConfigUpdate update = (ConfigUpdate)this.g;
            Function0 onClick = (Function0)this.n;
            Modifier modifier = (Modifier)this.c;
            // Any selector outside 0 to 9 lands here. An unexpected index from a general
            // constructor casts g to ConfigUpdate and throws ClassCastException if g holds
            // something else.
            return PostTypeBottomBarKt.PostTypeButton2(update, this.b, this.d, onClick, modifier, (Composer)composer, this.e, this.f);
         }
      }
   }
}
