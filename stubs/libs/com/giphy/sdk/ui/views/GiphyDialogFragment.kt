// Stand-in for GIPHY's SDK (com.giphy.sdk:ui, an outside GIF service the registry refuses): the
// picker dialog. No GIPHY service is here, so its grid has no results and nothing is ever picked;
// closing it reports the dismissal. Only the members the app calls.
package com.giphy.sdk.ui.views

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.GPHSettings
import com.giphy.sdk.ui.pagination.GPHContent

/** A dialog with a GIF grid; a pick or a dismissal goes to [gifSelectionListener]. */
class GiphyDialogFragment : DialogFragment() {
    /** Told of the picked media, or that the dialog closed without one. */
    interface GifSelectionCallback {
        fun onMediaSelected(media: Media)

        fun onCancelled()
    }

    var gifSelectionListener: GifSelectionCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        GiphyGridView(inflater.context).apply {
            callback = object : GPHGridCallback {
                override fun contentDidUpdate(resultCount: Int) = Unit

                override fun didSelectMedia(media: Media) {
                    gifSelectionListener?.onMediaSelected(media)
                }
            }
            content = GPHContent.trendingGifs
        }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        gifSelectionListener?.onCancelled()
    }

    companion object {
        fun newInstance(settings: GPHSettings): GiphyDialogFragment =
            GiphyDialogFragment().apply { arguments = Bundle().apply { putString("content", settings.selectedContentType.name) } }
    }
}
