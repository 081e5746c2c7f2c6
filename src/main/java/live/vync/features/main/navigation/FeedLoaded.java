package live.vync.features.main.navigation;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

import live.vync.features.cylara.manager.CylaRaManager;
import live.vync.features.cylara.repository.CylaRaRepository;
import live.vync.features.profile.repository.ProfileRepository;

import kotlinx.coroutines.CoroutineScope;

/**
 * The fields are typed Object because the two constructors store different types in them. classId
 * is final and set only by a constructor, so invoke()'s casts always match what was stored.
 */
public final class FeedLoaded implements Function0
{
    // Selects which of the merged lambda bodies invoke() runs.
    public final int classId;
    public final Context context;
    public final Object manager;
    public final Object repository;
    public final State state;
    public final Object source;
    public final MutableState expanded;

    /**
     * classId 0: audio room click. Here source holds a State and manager holds an
     * CylaRaManager.
     */
    public FeedLoaded(final Context context, final CylaRaManager manager, final CylaRaRepository repository, final State state, final State source, final MutableState expanded) {
        this.classId = 0;
        this.context = context;
        this.manager = manager;
        this.repository = repository;
        this.state = state;
        this.source = source;
        this.expanded = expanded;
    }

    /**
     * The argument order differs from the field names: repository and state get MutableStates,
     * source gets the ProfileRepository, and manager gets the CoroutineScope value.
     */
    public FeedLoaded(final CoroutineScope manager, final MutableState expanded, final MutableState repository, final MutableState state, final ProfileRepository source, final Context context) {
        this.classId = 1;
        this.manager = manager;
        this.expanded = expanded;
        this.repository = repository;
        this.state = state;
        this.source = source;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0: {
                return MainTabNavigatorKt.onCylaRaClick(this.context, (CylaRaManager)this.manager, (CylaRaRepository)this.repository, this.state, (State)this.source, this.expanded);
            }
            default: {
                // These casts are valid only for instances built by the second constructor.
                return MainTabNavigatorKt.onProfileAction((CoroutineScope)this.manager, this.expanded, (MutableState)this.repository, (MutableState)this.state, (ProfileRepository)this.source, this.context);
            }
        }
    }
}
