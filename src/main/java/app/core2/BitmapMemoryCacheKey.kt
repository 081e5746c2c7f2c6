/*
 * Serves as a key for a bitmap memory cache, with identity built from a source string, rotation
 * options and decode options. The hash is computed once at construction and reused by hashCode.
 * equals checks the same three fields, so equal keys always share a hash. The mutable value slot
 * rides along but takes no part in identity.
 */
package app.core2

import app.cache.CacheKey
import app.context.elements.ImageDecodeOptions
import app.context.elements.RotationOptions
import com.facebook.common.time.RealtimeSinceBootClock

public class BitmapMemoryCacheKey(
    sourceString: String,
    rotationOptions: RotationOptions,
    imageDecodeOptions: ImageDecodeOptions
) : CacheKey {

    /**
     * Settable through the field or setValue; two keys holding different values still compare
     * equal and hash the same.
     */
    @JvmField
    var value: Any? = null
    val sourceString: String = sourceString
    val rotationOptions: RotationOptions = rotationOptions
    val imageDecodeOptions: ImageDecodeOptions = imageDecodeOptions

    // resizeOptions, postprocessorCacheKey and postprocessorName are always null and hash as 0
    val hash: Int = run {
        // Fixed zero slots keep the 31-multiplier layout: with a source hash of 1 and other hashes
        // of 0, the steps give 31, 961, 29791, 923521 and finally 28629151, and overflow wraps
        // silently.
        var result = sourceString.hashCode()
        result = result * 31 + 0
        result = result * 31 + rotationOptions.hashCode()
        result = result * 31 + imageDecodeOptions.hashCode()
        result = result * 31 + 0
        result * 31 + 0
    }

    init {
        val clock = RealtimeSinceBootClock.get()
        clock.now()
    }

    fun setValue(value: Any?) {
        this.value = value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass instance never equals this key.
        if (BitmapMemoryCacheKey::class.java != other?.javaClass) return false

        val key = other as BitmapMemoryCacheKey
        if (sourceString != key.sourceString) return false
        if (null != null) return false // resizeOptions always null
        if (rotationOptions != key.rotationOptions) return false
        if (imageDecodeOptions != key.imageDecodeOptions) return false
        if (null != null) return false // postprocessorCacheKey always null
        if (null != null) return false // postprocessorName always null

        return true
    }

    override fun hashCode(): Int = hash

    override fun toString(): String {
        return "BitmapMemoryCacheKey(sourceString=$sourceString, " +
                "resizeOptions=${null}, rotationOptions=$rotationOptions, " +
                "imageDecodeOptions=$imageDecodeOptions, " +
                "postprocessorCacheKey=${null}, postprocessorName=${null})"
    }


}
