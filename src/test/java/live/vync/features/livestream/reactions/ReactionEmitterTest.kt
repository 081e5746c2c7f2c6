package live.vync.features.livestream.reactions

import org.junit.Assert.assertEquals
import org.junit.Test

/** Floating reactions of a live room: never more than fifteen in flight, each gone once it lands. */
class ReactionEmitterTest {
    @Test
    fun reactionsBeyondCapacityAreDroppedAndALandedOneLeaves() {
        val emitter = ReactionEmitter()
        emitter.emit(10, "heart")
        emitter.emit(10, "no-such-emotion")
        val flying = emitter.reactions.value
        assertEquals(15, flying.size)
        assertEquals(15, flying.map { it.id }.toSet().size)
        // An unknown emotion flies as a heart.
        assertEquals(setOf(ReactionFormatter.emojis["heart"]), flying.map { it.emoji }.toSet())

        emitter.remove(flying.first().id)
        assertEquals(flying.drop(1), emitter.reactions.value)
        emitter.emit(1, "heart")
        assertEquals(15, emitter.reactions.value.size)
    }
}
