/*
 * Packs many small settings-screen handlers into one Function0. kind picks the action, and
 * receiver and argument hold what that action needs, cast only at call time. Most kinds call a
 * view model or callback and return Unit. Kind 10 instead returns a filtered FAQ list, so its
 * callers must use the returned value. Several kinds close a dialog by setting a Boolean
 * MutableState to false, and whether that reset comes before or after the main call differs by
 * kind.
 */
package live.vync.features.settings.screens;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;
import android.widget.Toast;

import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import coil.decode.ContextAction;
import flow.StateHolder;
import live.vync.core.settings.DeviceOptions;
import live.vync.core.settings.DeviceSettingEntry;
import live.vync.core.settings.DeviceSettingRemoval;
import live.vync.core.settings.DeviceSettingUpdate;
import live.vync.features.settings.api.MyCommentContext;
import live.vync.features.settings.models.PrivacyField;
import live.vync.features.settings.utils.FAQ;
import live.vync.features.settings.viewmodel.AboutViewModel;
import live.vync.features.settings.viewmodel.ActiveSessionsViewModel;
import live.vync.features.settings.viewmodel.BackupCodesState;
import live.vync.features.settings.viewmodel.DeviceSettingsViewModel;
import live.vync.features.settings.viewmodel.EnrollCancelAction;
import live.vync.features.settings.viewmodel.SearchHistoryViewModel;
import live.vync.features.settings.viewmodel.SettingsViewModel;
import live.vync.features.settings.viewmodel.TranslationLanguageViewModel;
import live.vync.features.settings.viewmodel.TwoFactorEnrollViewModel;
import live.vync.features.settings.viewmodel.TwoFactorRegenerateViewModel;
import androidx.navigation.NavController;
import tasks.TaskScope;

public final class SettingsViewActions implements Function0 {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        List result;
        switch (this.kind) {
            // Starts the translation-language coroutine in the given TaskScope with no extra
            // context and the default start. invoke does not wait for it to finish.
            case 0:
                TaskScope scope = (TaskScope) this.receiver;
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TranslationLanguageScreenKt$TranslationLanguageScreen$1$1$1$1$3$1$1((TranslationLanguageViewModel) this.argument, null));
                return Unit.INSTANCE;
            // The Context is wrapped in a ContextAction, which clearCache receives as its
            // argument.
            case 1:
                ((AboutViewModel) this.receiver).clearCache(new ContextAction((Context) this.argument, 14));
                return Unit.INSTANCE;
            case 2:
                ((Function1) this.receiver).invoke((PrivacyField) this.argument);
                return Unit.INSTANCE;
            // Sign-out is requested first, and the dialog flag is cleared afterwards in the same
            // call.
            case 3:
                ((ActiveSessionsViewModel) this.receiver).signOutAllOthers();
                ((MutableState) this.argument).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Kinds 4 to 7 each forward the chosen option to one DeviceSettingsViewModel setter.
            case 4:
                ((DeviceSettingsViewModel) this.receiver).setHomeLogoStyle((DeviceSettingEntry) this.argument);
                return Unit.INSTANCE;
            case 5:
                ((DeviceSettingsViewModel) this.receiver).setFourthTab((DeviceSettingUpdate) this.argument);
                return Unit.INSTANCE;
            case 6:
                ((DeviceSettingsViewModel) this.receiver).setBottomBarStyle((DeviceOptions) this.argument);
                return Unit.INSTANCE;
            case 7:
                ((DeviceSettingsViewModel) this.receiver).setChatEnterKey((DeviceSettingRemoval) this.argument);
                return Unit.INSTANCE;
            // Clears the flag first, then shows a toast with duration 0, which is
            // Toast.LENGTH_SHORT.
            case 8:
                ((MutableState) this.argument).setValue(Boolean.FALSE);
                Toast.makeText((Context) this.receiver, "Edit feature coming soon", 0).show();
                return Unit.INSTANCE;
            case 9:
                ((MutableState) this.argument).setValue((String) this.receiver);
                return Unit.INSTANCE;
            // A blank query returns an empty list, not the full list. Matching is a
            // case-insensitive substring test, lowercasing both sides with Locale.ROOT.
            case 10:
                State query = (MutableState) this.argument;
                List items = (List) this.receiver;
                if (StringsKt.isBlank((String) query.getValue())) {
                    result = CollectionsKt.emptyList();
                } else {
                    String lowerCase = ((String) query.getValue()).toLowerCase(Locale.ROOT);
                    Iterable iterable = (Iterable) items;
                    ArrayList arrayList = new ArrayList();
                    // Any tag containing the query keeps the FAQ. Otherwise the category is
                    // tested. Example: the query "Pay" becomes "pay", so a tag "Payments" matches
                    // and the category is never checked.
                    for (Object element : iterable) {
                        FAQ faq = (FAQ) element;
                        Iterable iterable2 = (Iterable) faq.tags;
                        // Keep the item when any tag matches, otherwise fall back to the category
                        l2: {
                            l3: {
                                // An empty tag Collection skips the loop and goes straight to the
                                // category test. A non-Collection Iterable is always iterated.
                                if (!(iterable2 instanceof Collection) || !((Collection) iterable2).isEmpty()) {
                                    Iterator it = iterable2.iterator();
                                    do {
                                        if (!it.hasNext()) {
                                            break l3;
                                        }
                                    } while (!StringsKt.contains(((String) it.next()).toLowerCase(Locale.ROOT), lowerCase, false));
                                    // break l2 skips the category test and goes straight to adding
                                    // the item.
                                    break l2;
                                }
                            }
                            if (!StringsKt.contains(faq.category.toLowerCase(Locale.ROOT), lowerCase, false)) {
                                // continue drops the item when neither a tag nor the category
                                // matches.
                                continue;
                            }
                        }
                        arrayList.add(element);
                    }
                    result = arrayList;
                }
                return result;
            case 11:
                ((Function1) this.receiver).invoke(((MyCommentContext) this.argument).getId());
                return Unit.INSTANCE;
            // The confirm flag is cleared before clearAll runs.
            case 12:
                ((MutableState) this.argument).setValue(Boolean.FALSE);
                ((SearchHistoryViewModel) this.receiver).clearAll();
                return Unit.INSTANCE;
            case 13:
                // Logout runs only while the argument state reads false. When it reads true, the
                // click does nothing.
                if (!((Boolean) ((State) this.argument).getValue()).booleanValue()) {
                    SettingsViewModel.logout((SettingsViewModel) this.receiver);
                }
                return Unit.INSTANCE;
            case 14:
                // Reports the picker's hour and minute as two Integers to the two-argument
                // callback.
                TimePickerState state = (TimePickerState) this.argument;
                ((Function2) this.receiver).invoke(Integer.valueOf(state.getHour()), Integer.valueOf(state.getMinute()));
                return Unit.INSTANCE;
            case 15:
                ((MutableState) this.argument).setValue(Boolean.FALSE);
                StateHolder setupState = ((TwoFactorEnrollViewModel) this.receiver).setupState;
                // Cancel is published only while the setup state is a BackupCodesState. The flag
                // above is cleared in every case.
                if (setupState.getValue() instanceof BackupCodesState) {
                    setupState.update(null, EnrollCancelAction.INSTANCE);
                }
                return Unit.INSTANCE;
            case 16:
                ((Function1) this.receiver).invoke(CollectionsKt.joinToString((SnapshotStateList) this.argument, "", "", "", -1, "...", null));
                return Unit.INSTANCE;
            // The default clears the backup codes before leaving the screen with popBackStack.
            default:
                ((TwoFactorRegenerateViewModel) this.receiver).backupCodesState.setValue(null);
                ((NavController) this.argument).popBackStack();
                return Unit.INSTANCE;
        }
    }

    /**
     * Arguments are not checked. A kind paired with the wrong receiver or argument type fails with
     * ClassCastException only when invoked.
     */
    public SettingsViewActions(int i, Object obj, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }
}
