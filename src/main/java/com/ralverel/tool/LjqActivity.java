/*
 * Shows a full-screen camera preview on a SurfaceView through the shared CameraController
 * instance. A toggle button shows or hides the preview and opens or closes the camera. The
 * hasSurface flag decides when the camera opens. If the surface already exists, openCamera opens
 * it at once. Otherwise it waits, and surfaceCreated opens it. The camera is closed in onPause and
 * opened again in onResume.
 */
package com.ralverel.tool;

import thirdparty.systembar.core.SystemBarStyle;
import thirdparty.systembar.core.BarHideFlag;
import thirdparty.scanner.core.camera.Flashlight;
import thirdparty.scanner.core.camera.CameraController;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.hongdenglong.appandroid.R;

import java.io.IOException;

/**
 * 拉近器
 *
 */
public class LjqActivity extends Activity implements SurfaceHolder.Callback, CompoundButton.OnCheckedChangeListener {


    public SurfaceView surfaceView = null;
    public boolean hasSurface;

    public ToggleButton cameraSwitch;

    public final void openCamera() {
        surfaceView = (SurfaceView) findViewById(R.id.surface);

        SurfaceHolder surfaceHolder = surfaceView.getHolder();

        // Without a surface the driver cannot start yet, so the holder registers this activity and
        // surfaceCreated performs the open.
        if (hasSurface) {
            try {
                CameraController.instance.openDriver(surfaceHolder);
            } catch (IOException e) {
            } catch (RuntimeException e) {
            }
        } else {
            surfaceHolder.addCallback(this);
            // Push-buffer surfaces are what camera preview needs on older Android versions; newer
            // versions ignore this setting.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    public final void closeCamera() {
        // The preview stops first. Then, if a camera is held, the flashlight is turned off, the
        // camera is released, and the field is cleared so no released camera stays referenced.
        CameraController.instance.stopPreview();
        CameraController cameraController = CameraController.instance;
        if (cameraController.camera != null) {
            Flashlight.setEnabled(false);
            cameraController.camera.release();
            cameraController.camera = null;
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ljq);
        SystemBarStyle barStyle = SystemBarStyle.with(this);
        // Hides the system bars so the preview fills the screen.
        barStyle.hideBar(BarHideFlag.FLAG_HIDE_BAR);
        barStyle.apply();

        Application application = getApplication();
        // The controller is created only once and reused afterwards, and it is given the
        // Application rather than the activity.
        if (CameraController.instance == null) {
            CameraController.instance = new CameraController(application);
        }

        // Stays false until surfaceCreated runs, so the first openCamera from onResume only
        // registers the callback.
        hasSurface = false;


        cameraSwitch = (ToggleButton) findViewById(R.id.camera_swicth);
        cameraSwitch.setOnCheckedChangeListener(this);

    }

    @Override
    public void onDestroy() {
        CameraController.instance.stopPreview();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        closeCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard makes the driver open once for each lifetime of the surface; surfaceDestroyed
        // clears the flag again.
        if (!hasSurface) {
            hasSurface = true;
            try {
                CameraController.instance.openDriver(holder);
            } catch (IOException e) {
            } catch (RuntimeException e) {
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the preview and opens the camera; unchecked hides it and releases the
        // camera.
        if (isChecked) {
            if (surfaceView != null) {
                surfaceView.setVisibility(View.VISIBLE);
            }
            openCamera();
        } else {
            if (surfaceView != null) {
                surfaceView.setVisibility(View.INVISIBLE);
            }

            closeCamera();
        }
    }
}
