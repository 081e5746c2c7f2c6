/*
 * Names the four background choices: none, solid color, blur or image.
 */
package live.vync.features.editor.models

enum class BackgroundMode {
    NONE,
    COLOR,
    BLUR,
    IMAGE,
}
