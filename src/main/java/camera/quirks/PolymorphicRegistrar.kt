/*
 * Fixes one enabled flag at construction, from a capture mode, a quirk set or a numeric mode, and
 * then uses it in two roles. As a module registry, registerPolymorphic checks each subclass
 * serializer's kind. It always checks for non-concrete kinds, and only when enabled for kinds that
 * cannot carry a class discriminator; the other three hooks do nothing. As a gate, enabled must be
 * true for either request scan to match. The companion builds a copy of a capture configuration
 * with a flash-mode option added, using no instance.
 */
package camera.quirks

import androidx.appcompat.widget.AudioRoomLeaveFunction
import androidx.camera.camera2.internal.compat.quirk.Preview3AThreadCrashQuirk
import androidx.camera.camera2.internal.compat.quirk.StillCaptureFlashStopRepeatingQuirk
import androidx.camera.camera2.internal.compat.quirk.TorchIsClosedAfterImageCapturingQuirk
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk
import config.ActivityRetainedComponent2
import config.CaptureMode
import cameracompat.CameraQuirks
import camera2quirks.DeviceQuirkHolder
import corequirks.SurfaceQuirkHolder
import descriptor.ClassSerialKind
import descriptor.ContextualSerialKind
import descriptor.EnumEntryKind
import descriptor.PolymorphicSerialKind
import descriptor.PrimitiveSerialKind
import app.serialization3.ModuleRegistry
import camera2impl.Camera2Options
import cameraimpl.DragHandlerLambda
import camerainternal.CaptureConfigBuilder
import cameraimpl.MutableOptionsBundle
import cameraimpl.OptionsBundle
import android.hardware.camera2.CaptureRequest
import java.util.Collections
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

class PolymorphicRegistrar(val enabled: Boolean) : ModuleRegistry {
    /**
     * Any capture mode other than NONE sets enabled.
     */
    constructor(context: ActivityRetainedComponent2) : this(context.captureMode != CaptureMode.NONE)

    /**
     * Enabled when the quirk set contains Preview3AThreadCrashQuirk.
     */
    constructor(quirks: CameraQuirks) : this(quirks.contains(Preview3AThreadCrashQuirk::class.java))

    /**
     * Modes 2 and 4 each look up their own quirk, and every other mode, such as 3 or 0, looks up
     * StillCaptureFlashStopRepeatingQuirk; enabled is true when the lookup is non-null. Mode 4 is
     * the only one that consults SurfaceQuirkHolder.
     */
    constructor(mode: Int) : this(when(mode) {
        2->{DeviceQuirkHolder.quirks.get(TorchIsClosedAfterImageCapturingQuirk::class.java)!=null}
        4->{SurfaceQuirkHolder.quirks.get(SurfaceOrderQuirk::class.java)!=null}
        else->{DeviceQuirkHolder.quirks.get(StillCaptureFlashStopRepeatingQuirk::class.java)!=null}
    })

    /**
     * Class and contextual kinds are reported whatever enabled is; any other kind passes without a
     * call unless enabled is set and it is one of the four listed in the second check.
     */
    override fun <T : Any> registerPolymorphic(baseClass: KClass<T>, actualClass: KClass<out T>, actualSerializer: KSerializer<out T>) {
        val kind = actualSerializer.descriptor.kind
        if(kind is ClassSerialKind || kind == ContextualSerialKind) {
            AudioRoomLeaveFunction.reject(actualClass.simpleName,
                    " can't be registered as a subclass for polymorphic serialization because its kind ", kind,
                    " is not concrete. To work with multiple hierarchies, register it as a base class.", "Serializer for ")
            // The return keeps the enabled check below from also running for the same serializer.
            return
        }
        if(enabled) {
            if(kind == EnumEntryKind.SECOND || kind == EnumEntryKind.THIRD || kind is PrimitiveSerialKind || kind is PolymorphicSerialKind) {
                AudioRoomLeaveFunction.reject(actualClass.simpleName, " of kind ", kind,
                        " cannot be serialized polymorphically with class discriminator.", "Serializer for ")
            }
        }
    }

    override fun <T : Any> registerDeserializer(context: KClass<T>, provider: Function1<*, *>) {}
    override fun <T : Any> registerDefaultDeserializer(resultType: KClass<T>, factoryProvider: Function1<*, *>) {}

    override fun <T : Any> registerFactory(context: KClass<T>, factoryProvider: Function1<*, *>) {}

    // Only the tagged message is built; it is not written anywhere.
    fun logFlashMode(assistDataRequester: String) {
        if (enabled) { "AS/".plus(assistDataRequester) }
    }

    fun hasFlashOnRequest(builders: ArrayList<CaptureRequest>, hasAfMode: Boolean): Boolean {
        // An empty list gives false, and a request without FLASH_MODE reads as null, which never
        // equals 2.
        return enabled && hasAfMode && builders.any { it[CaptureRequest.FLASH_MODE] == 2 }
    }

    fun hasAeModeRequest(builders: ArrayList<CaptureRequest>, hasFlashRequest: Boolean): Boolean {
        return enabled && hasFlashRequest && builders.any {
            // Values 2 and 3 are ON_AUTO_FLASH and ON_ALWAYS_FLASH. A request without
            // CONTROL_AE_MODE does not match, and any() stops at the first match, so requests after
            // it are not read.
            val aeMode = it[CaptureRequest.CONTROL_AE_MODE]
            aeMode == 2 || aeMode == 3
        }
    }

    /**
     * Copies the template, each surface and the existing options into a new builder, then adds an
     * options set whose FLASH_MODE is 0 after the copied ones, and returns the built
     * configuration.
     */
    companion object { @JvmStatic fun buildFlashRequest(captureConfig: DragHandlerLambda): DragHandlerLambda { val optionsBuilder = CaptureConfigBuilder()
        optionsBuilder.template = captureConfig.template
        for (surface in Collections.unmodifiableList(captureConfig.surfaces)) {
            (optionsBuilder.surfaces as HashSet<Any?>).add(surface)
        }
        optionsBuilder.addOptions(captureConfig.options)
        val bundle = MutableOptionsBundle.create()
        bundle.insertOption(Camera2Options.createOption(CaptureRequest.FLASH_MODE), 0)
        optionsBuilder.addOptions(Camera2Options(OptionsBundle.from(bundle), 26))
        return optionsBuilder.build() } } }
