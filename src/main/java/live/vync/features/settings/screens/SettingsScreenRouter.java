/*
 * Maps screenId to one of many fixed composable slot functions, so a single Function2 type can
 * fill title, icon, button, trailing and content slots. These slots belong to several settings
 * sections, the shorts comments sheet and the verification badge. invoke unpacks the Composer and
 * the int change flags, passes both unchanged to the static function chosen by screenId, and
 * returns its result. The only state is the final screenId, so an instance always renders the same
 * slot.
 */
package live.vync.features.settings.screens;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.vync.features.video.components.ShortsCommentsSheetSingletons;
import live.vync.features.verification.screens.VerificationComponentsKt;

public final class SettingsScreenRouter implements Function2 {
    public final int screenId;

    /**
     * Values 0 to 28 each select one target. Any other value, including negatives, falls to the
     * default, placeholderContent.
     */
    public SettingsScreenRouter(int i) {
        this.screenId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.screenId;
        Composer composer = (Composer) obj;
        // This int holds Compose change flags. It is not read here, only forwarded.
        int intValue = ((Number) obj2).intValue();
        switch (i) {
            // Ids 0 to 3 cover the general screen content, a label, and the confirm and dismiss
            // buttons.
            case 0:
                return SettingsScreenContent.content(composer, intValue);
            case 1:
                return RowScopeLabels.labelContent(composer, intValue);
            case 2:
                return RowScopeButtons.confirmButton(composer, intValue);
            case 3:
                return RowScopeButtons.dismissButton(composer, intValue);
            // Ids 4 to 16 cover the account, lazy card, notification and trailing-content slots.
            // The ids are fixed only by this switch, so renumbering a case changes what every
            // existing caller of that id shows.
            case 4:
                return AccountSettingsSection.titleContent(composer, intValue);
            case 5:
                return AccountSettingsSection.textContent(composer, intValue);
            case 6:
                return AccountSettingsSection.iconContent(composer, intValue);
            case 7:
                return LazyItemCards.headlineContent(composer, intValue);
            case 8:
                return LazyItemCards.supportingContent(composer, intValue);
            case 9:
                return LazyItemCards.leadingContent(composer, intValue);
            case 10:
                return NotificationSettingsSection.titleContent(composer, intValue);
            case 11:
                return NotificationSettingsSection.iconContent(composer, intValue);
            case 12:
                return RowScopeTrailing.trailingContent(composer, intValue);
            case 13:
                return RowScopeTrailing.trailingIcon(composer, intValue);
            case 14:
                return RowScopeTrailing.trailingText(composer, intValue);
            case 15:
                return RowScopeTrailing.trailingBadge(composer, intValue);
            case 16:
                return RowScopeTrailing.trailingButton(composer, intValue);
            // Ids 17 to 22 serve the playback and device settings sections.
            case 17:
                return PlaybackSettingsSection.titleContent(composer, intValue);
            case 18:
                return PlaybackSettingsSection.navigationIcon(composer, intValue);
            case 19:
                return PlaybackSettingsSection.headerContent(composer, intValue);
            case 20:
                return PlaybackSettingsSection.footerContent(composer, intValue);
            case 21:
                return DeviceSettingsSection.titleContent(composer, intValue);
            case 22:
                return DeviceSettingsSection.navigationIcon(composer, intValue);
            // Id 23 and ids 24 to 28 reach outside the settings package, to the verification badge
            // and the shorts comments sheet.
            case 23:
                return VerificationComponentsKt.badgeContent(composer, intValue);
            case 24:
                return ShortsCommentsSheetSingletons.titleContent(composer, intValue);
            case 25:
                return ShortsCommentsSheetSingletons.closeIcon(composer, intValue);
            case 26:
                return ShortsCommentsSheetSingletons.sendIcon(composer, intValue);
            case 27:
                return ShortsCommentsSheetSingletons.headerContent(composer, intValue);
            case 28:
                return ShortsCommentsSheetSingletons.emptyContent(composer, intValue);
            // An unmatched id renders the comments sheet placeholder instead of throwing.
            default:
                return ShortsCommentsSheetSingletons.placeholderContent(composer, intValue);
        }
    }
}
