/*
 * Pins the RoomMediaType that resolveMediaType returns for pairs of strings, including padded,
 * mixed-case, null and unrecognised values.
 */
package app.content

import org.junit.Assert.assertEquals
import org.junit.Test

/** How a live room's card decides between the audio and the video look. */
class MediaTypeResolverTest {
    @Test
    fun mediaTypeWinsOverRoomTypeAndKeysAreNormalised() {
        assertEquals(RoomMediaType.Video, MediaTypeResolver.resolveMediaType("cylara", "audio-video"))
        // The spaces around " audio only " do not stop it from resolving to Audio.
        assertEquals(RoomMediaType.Audio, MediaTypeResolver.resolveMediaType("livestream", " audio only "))
        assertEquals(RoomMediaType.Audio, MediaTypeResolver.resolveMediaType("Audio Room", null))
    }

    @Test
    fun unknownNamesFallBackToSubstringsThenVideo() {
        assertEquals(RoomMediaType.Audio, MediaTypeResolver.resolveMediaType(null, "podcast-audio"))
        // When neither string mentions audio, the result is Video.
        assertEquals(RoomMediaType.Video, MediaTypeResolver.resolveMediaType("party", "mixed"))
    }
}
