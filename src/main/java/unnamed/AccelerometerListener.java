package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.dalritro.pipi.wallpaper.gravity.core.sensors.MySensorEventListener;

/** The device tilt from the accelerometer alone: the smoothed gravity gives pitch and roll (no heading). */
public class AccelerometerListener extends MySensorEventListener {

    /** A fixed reference across the device (its x axis) in place of a compass reading. */
    private static final float[] REFERENCE = {1f, 0f, 0f};

    private final float[] gravity = new float[3];

    public AccelerometerListener(SensorManager sensorManager, Context context) {
        super(sensorManager, context, TYPE.ACCELEROMETER);
        sensors.add(sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        for (int i = 0; i < 3; i++) {
            gravity[i] = 0.8f * gravity[i] + 0.2f * event.values[i];
        }
        synchronized (syncToken) {
            SensorManager.getRotationMatrix(rotationMatrix, null, gravity, REFERENCE);
        }
    }
}
