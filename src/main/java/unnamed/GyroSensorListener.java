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
            final float dT = (event.timestamp - lastTimestamp) * NS2S;

            float axisX = event.values[0];
            float axisY = event.values[1];
            float axisZ = event.values[2];

            // Calculate the angular speed of the sample
            float omegaMagnitude = (float) Math.sqrt(axisX * axisX + axisY * axisY + axisZ * axisZ);

            // Normalize the rotation vector if it's big enough to get the axis
            if (omegaMagnitude > 0.1) {
                axisX /= omegaMagnitude;
                axisY /= omegaMagnitude;
                axisZ /= omegaMagnitude;
            }

            float thetaOverTwo = omegaMagnitude * dT / 2.0f;
            float sinThetaOverTwo = (float) Math.sin(thetaOverTwo);
            float cosThetaOverTwo = (float) Math.cos(thetaOverTwo);

            //四元数
            rotationVector[0] = sinThetaOverTwo * axisX;
            rotationVector[1] = sinThetaOverTwo * axisY;
            rotationVector[2] = sinThetaOverTwo * axisZ;
            rotationVector[3] = cosThetaOverTwo;
        }
        lastTimestamp = event.timestamp;

        //旋转矢量→旋转矩阵（获得变换矩阵）
        rotationMatrix = new float[16];
        synchronized (syncToken) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, rotationVector);

        }
    }


}
