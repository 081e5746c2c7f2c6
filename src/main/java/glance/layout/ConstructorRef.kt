/*
 * Function0 factory that returns a new LayoutNode each time it is invoked.
 */
package glance.layout

internal object ConstructorRef : Function0<LayoutNode> {
    override fun invoke(): LayoutNode {
        return LayoutNode()
    }
}
