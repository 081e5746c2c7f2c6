/*
 * Stores a composable's arguments and flag bits so the same call can be repeated later with a new
 * Composer. kind picks one of nine targets: the events, poll, shared-content and password screens,
 * two gift tabs, a nav host and a room card. Each typed constructor fixes kind and places its
 * arguments in the five slots in its own order. invoke reads them back in the order the target
 * needs, so both sides must change together.
 */
package live.vync.features.messaging.events;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import live.social.features.messaging.models.Poll;
import live.vync.features.messaging.polls.PollCardKt;
import live.vync.features.messaging.shared.SharedContentScreenKt;
import live.vync.features.messaging.shared.SharedContentViewModel;
import live.vync.features.settings.screens.PasswordSecurityScreenKt;
import live.vync.features.settings.viewmodel.PasswordSecurityViewModel;
import live.vync.features.wallet.gifts.GiftCatalog;
import live.vync.features.wallet.gifts.LevelTabState;
import live.vync.features.wallet.gifts.LevelTabKt;
import live.vync.features.wallet.gifts.MyGiftingTabKt;

import app.content.RoomCardModel;
import livestream.atoms.ChipLabel;
import livestream.atoms.TrendingRoomCardKt;

import navigation.HostNavigator;
import navigation.SettingsNavigator;
import navhost.NavHostComposables;

// Recomposition callback shared by several composables; `kind` selects which one is re-invoked
// with the stored arguments.
public final class EventsScreenContent implements Function2 {
  /**
   * Kinds 0 to 7 each have a case; every other value, including the 8 set by the room-card
   * constructor, runs the default branch.
   */
  public final int kind;

  /**
   * Each case passes changedBits | 1 through updateChangedFlags, so bit 0 is always set on the
   * repeated call; e.g. a stored 0b100 goes in as 0b101 before the update.
   */
  public final int changedBits;
  /**
   * Passed to the target unchanged.
   */
  public final int defaultBits;
  /**
   * The five slots hold arguments of different types for each kind. A wrong type for the chosen
   * kind only shows up as a ClassCastException when invoke runs.
   */
  public final Object firstArg;
  public final Object secondArg;
  public final Object thirdArg;
  public final Object fourthArg;
  public final Object fifthArg;

  @Override
  public final Object invoke(Object composerObj, Object changedObj) {
    switch (kind) {
      case 0: {
        String EventsScreen = (String) this.firstArg;
        Function0 state = (Function0) this.secondArg;
        Function1 ScreenScaffold = (Function1) this.thirdArg;
        Function1 RenderBody = (Function1) this.fourthArg;
        EventsViewModel Composable = (EventsViewModel) this.fifthArg;
        Composer $composer = (Composer) composerObj;
        int $changed = (Integer) changedObj;
        // Slots are read in natural order here, first to fifth, matching the generic constructor.
        EventsScreenKt.EventsScreen(EventsScreen, state, ScreenScaffold, RenderBody, Composable, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
        return Unit.INSTANCE;
      }
      case 1: {
        // The Poll comes from fourthArg and the invalidation callback from secondArg, mirroring
        // how the Poll constructor stores them.
        Poll PollCard = (Poll) this.fourthArg;
        String token = (String) this.firstArg;
        Function1 onClick = (Function1) this.thirdArg;
        Function0 onInvalidate = (Function0) this.secondArg;
        Modifier modifier = (Modifier) this.fifthArg;
        Composer $composer = (Composer) composerObj;
        int $changed = (Integer) changedObj;
        PollCardKt.PollCard(PollCard, token, onClick, onInvalidate, modifier, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
        return Unit.INSTANCE;
      }
      case 2: {
        String webSessions = (String) this.firstArg;
        Function0 state = (Function0) this.secondArg;
        Function1 onSelect = (Function1) this.thirdArg;
        Function4 Screen = (Function4) this.fourthArg;
        SharedContentViewModel $this$with = (SharedContentViewModel) this.fifthArg;
        Composer $composer = (Composer) composerObj;
        int $changed = (Integer) changedObj;
        SharedContentScreenKt.SharedContentScreen(webSessions, state, onSelect, Screen, $this$with, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
        return Unit.INSTANCE;
      }
      case 3: {
        String conversationId = (String) this.firstArg;
        String label = (String) this.secondArg;
        Long timestamp = (Long) this.thirdArg;
        Shape text = (Shape) this.fourthArg;
        Modifier modifier = (Modifier) this.fifthArg;
        Composer $composer = (Composer) composerObj;
        int $changed = (Integer) changedObj;
        // Unlike the other cases, this one returns what renderSharedItem returns instead of Unit.
        return SharedContentScreenKt.renderSharedItem(conversationId, label, timestamp, text, modifier, $composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), defaultBits);
      }
      case 4: {
        SettingsNavigator settingsNavigator = (SettingsNavigator) firstArg;
        Function0 onTrustedDevicesClick = (Function0) secondArg;
        Function0 onAuditExportClick = (Function0) thirdArg;
        Function0 onBack = (Function0) fourthArg;
        PasswordSecurityViewModel viewModel = (PasswordSecurityViewModel) fifthArg;
        Composer composer = (Composer) composerObj;
        int $changed = (Integer) changedObj;
        PasswordSecurityScreenKt.PasswordSecurityScreen(
                settingsNavigator, onTrustedDevicesClick, onAuditExportClick, onBack, viewModel,
                composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), defaultBits);
        return Unit.INSTANCE;
      }
      case 5: {
        LevelTabState giftTabState = (LevelTabState) firstArg;
        Function0 onBack = (Function0) secondArg;
        // The Modifier kept in fifthArg is passed third, because the LevelTabState constructor
        // stores its Modifier there.
        Modifier composer = (Modifier) fifthArg;
        Function1 onReload = (Function1) thirdArg;
        Function1 onToast = (Function1) fourthArg;
        Composer composer2 = (Composer) composerObj;
        int $changed = (Integer) changedObj;
        LevelTabKt.LevelTab(
                giftTabState, onBack, composer, onReload, onToast, composer2,
                RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), defaultBits);
        return Unit.INSTANCE;
      }
      case 6: {
        GiftCatalog giftCatalog = (GiftCatalog) firstArg;
        Function0 onBack = (Function0) secondArg;
        Function0 onRemoteClick = (Function0) fourthArg;
        Function1 onRemoteFullScreen = (Function1) thirdArg;
        Modifier onRemoteActiveChange = (Modifier) fifthArg;
        Composer composer = (Composer) composerObj;
        int $changed = (Integer) changedObj;
        // The Function0 in fourthArg goes third and the Function1 in thirdArg goes fourth,
        // matching the GiftCatalog constructor.
        MyGiftingTabKt.MyGiftingTab(
                giftCatalog, onBack, onRemoteClick, onRemoteFullScreen, onRemoteActiveChange,
                composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), defaultBits);
        return Unit.INSTANCE;
      }
      case 7: {
        // The navigator sits in secondArg but is passed first, with the start destination from
        // firstArg second, as the HostNavigator constructor stores them.
        HostNavigator it = (HostNavigator) this.secondArg;
        String startDestination = (String) this.firstArg;
        Modifier modifier = (Modifier) this.fourthArg;
        String start = (String) this.fifthArg;
        Function1 builder = (Function1) this.thirdArg;
        Composer composer = (Composer) composerObj;
        int $changed = (Integer) changedObj;
        NavHostComposables.NavHost(
                it, startDestination, modifier, start, builder, composer,
                RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), defaultBits);
        return Unit.INSTANCE;
      }
      default: {
        RoomCardModel inputs = (RoomCardModel) firstArg;
        ChipLabel chipLabel = (ChipLabel) thirdArg;
        Function0 disabled = (Function0) secondArg;
        Modifier action = (Modifier) fourthArg;
        Function2 composer = (Function2) fifthArg;
        Composer swatch = (Composer) composerObj;
        int $changed = (Integer) changedObj;
        // The ChipLabel from thirdArg is passed second and the Function0 from secondArg third,
        // matching the RoomCardModel constructor.
        TrendingRoomCardKt.RoomCard(
                inputs, chipLabel, disabled, action, composer, swatch,
                RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), defaultBits);
        return Unit.INSTANCE;
      }
    }
  }

  /**
   * Sets kind 1 and spreads the poll-card arguments over the slots out of declaration order; case
   * 1 relies on this exact layout.
   */
  public EventsScreenContent(
      Poll PollCard, String token, Function1 onClick, Function0 onInvalidate, Modifier modifier, int changedBits, int defaultBits) {
    this.kind = 1;
    this.fourthArg = PollCard;
    this.firstArg = token;
    this.thirdArg = onClick;
    this.secondArg = onInvalidate;
    this.fifthArg = modifier;
    this.changedBits = changedBits;
    this.defaultBits = defaultBits;
  }

  /**
   * Generic form: the caller supplies kind and must put each argument in the slot its case reads,
   * e.g. for kind 0 a String first and the EventsViewModel fifth.
   */
  public EventsScreenContent(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, Object fifthArg, int changedBits, int defaultBits, int kind) {
    this.kind = kind;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
    this.thirdArg = thirdArg;
    this.fourthArg = fourthArg;
    this.fifthArg = fifthArg;
    this.changedBits = changedBits;
    this.defaultBits = defaultBits;
  }

  /**
   * Sets kind 5. The two trailing ints become changedBits and defaultBits, the Modifier goes to
   * fifthArg, and the two Function1 values fill thirdArg and fourthArg.
   */
  public EventsScreenContent(
      LevelTabState state, Function0 viewModel, Modifier onBack, Function1 changedBits,
      Function1 defaultBits, int targetUserId, int username) {
    this.kind = 5;
    this.firstArg = state;
    this.secondArg = viewModel;
    this.thirdArg = changedBits;
    this.fourthArg = defaultBits;
    this.fifthArg = onBack;
    this.changedBits = targetUserId;
    this.defaultBits = username;
  }

  /**
   * Sets kind 6, storing the Function0 third parameter in fourthArg and the Function1 in thirdArg.
   */
  public EventsScreenContent(
      GiftCatalog giftCatalog, Function0 onBack, Function0 onRemoteFullScreen,
      Function1 onRemoteActiveChange,
      Modifier modifier, int changedBits, int defaultBits) {
    this.kind = 6;
    this.firstArg = giftCatalog;
    this.secondArg = onBack;
    this.fourthArg = onRemoteFullScreen;
    this.thirdArg = onRemoteActiveChange;
    this.fifthArg = modifier;
    this.changedBits = changedBits;
    this.defaultBits = defaultBits;
  }

  /**
   * Sets kind 7 with the navigator in secondArg and the start destination in firstArg.
   */
  public EventsScreenContent(
      HostNavigator it, String startDestination, Modifier modifier, String start,
      Function1 builder, int changedBits, int defaultBits) {
    this.kind = 7;
    this.secondArg = it;
    this.firstArg = startDestination;
    this.fourthArg = modifier;
    this.fifthArg = start;
    this.thirdArg = builder;
    this.changedBits = changedBits;
    this.defaultBits = defaultBits;
  }

  /**
   * Sets kind 8, which invoke handles in its default branch as the room card.
   */
  public EventsScreenContent(
      RoomCardModel chipLabel, ChipLabel disabled, Function0 action, Modifier composer, Function2 swatch,
      int changedBits, int defaultBits) {
    this.kind = 8;
    this.firstArg = chipLabel;
    this.thirdArg = disabled;
    this.secondArg = action;
    this.fourthArg = composer;
    this.fifthArg = swatch;
    this.changedBits = changedBits;
    this.defaultBits = defaultBits;
  }
}
