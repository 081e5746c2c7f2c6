/*
 * Checks which ExportResolution values are offered for a source height, and the byte estimate for
 * a duration in milliseconds.
 */
package live.vync.features.editor.models

import org.junit.Assert.assertEquals
import org.junit.Test

class ExportResolutionTest {
    @Test
    fun onlyResolutionsUpToTheSourceHeightAreOfferedHighestFirst() {
        assertEquals(
            listOf(ExportResolution.RES_720P, ExportResolution.RES_480P, ExportResolution.RES_360P),
            ExportResolution.getAvailableResolutions(1000),
        )
        // 240 is below 360p, the lowest resolution, so nothing is offered.
        assertEquals(emptyList<ExportResolution>(), ExportResolution.getAvailableResolutions(240))
    }

    @Test
    fun sizeEstimateCountsWholeSecondsOfVideoAndAudio() {
        assertEquals(3_032_000L, ExportResolution.RES_1080P.estimatedSizeBytes(2_500))
        // 999 ms is under one whole second, so the estimate is 0.
        assertEquals(0L, ExportResolution.RES_2160P.estimatedSizeBytes(999))
    }
}
