/*
 * Pairs an original image URI with an editor configuration.
 */
package live.vync.features.home.viewmodel

import live.vync.features.editor.models.ImageEditorConfig

data class EditData(
    val originalUri: String,
    val config: ImageEditorConfig
)
