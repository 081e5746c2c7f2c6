/*
 * Emits a SizeBoxNode into the composition through NodeApplier and composes content as its
 * children. The size and sizeMode setters run when the node is created and then only when those
 * values change between recompositions.
 */
package glance.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.ui.unit.DpSize
import core.NodeApplier

@Composable
fun SizeBoxContent(
    content: @Composable () -> Unit,
    size: DpSize,
    sizeMode: SizeBoxMode,
) {
    ComposeNode<SizeBoxNode, NodeApplier>(
        factory = ::SizeBoxNode,
        update = {
            this.set(size) { this.size = it }
            this.set(sizeMode) { this.sizeMode = it }
        },
        content = content,
    )
}
