/*
 * Wraps five different lazy-list item bodies from the settings screens in one Function3 type. The
 * constructor stores an index and three captured values. Invoke casts those values, along with the
 * scope, composer and flags Compose passes in, to the types the chosen screen function expects,
 * and returns that function's result. The meaning of first, second and state depends only on
 * index, so whoever builds an instance must pair the index with values of matching types, or
 * invoke throws ClassCastException.
 */
package live.vync.features.settings.screens;

import kotlinx.coroutines.CoroutineScope;
import android.content.Context;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import live.vync.features.settings.viewmodel.DeviceSettingsViewModel;
import live.vync.features.settings.viewmodel.PlaybackSettingsViewModel;
import live.vync.features.settings.viewmodel.TranslationLanguageViewModel;

/** Lazy list item content of one of the settings screens, chosen by index. */
public final class SettingsListItemLambda implements Function3 {
    /**
     * Values 0 to 3 select fixed screen functions; 4 and every other value reach the default
     * branch.
     */
    public final int index;

    public final Object first;

    public final Object second;

    /**
     * Cast to MutableState only for index 0; the other branches pass it on as a plain State.
     */
    public final State state;

    public SettingsListItemLambda(Object first, Object second, State state, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scope, Object rawComposer, Object rawFlags) {

        switch (this.index) {
            case 0:
                // rawFlags must be a non-null Integer, since it is unboxed with intValue here and
                // in each other branch.
                return DeleteAccountScreenKt.deleteFormFields((MutableState) this.first, (MutableState) this.second, (MutableState) this.state, (LazyItemScope) scope, (Composer) rawComposer, ((Integer) rawFlags).intValue());
            case 1:
                return DeviceSettingsScreenKt.renderTextSizeItem((DeviceSettingsViewModel) this.first, (Context) this.second, this.state, (LazyItemScope) scope, (Composer) rawComposer, ((Integer) rawFlags).intValue());
            case 2:
                return PasswordSecurityScreenKt.buildSecurityItem((Function0) this.first, (Function0) this.second, this.state, (LazyItemScope) scope, (Composer) rawComposer, ((Integer) rawFlags).intValue());
            case 3:
                return PlaybackSettingsScreenKt.audioSection((PlaybackSettingsViewModel) this.first, (State) this.second, this.state, (LazyItemScope) scope, (Composer) rawComposer, ((Integer) rawFlags).intValue());
            default:
                // Index 4 and every unexpected index land here. For this case, first must be a
                // CoroutineScope instance.
                return TranslationLanguageScreenKt.languageChoicesSection((CoroutineScope) this.first, (TranslationLanguageViewModel) this.second, this.state, (LazyItemScope) scope, (Composer) rawComposer, ((Integer) rawFlags).intValue());

        }
    }

}
