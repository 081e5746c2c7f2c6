/*
 * Packages one of seventeen deferred UI actions behind a no-argument callback: the type code picks
 * a branch in invoke, and the three untyped slots hold whatever that branch casts them to. The
 * branches cover date-picker confirmation, poll votes, form submits, notification selection, a
 * grid paging check, filter and search clicks, link opening, call teardown, certificate-list
 * preparation and emoji-variation fetches. Most branches return Unit, but type 7 returns a Boolean
 * and type 14 returns a list of X509 certificates, so a caller must know which type it built. A
 * wrong slot type fails with ClassCastException only when invoke runs.
 */
package live.vync.features.messaging.components.molecules;

import timber.log.Timber;
import android.app.NotificationManager;
import android.content.Context;
import android.telecom.Connection;
import android.telecom.DisconnectCause;

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.material3.DatePickerState;
import androidx.compose.material3.DateRangePickerState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.views.GiphyGridView;
import com.giphy.sdk.ui.views.dialogview.GiphyDialogView;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import live.vync.core.utils.LinkUtils;
import live.vync.features.calling.CallActivity;
import live.vync.features.calling.service.CallConnectionService;
import live.social.features.messaging.models.Poll;
import live.social.features.messaging.models.PollOption;
import live.vync.features.messaging.viewmodel.SearchDateRange;
import live.vync.features.notifications.NotificationItem;
import live.vync.features.profile.components.ProfileMediaFilter;
import live.vync.features.search.models.SearchResultItem;
import live.vync.features.livestream.gift.GiphyOverlayHolder;

import livekit.org.webrtc.x1_2;

import app.compose.ActivityCallback;


import debug.DebugLog;

import gifapi.GifApiClient;

import okhttp3.CertificatePinner;
import okhttp3.internal.tls.CertificateChainCleaner;

import gifpicker.GifSelection;

public final class DeferredAction implements Function0 {
    /**
     * Read only in invoke; 0 to 15 pick a case, and any other value, negatives included, takes the
     * default dialog-view branch.
     */
    public final int type;

    /**
     * Holds the callback, state or view that the branch acts on; each case lists the type it casts
     * this slot to.
     */
    public final Object first;

    public final Object second;
    public final Object third;

    /**
     * Slots come first and the type comes last. All slots are Object, so swapped arguments compile
     * and fail only at the casts in invoke.
     */
    public DeferredAction(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Takes the type first and narrows the third slot to String; the slots end up in the same
     * fields as in the other constructor.
     */
    public DeferredAction(int type, Object first, Object second, String third) {
        this.type = type;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    /**
     * Fixes type 11 and places the string in third, the launcher in first and the state in second,
     * matching the casts in case 11.
     */
    public DeferredAction(String value, ActivityCallback launcher, MutableState state) {
        this.type = 11;
        this.third = value;
        this.first = launcher;
        this.second = state;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                Function4 function4 = (Function4) this.first;
                HelpCenterScreenUpdater helpCenterScreenUpdater = (HelpCenterScreenUpdater) this.second;
                // Calls the four-argument callback with the updater's primary value, then the
                // string from the third slot, then its secondary and extra values, in that order.
                function4.invoke(helpCenterScreenUpdater.primaryValue, (String) this.third, helpCenterScreenUpdater.secondaryValue, helpCenterScreenUpdater.extraValue);
                return Unit.INSTANCE;
            case 1:
                DateRangePickerState dateRangePickerState = (DateRangePickerState) this.first;
                Function1 onRangeSelected = (Function1) this.second;
                Object obj = this.third;
                Long selectedStartDateMillis = dateRangePickerState.getSelectedStartDateMillis();
                // Selected millis are turned into calendar days at UTC, so the day does not shift
                // with the device's time zone; a null selection stays null.
                LocalDate startDate = selectedStartDateMillis != null ? Instant.ofEpochMilli(selectedStartDateMillis.longValue()).atZone(ZoneOffset.UTC).toLocalDate() : null;
                Long selectedEndDateMillis = dateRangePickerState.getSelectedEndDateMillis();
                LocalDate endDate = selectedEndDateMillis != null ? Instant.ofEpochMilli(selectedEndDateMillis.longValue()).atZone(ZoneOffset.UTC).toLocalDate() : null;
                // A range without an end date ends on its start date
                if (endDate == null) {
                    endDate = startDate;
                }
                // With no start date nothing is reported, but the third slot's flag is still set
                // to false afterwards, so confirming always closes the dialog.
                if (startDate != null && endDate != null) {
                    onRangeSelected.invoke(new SearchDateRange(startDate, endDate));
                }
                ((MutableState) obj).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                DatePickerState datePickerState = (DatePickerState) this.first;
                MutableState selectedDateState = (MutableState) this.second;
                MutableState pickerVisible = (MutableState) this.third;
                Number selectedDateMillis = datePickerState.getSelectedDateMillis();
                // The chosen day replaces the state only when a date is selected, and the picker
                // is hidden either way; the days are read at UTC as in case 1.
                if (selectedDateMillis != null) {
                    selectedDateState.setValue(Instant.ofEpochMilli(selectedDateMillis.longValue()).atZone(ZoneId.of("UTC")).toLocalDate());
                }
                pickerVisible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                Function2 onVote = (Function2) this.first;
                Poll poll = (Poll) this.second;
                PollOption pollOption = (PollOption) this.third;
                onVote.invoke(poll.getId(), pollOption.getId());
                return Unit.INSTANCE;
            case 4:
                Function2 onSubmit = (Function2) this.first;
                SnapshotStateList snapshotStateList = (SnapshotStateList) this.second;
                // Passes the current text from the third slot's state together with the list's
                // contents as a List.
                onSubmit.invoke((String) ((MutableState) this.third).getValue(), snapshotStateList.toList());
                return Unit.INSTANCE;
            case 5:
                Function1 onNotificationSelect = (Function1) this.first;
                NotificationItem currentItem = (NotificationItem) this.second;
                // Items are compared by reference, so an equal but separate instance counts as a
                // new selection.
                NotificationItem clickedItem = (NotificationItem) this.third;
                // Selecting the item that is already selected clears the selection
                if (currentItem == clickedItem) {
                    clickedItem = null;
                }
                onNotificationSelect.invoke(clickedItem);
                return Unit.INSTANCE;
            case 6:
                DatePickerState birthDatePickerState = (DatePickerState) this.first;
                Function1 onDateSelected = (Function1) this.second;
                MutableState dialogVisible = (MutableState) this.third;
                Number pickedDateMillis = birthDatePickerState.getSelectedDateMillis();
                if (pickedDateMillis != null) {
                    long longValue = pickedDateMillis.longValue();
                    // A date after the current moment is dropped without a callback. An accepted
                    // date is formatted as yyyy-MM-dd at UTC, and the dialog is hidden in both
                    // cases.
                    if (longValue <= System.currentTimeMillis()) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                        String format = simpleDateFormat.format(new Date(longValue));
                        onDateSelected.invoke(format);
                    }
                }
                dialogVisible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                LazyGridState lazyGridState = (LazyGridState) this.first;
                List items = (List) this.second;
                List loadedItems = (List) this.third;
                LazyGridItemInfo lazyGridItemInfo = (LazyGridItemInfo) CollectionsKt.lastOrNull(lazyGridState.getLayoutInfo().getVisibleItemsInfo());
                // With nothing visible the index falls back to 0. Emptiness is checked on items
                // but the threshold uses loadedItems: with 20 loaded, index 15 gives true and
                // index 14 gives false.
                int index = lazyGridItemInfo != null ? lazyGridItemInfo.getIndex() : 0;
                // True once the last visible item is within five of the end of a non-empty list
                return Boolean.valueOf(!items.isEmpty() && index >= loadedItems.size() - 5);
            case 8:
                Function1 onFilterSelected = (Function1) this.first;
                // The visibility flag in the third slot is cleared before the callback runs, so
                // the callback already sees it as false.
                ProfileMediaFilter profileMediaFilter = (ProfileMediaFilter) this.second;
                ((MutableState) this.third).setValue(Boolean.FALSE);
                onFilterSelected.invoke(profileMediaFilter);
                return Unit.INSTANCE;
            case 9:
                Function2 onResultClick = (Function2) this.first;
                SearchResultItem searchResultItem = (SearchResultItem) this.second;
                String query = (String) this.third;
                // Forwards the result's feed id, not the item itself, along with the query string.
                onResultClick.invoke(searchResultItem.getFeedId(), query);
                return Unit.INSTANCE;
            case 10:
                Function1 onEntrySelected = (Function1) this.first;
                // Looks up the entry at the state's current int, which must be a valid index into
                // the entries or get throws.
                onEntrySelected.invoke(((EnumEntries) this.second).get(((MutableIntState) this.third).getIntValue()));
                return Unit.INSTANCE;
            case 11:
                String str = (String) this.third;
                ((MutableState) this.second).setValue(str);
                ((ActivityCallback) this.first).launch("*/*");
                return Unit.INSTANCE;
            case 12:
                Context context = (Context) this.first;
                LinkUtils linkUtils = LinkUtils.INSTANCE;
                String link = (String) this.third;
                // Opens the link through LinkUtils' default-argument helper and then runs the
                // follow-up callback from the second slot, only after openLink returns.
                LinkUtils.openLink$default(linkUtils, context, link, null, 12);
                ((Function0) this.second).invoke();
                return Unit.INSTANCE;
            case 13:
                NotificationManager notificationManager = (NotificationManager) this.first;
                String callId = (String) this.third;
                CallActivity callActivity = (CallActivity) this.second;
                // The notification id is the call id's hashCode, so it must equal the id the call
                // notification was posted with for this cancel to remove it.
                notificationManager.cancel(callId.hashCode());
                Timber.tag("CallConnectionService");
                DebugLog.write();
                Connection connection = CallConnectionService.currentConnection;
                // Only a ringing (2) or active (4) connection is disconnected, with a local cause (2)
                if (connection != null && (connection.getState() == 4 || connection.getState() == 2)) {
                    connection.setDisconnected(new DisconnectCause(2));
                    connection.destroy();
                }
                // The shared connection reference is cleared whether or not it was disconnected.
                // callEnded is set before finish, so it is already true while the activity closes.
                CallConnectionService.currentConnection = null;
                callActivity.callEnded = true;
                callActivity.finish();
                return Unit.INSTANCE;
            case 14:
                CertificatePinner certificatePinner = (CertificatePinner) this.first;
                String hostname = (String) this.third;
                List certificates = (List) this.second;
                CertificateChainCleaner certificateChainCleaner = certificatePinner.certificateChainCleaner;
                // When a chain cleaner is set and returns a non-null list, that list replaces the
                // input; otherwise the certificates are used as given.
                if (certificateChainCleaner != null) {
                    List cleaned = certificateChainCleaner.a(hostname, certificates);
                    if (cleaned != null) {
                        certificates = cleaned;
                    }
                }
                Iterable<Certificate> iterable = (Iterable) certificates;
                // Every element is cast to X509Certificate into a new list presized from the
                // input's size, or 10 when the size is unknown; a non-X509 entry throws
                // ClassCastException.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Certificate certificate : iterable) {
                    arrayList.add((X509Certificate) certificate);
                }
                return arrayList;
            case 15:
                GiphyGridView gridView = (GiphyGridView) this.first;
                Media gridMedia = (Media) this.second;
                GifSelection gridSelection = (GifSelection) this.third;
                // Starts an emoji-variation fetch for the media id with a GiphyOverlayHolder built
                // from 11, the selection and the media, and stores the returned value on the grid
                // view.
                gridView.c = GifApiClient.getInstance().fetchEmojiVariations(gridMedia.getId(), new GiphyOverlayHolder(11, gridSelection, gridMedia));
                return Unit.INSTANCE;
            default:
                GiphyDialogView dialogView = (GiphyDialogView) this.first;
                Media dialogMedia = (Media) this.second;
                GifSelection dialogSelection = (GifSelection) this.third;
                // Does the same fetch for the dialog view, passing an x1_2 built from 14, the
                // selection, false and the media, and hands the result to the view's fetch-job
                // setter.
                dialogView.setFetchEmojiVariationsJob$giphy_ui_2_5_1_release(GifApiClient.getInstance().fetchEmojiVariations(dialogMedia.getId(), new x1_2(14, dialogSelection, false, dialogMedia)));
                return Unit.INSTANCE;
        }
    }
}
