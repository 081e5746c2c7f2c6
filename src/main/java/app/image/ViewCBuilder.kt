package app.image

import android.view.View
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.internal.Preconditions
import live.social.ActivityRetainedComponentImpl
import live.social.AppComponent
import live.social.ActivityComponentImpl
import live.social.ViewComponentImpl

/**
 * kind decides which type delegate is cast to, so each interface method works only for instances
 * built for that role. The activity component builds kind 2, its view-component builder; the kinds
 * that nothing constructs are in AdapterHolderInternals.kt (left out, README).
 */
class ViewCBuilder(@JvmField var delegate: Any?, @JvmField val kind: Int) : ViewComponentBuilder {

    /**
     * Starts with a null delegate; view() must be called before build().
     */
    constructor(appComponent: AppComponent, retained: ActivityRetainedComponentImpl, activity: ActivityComponentImpl) :
        this(null, 2)

    override fun build(): ViewComponent {
        // Throws IllegalStateException if view() was never called.
        checkNotNull(delegate as View?) { View::class.java.canonicalName + " must be set" }
        return ViewComponentImpl()
    }

    override fun view(view: View): ViewComponentBuilder {
        delegate = Preconditions.checkNotNull(view)
        return this
    }
}
