package com.gauravk.audiovisualizer.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the audio visualizer library's bar view (no registry serves it): bars drawn from
 * the waveform that android.media.audiofx.Visualizer captures from an audio session.
 */
public class BarVisualizer extends View {
    /**
     * The bar count is fixed at 32 here and the colour below is fixed too, and no attribute of
     * attrs is read, while the library takes its colour and bar density from XML attributes.
     */
    private static final int BARS = 32;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Visualizer visualizer;
    private byte[] waveform = new byte[0];

    public BarVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
    }

    public void setAudioSessionId(int audioSessionId) {
        if (visualizer != null) {
            visualizer.release();
        }
        visualizer = new Visualizer(audioSessionId);
        visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer source, byte[] data, int samplingRate) {
                waveform = data.clone();
                invalidate();
            }

            @Override
            public void onFftDataCapture(Visualizer source, byte[] fft, int samplingRate) {
            }
        }, Visualizer.getMaxCaptureRate() / 2, true, false);
        visualizer.setEnabled(true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (visualizer != null) {
            visualizer.release();
            visualizer = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (waveform.length < BARS) {
            return;
        }
        float width = getWidth() / (float) BARS;
        for (int bar = 0; bar < BARS; bar++) {
            float level = Math.abs((waveform[bar * waveform.length / BARS] & 0xff) - 128) / 128f;
            canvas.drawRect(bar * width + 1, getHeight() * (1 - level), (bar + 1) * width - 1, getHeight(), paint);
        }
    }
}
