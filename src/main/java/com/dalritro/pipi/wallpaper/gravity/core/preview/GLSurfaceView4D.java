/*
 * Preview view that draws a wallpaper through WallpaperRenderer with OpenGL ES 2 in on-demand mode
 * and pairs it with a sensor listener passed to the renderer. Redraws are driven by a Timer that
 * calls requestRender at a fixed rate; the renderer's onFrameReady callback starts that timer, and
 * pause, detach, hiding, surface change and surface destruction stop it. Sensor setup picks a
 * gyroscope listener first, falls back to a game-rotation listener, and otherwise leaves no
 * listener.
 */
package com.dalritro.pipi.wallpaper.gravity.core.preview;

import android.content.Context;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;
import android.view.View;

import com.dalritro.pipi.wallpaper.gravity.core.objects.ThemesListObject;
import com.dalritro.pipi.wallpaper.gravity.core.sensors.MySensorEventListener;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.GlobalState;
import unnamed.GyroSensorListener;
import unnamed.GyroscopeListener;
import unnamed.LayerHost;
import unnamed.StringDecoder;
import unnamed.SensorSupport;
import unnamed.WallpaperRenderer;

public class GLSurfaceView4D extends GLSurfaceView implements WallpaperRenderer.FrameCallback {
    
    /**
     * Null whenever no redraws are scheduled; only updateRenderTimer creates or clears it.
     */
    public Timer frameTimer;
    private final WallpaperRenderer renderer;
    /**
     * Обработчик событий датчика
     */
    private MySensorEventListener sensorListener = null;
    
    /**
     * The renderer must be created and set before initSensors runs, since initSensors hands the
     * listener to it; themeObj is not read here.
     */
    public GLSurfaceView4D(Context context, ThemesListObject themeObj, LayerHost.LayerSource layer) {
        super(context);
        setEGLContextClientVersion(2);
        renderer = new WallpaperRenderer(context, layer);
        renderer.setFrameCallback(this);
        setRenderer(renderer);
        // With dirty-only rendering, frames are drawn only when requestRender is called, so the
        // timer is what keeps the view animating.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        initSensors();
    }
    
    /**
     * 1 — остановить таймер, иначе запросы перерисовки с частотой кадров
     */
    private void updateRenderTimer(int i) {
        if (frameTimer != null) {
            frameTimer.cancel();
            frameTimer = null;
        }
        if (i != 1) {
            frameTimer = new Timer();
            // The period is in milliseconds and must be positive, or scheduleAtFixedRate throws
            // IllegalArgumentException; requestRender is called from the timer thread, which
            // GLSurfaceView permits.
            frameTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    GLSurfaceView4D.this.requestRender();
                }
            }, 0, GlobalState.settings.getFrameCost());
        }
    }
    
    /**
     * инициализировать датчики
     */
    private void initSensors() {
        // Stopping and detaching any earlier listener first means repeated calls leave at most one
        // listener active.
        if (sensorListener != null) {
            try {
                sensorListener.stop();
                sensorListener = null;
            } catch (Exception ignored) {
            }
        }
        try {
            if (renderer != null) {
                renderer.setSensorListener(null);
            }
        } catch (Exception ignored) {
        }
        SensorSupport sensorSupport = new SensorSupport(((SensorManager) this.getContext().getSystemService(Context.SENSOR_SERVICE)));
        if (sensorSupport.hasGyroSensor()) {
            GyroSensorListener gyroSensorListener = new GyroSensorListener((SensorManager)getContext().getSystemService(Context.SENSOR_SERVICE), getContext());
            sensorListener = gyroSensorListener;
            // If start throws, the exception is dropped and the renderer does not receive the
            // listener, but sensorListener keeps the object, so onPause and onResume still call
            // stop and start on it.
            if (sensorListener != null && renderer != null) {
                try {
                    sensorListener.start();
                    renderer.setSensorListener(sensorListener);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        } else if (sensorSupport.hasGameRotationVector()) {
            GyroscopeListener gyroscopeListener = new GyroscopeListener((SensorManager)getContext().getSystemService(Context.SENSOR_SERVICE), getContext());
            sensorListener = gyroscopeListener;
            if (sensorListener != null && renderer != null) {
                try {
                    sensorListener.start();
                    renderer.setSensorListener(sensorListener);
                } catch (Exception e2) {
                    e2.getMessage();
                }
            }
        }
    }
    
    @Override
    public void onDetachedFromWindow() {
        updateRenderTimer(1);
        super.onDetachedFromWindow();
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }
    
    @Override
    public void onPause() {
        // The timer and sensor stop before super.onPause pauses the GL thread, so no redraw
        // requests are queued while paused.
        updateRenderTimer(1);
        if (sensorListener != null) {
            sensorListener.stop();
        }
        super.onPause();
    }
    
    @Override
    public void onResume() {
        // Only the sensor restarts here; redraws resume when the renderer next calls onFrameReady.
        super.onResume();
        if (sensorListener != null) {
            sensorListener.start();
        }
    }
    
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            updateRenderTimer(1);
        }
        super.onWindowVisibilityChanged(visibility);
    }
    
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        // The timer stops while the surface size changes and is not restarted here.
        updateRenderTimer(1);
        super.surfaceChanged(surfaceHolder, i, i2, i3);
        String str = StringDecoder.decode("") + i2 + StringDecoder.decode("") + i3; 
    }
    
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        super.surfaceCreated(surfaceHolder);
    }
    
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The renderer is released before the superclass tears down the surface.
        updateRenderTimer(1);
        if (renderer != null) {
            renderer.release();
        }
        super.surfaceDestroyed(surfaceHolder);
    }
    
    @Override
    public void onFrameReady() {
        updateRenderTimer(0);
    }
}
