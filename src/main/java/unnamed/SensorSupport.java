package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorManager;

/** Which motion sensors the device has. */
public class SensorSupport {

    private final SensorManager sensorManager;

    public SensorSupport(SensorManager sensorManager) {
        this.sensorManager = sensorManager;
    }

    /** A raw gyroscope (read by {@link GyroSensorListener}). */
    public boolean hasGyroSensor() {
        return sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null;
    }

    /** The fused rotation the gyroscope drives (read by {@link GyroscopeListener}). */
    public boolean hasGameRotationVector() {
        return sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR) != null;
    }

    public boolean hasAccelerometer() {
        return sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
    }
}
