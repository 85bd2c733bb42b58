/*
 * Feeds the game rotation vector sensor, which fuses gyroscope and accelerometer without the
 * magnetometer, into the base listener's rotation matrix.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.dalritro.pipi.wallpaper.gravity.core.sensors.MySensorEventListener;

/** The device rotation from the gyroscope-driven rotation vector sensor. */
public class GyroscopeListener extends MySensorEventListener {

    public GyroscopeListener(SensorManager sensorManager, Context context) {
        super(sensorManager, context, TYPE.ROTATION_VECTOR);
        sensors.add(sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR));
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        synchronized (syncToken) {
            // At most four values are copied, and both arrays change under syncToken so the matrix
            // and vector stay matched for code holding the same lock.
            System.arraycopy(event.values, 0, rotationVector, 0, Math.min(4, event.values.length));
            SensorManager.getRotationMatrixFromVector(rotationMatrix, rotationVector);
        }
    }
}
