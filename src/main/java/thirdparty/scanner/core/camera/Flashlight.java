/*
 * Switches torch mode on the camera held by CameraController.instance, which must already be open.
 * A camera that reports no flash modes, or none including torch, is left unchanged.
 */
package thirdparty.scanner.core.camera;

import android.hardware.Camera;

import java.util.List;

/** The torch of the magnifier's open camera, where it has one. */
public class Flashlight {

    public static void setEnabled(boolean enabled) {
        Camera camera = CameraController.instance.camera;
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            parameters.setFlashMode(enabled ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }
}
