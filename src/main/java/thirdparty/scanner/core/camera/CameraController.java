/*
 * Opens the default camera, sets its zoom to the highest index where zoom is supported, and
 * previews onto the surface it is given. The static instance field is how Flashlight reaches the
 * live controller; nothing in this class assigns it.
 */
package thirdparty.scanner.core.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/** The magnifier's camera: opened on a surface and previewing zoomed in as far as it goes. */
public class CameraController {
    public static CameraController instance;
    public final Context context;
    public Camera camera;

    public CameraController(Context context) {
        this.context = context;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        // A camera that is already open is reused, so calling again with a new surface does not
        // open it a second time.
        if (camera == null) {
            camera = Camera.open();
        }
        Camera.Parameters parameters = camera.getParameters();
        // Zoom values run from 0 to getMaxZoom, so this picks the strongest magnification.
        if (parameters.isZoomSupported()) {
            parameters.setZoom(parameters.getMaxZoom());
            camera.setParameters(parameters);
        }
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }

    /**
     * Only the preview stops; the camera stays open. The call does nothing before the first
     * openDriver.
     */
    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
