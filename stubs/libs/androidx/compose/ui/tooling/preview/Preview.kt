// Stand-in for androidx.compose.ui:ui-tooling-preview (not served by the registries): the annotation
// that marks a composable for an IDE's preview pane. Nothing reads it when the app runs. Only the
// parameters the app passes.
package androidx.compose.ui.tooling.preview

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.ANNOTATION_CLASS)
@Repeatable
annotation class Preview(
    val name: String = "",
    val widthDp: Int = -1,
)
