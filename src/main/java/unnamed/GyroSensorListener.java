/*
 * Turns gyroscope readings into an orientation by integrating angular speed over the time between
 * events. It composes each step into the rotationVector quaternion and then rebuilds a 4x4
 * rotationMatrix from it. rotationVector, rotationMatrix, syncToken and sensors are fields of
 * MySensorEventListener. The first event only records its timestamp, and each later event
 * integrates over the gap since the one before.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.dalritro.pipi.wallpaper.gravity.core.sensors.MySensorEventListener;

public class GyroSensorListener extends MySensorEventListener {

    private long lastTimestamp;


    public GyroSensorListener(SensorManager sensorManager, Context context) {
        super(sensorManager, context, TYPE.GYRO);
        new SensorData();
        new SensorData();
        sensors.add(sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE));
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (lastTimestamp != 0) {
            final float NS2S = 1.0f / 1000000000.0f;
            // Sensor timestamps are in nanoseconds, so a 20,000,000 ns gap gives dT = 0.02 s.
            final float dT = (event.timestamp - lastTimestamp) * NS2S;

            float axisX = event.values[0];
            float axisY = event.values[1];
            float axisZ = event.values[2];

            // Calculate the angular speed of the sample
            float omegaMagnitude = (float) Math.sqrt(axisX * axisX + axisY * axisY + axisZ * axisZ);

            // Normalize the rotation vector if it's big enough to get the axis
            if (omegaMagnitude > 0.1) {
                // Dividing by the magnitude gives a unit rotation axis. Below 0.1 rad/s the raw
                // values are used unscaled, which avoids dividing by a near-zero speed.
                axisX /= omegaMagnitude;
                axisY /= omegaMagnitude;
                axisZ /= omegaMagnitude;
            }

            // Rotating at omega for dT turns by omega*dT radians. The delta quaternion uses half
            // that angle, for example 1 rad/s over 0.02 s gives 0.01.
            float thetaOverTwo = omegaMagnitude * dT / 2.0f;
            float sinThetaOverTwo = (float) Math.sin(thetaOverTwo);
            float cosThetaOverTwo = (float) Math.cos(thetaOverTwo);

            //四元数
            float x = rotationVector[0], y = rotationVector[1], z = rotationVector[2], w = rotationVector[3];
            float dx = sinThetaOverTwo * axisX, dy = sinThetaOverTwo * axisY, dz = sinThetaOverTwo * axisZ;
            // This is the quaternion product of the current rotation (x, y, z, w) and the step
            // (dx, dy, dz, cos), with w kept at index 3.
            rotationVector[0] = w * dx + x * cosThetaOverTwo + y * dz - z * dy;
            rotationVector[1] = w * dy - x * dz + y * cosThetaOverTwo + z * dx;
            rotationVector[2] = w * dz + x * dy - y * dx + z * cosThetaOverTwo;
            rotationVector[3] = w * cosThetaOverTwo - x * dx - y * dy - z * dz;
        }
        lastTimestamp = event.timestamp;

        //旋转矢量→旋转矩阵（获得变换矩阵）
        rotationMatrix = new float[16];
        synchronized (syncToken) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, rotationVector);

        }
    }


}
