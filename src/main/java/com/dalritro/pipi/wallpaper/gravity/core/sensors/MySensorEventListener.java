package com.dalritro.pipi.wallpaper.gravity.core.sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.RotationAngles;

/**
 * The base of the gravity wallpaper's sensor listeners: a subclass adds its sensors to {@link #sensors} and keeps
 * the device rotation in {@link #rotationVector} / {@link #rotationMatrix}; this class registers the sensors and
 * turns the rotation into the tilt angles the renderers read, relative to a calibrated rest pose.
 */
public abstract class MySensorEventListener implements SensorEventListener {

    public enum TYPE {GYRO, ROTATION_VECTOR, ACCELEROMETER}

    /** One reading of a sensor. */
    public class SensorData {
    }

    protected final SensorManager sensorManager;
    protected final Context context;
    protected final TYPE type;
    protected final List<Sensor> sensors = new ArrayList<>();
    protected float[] rotationVector = {0f, 0f, 0f, 1f};
    protected float[] rotationMatrix = new float[16];
    protected final Object syncToken = new Object();

    private final float[] orientation = new float[3];
    private final float[] restOrientation = new float[3];
    private final RotationAngles angles = new RotationAngles();

    public MySensorEventListener(SensorManager sensorManager, Context context, TYPE type) {
        this.sensorManager = sensorManager;
        this.context = context;
        this.type = type;
        android.opengl.Matrix.setIdentityM(rotationMatrix, 0);
    }

    public void start() {
        for (Sensor sensor : sensors) {
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** The current pose becomes the rest pose: the angles are measured from it. */
    public void calibrate() {
        synchronized (syncToken) {
            SensorManager.getOrientation(rotationMatrix, restOrientation);
        }
    }

    /** Forgets the rotation and the rest pose. */
    public void reset() {
        synchronized (syncToken) {
            rotationVector = new float[]{0f, 0f, 0f, 1f};
            android.opengl.Matrix.setIdentityM(rotationMatrix, 0);
            restOrientation[0] = restOrientation[1] = restOrientation[2] = 0f;
        }
    }

    /** The tilt from the rest pose; with {@code recalibrate} the current pose becomes the rest pose first. */
    public RotationAngles getAngles(boolean recalibrate) {
        if (recalibrate) {
            calibrate();
        }
        synchronized (syncToken) {
            SensorManager.getOrientation(rotationMatrix, orientation);
        }
        angles.setAngles(orientation[0] - restOrientation[0], orientation[1] - restOrientation[1],
                orientation[2] - restOrientation[2]);
        return angles;
    }
}
