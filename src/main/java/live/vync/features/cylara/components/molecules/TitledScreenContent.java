/*
 * Holds one title string and an index that selects which of 25 targets a call is sent to. For
 * every index except 22, invoke treats its first argument as the Composer and its second as the
 * changed int, and passes the title last to a text- or label-rendering helper. Index 22 is
 * different: it reads an int and a GiftingRankDto and returns a string key instead of rendering
 * anything. Any index outside 0 to 23 falls to AppTopBarKt.titleContent.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.game.ludo.ui.LudoLobbyScreenKt;
import live.vync.features.cylara.game.ui.lobby.LobbyScreenKt;
import live.vync.features.cylara.watch.WatchTheatreControlsKt;
import live.vync.features.auth.components.AuthTextFieldKt;
import live.vync.features.auth.screens.LoginScreenKt;
import live.vync.features.communities.components.CommunityFormComponents;
import live.vync.features.communities.components.CommunityOverviewTabKt;
import live.vync.features.communities.screens.CommunitySearchScreenKt;
import live.vync.features.home.components.bottomsheets.DiscussionBottomSheetKt;
import live.vync.features.home.screens.ThreadScreenKt;
import live.vync.features.livestream.battle.ui.BattleRoomHeaderKt;
import live.vync.features.messaging.background.ChatBackgroundSheetKt;
import live.vync.features.messaging.polls.CreatePollSheetKt;
import live.vync.features.messaging.screens.ChatComposerBanners;
import live.vync.features.profile.components.DateOfBirthPickerKt;
import live.vync.features.profile.components.EditFieldFormKt;
import live.vync.features.settings.screens.ActiveSessionsScreenKt;
import live.vync.features.settings.screens.PlaybackSettingsScreenKt;
import live.vync.features.settings.screens.TrustedDevicesScreenKt;
import live.vync.features.wallet.api.GiftingRankDto;
import live.vync.features.wallet.gifts.SpeakingStylesRowKt;
import ui.AppTopBarKt;

public final class TitledScreenContent implements Function2 {
    /**
     * The value 0 to 23 selects an explicit case. Any other value, negative ones included, reaches
     * the default branch.
     */
    public final int index;
    public final String title;

    /**
     * Only stores its arguments. The title is forwarded unchanged to whichever target the index
     * selects.
     */
    public TitledScreenContent(String title, int index) {
        this.index = index;
        this.title = title;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // How the two arguments are interpreted depends on the index, so each creator must pair an
        // index with a caller that passes matching types.
        switch (this.index) {
            case 0:
                // Each helper takes the composer and changed int first and the title last, which
                // is the reverse of where this object keeps the title.
                return EndHostedRoomDialogKt.renderBodyText((Composer) first, ((Number) second).intValue(), this.title);
            case 1:
                return LudoLobbyScreenKt.kickConfirmTitle((Composer) first, ((Number) second).intValue(), this.title);
            case 2:
                return LobbyScreenKt.lobbyLabel((Composer) first, ((Number) second).intValue(), this.title);
            case 3:
                return WatchTheatreControlsKt.MoreMenuItemLabel((Composer) first, ((Number) second).intValue(), this.title);
            case 4:
                return AuthTextFieldKt.renderPlaceholder((Composer) first, ((Number) second).intValue(), this.title);
            case 5:
                return LoginScreenKt.loginLabel((Composer) first, ((Number) second).intValue(), this.title);
            case 6:
                return CommunityFormComponents.fieldPlaceholderContent((Composer) first, ((Number) second).intValue(), this.title);
            case 7:
                // Indexes 6 and 7 call two different placeholder methods on the same class, so
                // they cannot share an index.
                return CommunityFormComponents.editorPlaceholderContent((Composer) first, ((Number) second).intValue(), this.title);
            case 8:
                return CommunityOverviewTabKt.purposePanel((Composer) first, ((Number) second).intValue(), this.title);
            case 9:
                return CommunitySearchScreenKt.renderSearchHint((Composer) first, ((Number) second).intValue(), this.title);
            case 10:
                return DiscussionBottomSheetKt.invokeChipLabel((Composer) first, ((Number) second).intValue(), this.title);
            case 11:
                return ThreadScreenKt.blockConfirmTitle((Composer) first, ((Number) second).intValue(), this.title);
            case 12:
                return BattleRoomHeaderKt.DropdownItemText((Composer) first, ((Number) second).intValue(), this.title);
            case 13:
                return ChatBackgroundSheetKt.updateDefaultTileContent((Composer) first, ((Number) second).intValue(), this.title);
            case 14:
                return CreatePollSheetKt.showOptionCounter((Composer) first, ((Number) second).intValue(), this.title);
            case 15:
                return ChatComposerBanners.MessageRequestBlockTitle((Composer) first, ((Number) second).intValue(), this.title);
            case 16:
                return DateOfBirthPickerKt.showDateText((Composer) first, ((Number) second).intValue(), this.title);
            case 17:
                // Indexes 17 and 18 likewise call two separate methods of EditFieldFormKt, one for
                // the label and one for the hint.
                return EditFieldFormKt.ProfileTextFieldLabel((Composer) first, ((Number) second).intValue(), this.title);
            case 18:
                return EditFieldFormKt.ProfileTextFieldHint((Composer) first, ((Number) second).intValue(), this.title);
            case 19:
                return ActiveSessionsScreenKt.buttonLabel((Composer) first, ((Number) second).intValue(), this.title);
            case 20:
                return PlaybackSettingsScreenKt.resolutionDialogTitle((Composer) first, ((Number) second).intValue(), this.title);
            case 21:
                return TrustedDevicesScreenKt.recomposeTitleText((Composer) first, ((Number) second).intValue(), this.title);
            case 22:
                // list key: "<title>-<user id>"
                ((Number) first).intValue();
                // The first argument is unboxed only for its cast. For example, a title of "gifts"
                // and a user id of 42 produce "gifts-42". A second argument that is not a
                // GiftingRankDto throws ClassCastException.
                return this.title + "-" + ((GiftingRankDto) second).getUser().getId();
            case 23:
                // Index 23 returns to the composer-first argument pattern used by the other
                // rendering cases.
                return SpeakingStylesRowKt.speakingStyleAvatar((Composer) first, ((Number) second).intValue(), this.title);
            default:
                // This is the fallback for every unmatched index. It renders the title through the
                // app top bar helper.
                return AppTopBarKt.titleContent((Composer) first, ((Number) second).intValue(), this.title);
        }
    }
}
