/*
 * Reacts either to a list of picked media or to a link string, with the behaviour fixed by
 * caseIndex. Case 0 clears the loading state and looks only at the first MediaFile; it stores that
 * file's Uri and raises the image flag when the file passes the image test, and otherwise shows a
 * toast. Every other case passes the link to LinkUtils.checkLinkSecurity together with a
 * StateSetterFunction that wraps the same three states, and each case uses a different handler
 * index.
 */
package live.vync.features.profile.screens;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import live.vync.core.media.MediaFile;
import live.vync.core.media.MediaType2;
import live.vync.core.utils.LinkUtils;

public final class AvatarPickerCallback implements Function1 {
    /**
     * Value 0 selects the media-list branch, and 1, 2, 3 and every other value select link
     * branches that differ only in the StateSetterFunction index, which is 1, 0, 6 and 7
     * respectively.
     */
    public final int caseIndex;
    public final Context context;
    public final MutableState loadingState;
    public final MutableState uriState;
    public final MutableState imageFlag;

    public AvatarPickerCallback(Context context, MutableState loadingState, MutableState uriState, MutableState imageFlag, int caseIndex) {
        this.caseIndex = caseIndex;
        this.context = context;
        this.loadingState = loadingState;
        this.uriState = uriState;
        this.imageFlag = imageFlag;
    }

    @Override
    public final Object invoke(Object result) {
        switch (caseIndex) {
            case 0:
                {
                    Context context = this.context;
                    MutableState uriState = this.uriState;
                    MutableState imageFlag = this.imageFlag;
                    List list = (List) result;
                    Boolean falseValue = Boolean.FALSE;
                    // Loading is cleared before any check, so it also ends when the list is empty
                    // or the file is rejected.
                    loadingState.setValue(falseValue);
                    // Only the first picked item counts; an empty list gives null, and the branch
                    // then does nothing more.
                    MediaFile file = (MediaFile) CollectionsKt.firstOrNull(list);
                    if (file != null) {
                        try {
                            Uri uri = file.uri;
                            String type = context.getContentResolver().getType(uri);
                            // The && binds tighter than ||, so this reads as (MIME type known and
                            // matched against "image/") or the MediaFile itself is tagged IMAGE. A
                            // null MIME type therefore still passes when the file type is IMAGE.
                            if (type != null && StringsKt.d0(type, "image/") || file.type == MediaType2.IMAGE) {
                                uriState.setValue(uri);
                                imageFlag.setValue(Boolean.TRUE);
                            } else {
                                Toast.makeText(context, "Only images are supported for profile avatars", 0).show();
                            }
                        } catch (Exception ex) {
                            Toast.makeText(context, "Failed to load image", 0).show();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    String link = (String) result;
                    LinkUtils linkUtils = LinkUtils.INSTANCE;
                    // The handler receives the same three states, and what it does with them
                    // depends on the index passed last.
                    StateSetterFunction handler = new StateSetterFunction(loadingState, uriState, imageFlag, 1);
                    linkUtils.checkLinkSecurity(this.context, link, handler);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    String link = (String) result;
                    LinkUtils linkUtils = LinkUtils.INSTANCE;
                    StateSetterFunction handler = new StateSetterFunction(loadingState, uriState, imageFlag, 0);
                    linkUtils.checkLinkSecurity(this.context, link, handler);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    String link = (String) result;
                    LinkUtils linkUtils = LinkUtils.INSTANCE;
                    StateSetterFunction handler = new StateSetterFunction(loadingState, uriState, imageFlag, 6);
                    linkUtils.checkLinkSecurity(this.context, link, handler);
                    return Unit.INSTANCE;
                }
            default:
                {
                    String link = (String) result;
                    LinkUtils linkUtils = LinkUtils.INSTANCE;
                    StateSetterFunction handler = new StateSetterFunction(loadingState, uriState, imageFlag, 7);
                    linkUtils.checkLinkSecurity(this.context, link, handler);
                    return Unit.INSTANCE;
                }
        }
    }
}
