/*
 * Packs many two-argument callbacks into one Function2 class, choosing the body by the integer
 * fixed at construction. Most cases treat the arguments as a Composer and a boxed Integer, forward
 * them to a content function in the editor or home features, and return whatever that function
 * returns. Case 13 differs: it takes an index and a Feed and returns the feed's id. Any classId
 * not matched by cases 0 to 28 falls to the organism card body.
 */
package live.vync.features.editor;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.vync.features.editor.cinema.animation.AnimationComposables;
import live.vync.features.editor.components.EditorComposables;
import live.vync.features.home.components.HomeCardComposables;
import live.vync.features.home.components.HomeComposables;
import live.vync.features.home.components.atoms.ExpirationDatePickerComposables;
import live.vync.features.home.components.atoms.RevealOverlayCloseIcon;
import live.vync.features.home.components.atoms.ScheduleDatePickerSingletons;
import live.vync.features.home.components.bottomsheets.BottomSheetComponents;
import live.vync.features.home.components.bottomsheets.FabItemsBottomSheetKt;
import live.vync.features.home.components.bottomsheets.FeedCommunitySelectorComposables;
import live.vync.features.home.components.mediapicker.MediaPickerComposables;
import live.vync.features.home.components.organisms.FeedContentCreatorComposables;
import live.vync.features.home.components.organisms.OrganismCardComponents;
import live.vync.features.home.components.organisms.ReportBottomSheetComposables;
import live.social.features.home.models.Feed;

public final class ComposableIndexLambda implements Function2 {
/**
 * Selects which branch invoke runs; it is fixed for the life of the instance, so one instance
 * always stands for the same callback.
 */
public final int classId;
public ComposableIndexLambda(int i) {
    this.classId = i;
}

/**
 * The Composer and Integer casts run before the callee, so arguments of the wrong type throw
 * ClassCastException here rather than inside the called function.
 */
@Override
public final Object invoke(Object obj, Object obj2) {
    switch (classId) {
        case 0:
            // Cases 0 to 5 forward to EditorScreenComposables, each to a different function.
            return EditorScreenComposables.editorTopBar((Composer) obj, (Integer) obj2);
        case 1:
            return EditorScreenComposables.editorBottomBar((Composer) obj, (Integer) obj2);
        case 2:
            return EditorScreenComposables.editorToolbar((Composer) obj, (Integer) obj2);
        case 3:
            return EditorScreenComposables.editorPreview((Composer) obj, (Integer) obj2);
        case 4:
            return EditorScreenComposables.editorControls((Composer) obj, (Integer) obj2);
        case 5:
            return EditorScreenComposables.editorOverlay((Composer) obj, (Integer) obj2);
        case 6:
            // Cases 6 and 7 go to the animation composables: 6 to the keyframe editor, 7 to the
            // timeline.
            return AnimationComposables.keyframeEditor((Composer) obj, (Integer) obj2);
        case 7:
            return AnimationComposables.animationTimeline((Composer) obj, (Integer) obj2);
        case 8:
            return EditorComposables.editorContent((Composer) obj, (Integer) obj2);
        case 9:
            // Case 9 is home content; 10 to 12 are the three pieces of a home card, with footer on
            // 10 and header on 11, so the numbers do not follow top-to-bottom order.
            return HomeComposables.homeContent((Composer) obj, (Integer) obj2);
        case 10:
            return HomeCardComposables.homeCardFooter((Composer) obj, (Integer) obj2);
        case 11:
            return HomeCardComposables.homeCardHeader((Composer) obj, (Integer) obj2);
        case 12:
            return HomeCardComposables.homeCardBody((Composer) obj, (Integer) obj2);
        case 13:
            // list key: (index, feed) -> feed id
            ((Integer) obj).intValue();
            // The first argument is unboxed before the id is read, so a null index throws
            // NullPointerException; the result is the feed's id alone.
            return ((Feed) obj2).getId();
        case 14:
            // Cases 14 to 16 cover the date picker atoms and the reveal overlay close icon.
            return ExpirationDatePickerComposables.placeholderText((Composer) obj, (Integer) obj2);
        case 15:
            return RevealOverlayCloseIcon.content((Composer) obj, (Integer) obj2);
        case 16:
            return ScheduleDatePickerSingletons.notScheduledLabel((Composer) obj, (Integer) obj2);
        case 17:
            // Cases 17 to 21 are bottom sheet sections and the icons of the FAB sheet, community
            // selector and media picker.
            return BottomSheetComponents.bottomSheetHeader((Composer) obj, (Integer) obj2);
        case 18:
            return BottomSheetComponents.bottomSheetContent((Composer) obj, (Integer) obj2);
        case 19:
            return FabItemsBottomSheetKt.renderCloseIcon((Composer) obj, (Integer) obj2);
        case 20:
            return FeedCommunitySelectorComposables.backIcon((Composer) obj, (Integer) obj2);
        case 21:
            return MediaPickerComposables.closeIconContent((Composer) obj, (Integer) obj2);
        case 22:
            // Cases 22 to 26 belong to the content creator and the report bottom sheet.
            return FeedContentCreatorComposables.aiComposeIconContent((Composer) obj, (Integer) obj2);
        case 23:
            return FeedContentCreatorComposables.removeQuoteIconContent((Composer) obj, (Integer) obj2);
        case 24:
            return ReportBottomSheetComposables.backIconContent((Composer) obj, (Integer) obj2);
        case 25:
            return ReportBottomSheetComposables.closeIconContent((Composer) obj, (Integer) obj2);
        case 26:
            return ReportBottomSheetComposables.placeholderTextContent((Composer) obj, (Integer) obj2);
        case 27:
            return OrganismCardComponents.organismCardHeader((Composer) obj, (Integer) obj2);
        case 28:
            return OrganismCardComponents.organismCardFooter((Composer) obj, (Integer) obj2);
        // Only the header and footer have explicit cases; the body is the default, so it serves
        // classId 29 and also any unmatched value such as -1 or 40.
        default:
            return OrganismCardComponents.organismCardBody((Composer) obj, (Integer) obj2);
    }
}
}
