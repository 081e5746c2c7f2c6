package app.image

import android.view.View
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.internal.Preconditions
import live.social.ActivityRetainedComponentImpl
import live.social.AppComponent
import live.social.AppSingletonComponent
import live.social.ViewComponentImpl

/**
 * The Hilt view-component builder of an activity's component: view() must be called before
 * build(). The other roles this merged class had (kind decides which one) stand in
 * AdapterHolderInternals.kt, which nothing constructs.
 */
class AdapterHolder(@JvmField var delegate: Any?, @JvmField val kind: Int) : ViewComponentBuilder {

    /**
     * Starts with a null delegate; view() must be called before build().
     */
    constructor(appComponent: AppComponent, retained: ActivityRetainedComponentImpl, singleton: AppSingletonComponent) :
        this(null, 2)

    override fun build(): ViewComponent {
        // Throws IllegalStateException if view() was never called, as Dagger's builder check does.
        checkNotNull(delegate as View?) { "${View::class.java.canonicalName} must be set" }
        return ViewComponentImpl()
    }

    override fun view(view: View): ViewComponentBuilder {
        delegate = Preconditions.checkNotNull(view)
        return this
    }
}
