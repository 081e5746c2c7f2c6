/*
 * Stores the arguments of one plainFeedContent call and replays it when Compose invokes the object
 * with a Composer and an int. The int is unboxed but never used. The stored changed and changed1
 * words are passed on as given, and invoke returns the result of plainFeedContent.
 */
package live.vync.features.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FeedHeaderContent implements Function2 {
    /**
     * May be null and is forwarded unchanged.
     */
    public final Integer badge;
    public final boolean checked;
    public final boolean enabled;
    public final Function1 onSelect;
    public final String subTitle;
    public final String title;
    public final Modifier modifier;
    public final int changed;
    public final int changed1;

    public FeedHeaderContent(String title, String subTitle, boolean checked, boolean enabled, Integer badge, Function1 onSelect, Modifier modifier, int changed, int changed1) {
        this.title = title;
        this.subTitle = subTitle;
        this.checked = checked;
        this.enabled = enabled;
        this.badge = badge;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Unboxing through Number accepts any boxed numeric type. A second argument that is not a
        // Number throws ClassCastException.
        return invoke((Composer)object, ((Number)object2).intValue());
    }

    /**
     * flags is ignored in favour of the stored changed words.
     */
    public final Object invoke(Composer composer, int flags) {
        return FeedCardComponents.plainFeedContent(this.title, this.subTitle, this.checked, this.enabled, this.badge, this.onSelect, this.modifier, composer, this.changed, this.changed1);
    }
}
