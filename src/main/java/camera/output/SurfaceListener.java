/*
 * Callback that receives one AlertDismissLambda value per call.
 */
package camera.output;

public interface SurfaceListener {
    void accept(AlertDismissLambda value);
}
