/*
 * Runs an Android service that owns at most one sensor listener and lets bound clients start, stop
 * or restart it. Clients bind, take the service instance from LocalBinder and call startSensors.
 * That method uses an AccelerometerListener when SensorSupport reports an accelerometer, otherwise
 * a GyroscopeListener when a game rotation vector is reported, and otherwise creates nothing.
 * restartSensors also sends a broadcast, and onDestroy stops any running listener.
 */
package com.dalritro.pipi.wallpaper.gravity.core.sensors;

import android.app.Service;
import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;

import unnamed.AccelerometerListener;
import unnamed.GlobalState;
import unnamed.GyroscopeListener;
import unnamed.SensorSupport;
import unnamed.StringDecoder;

public final class SensorsForeground extends Service {

    private MySensorEventListener sensorListener;
    private final LocalBinder binder = new LocalBinder();

    private void sendStatusBroadcast(){
        Intent localIntent = new Intent(GlobalState.token);
        getApplicationContext().sendBroadcast(localIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return (IBinder)binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (sensorListener != null) {
            sensorListener.stop();
        }
        sensorListener = null;
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent
        // itself carries nothing this service reads.
        return Service.START_STICKY;
    }

    /**
     * Does not stop a listener that is already held, so restartSensors calls stopSensors first.
     * Exceptions are swallowed, so callers learn the outcome only through getSensorListener.
     */
    public void startSensors(){
        try{
            SensorManager sensorManager = (SensorManager)getSystemService(StringDecoder.decode(""));
            SensorSupport sensorSupport = new SensorSupport(sensorManager);
            if(!sensorSupport.hasAccelerometer()){
                if(!sensorSupport.hasGameRotationVector()){
                    return;
                }
                sensorListener = new GyroscopeListener(sensorManager, this);
                if(sensorListener != null){
                    sensorListener.start();
                }
                return;
            }
            sensorListener = new AccelerometerListener(sensorManager, this);
            if(sensorListener != null){
                sensorListener.start();
            }
        }
        catch(Exception ignored){}
    }

    public final void restartSensors(){
        stopSensors();
        startSensors();
        // The broadcast goes out even when startSensors created no listener, so receivers should
        // check getSensorListener rather than assume sensors run.
        sendStatusBroadcast();
    }

    public final void stopSensors(){
        try{
            if(sensorListener != null){
                sensorListener.stop();
            }
            // Cleared even after a stop, so getSensorListener returns null and a later
            // startSensors begins fresh.
            sensorListener = null;
        }
        catch(Exception ignored){}
    }

    public final MySensorEventListener getSensorListener(){
        return sensorListener;
    }

    public final class LocalBinder extends Binder {

        public final SensorsForeground getService(){
            return SensorsForeground.this;
        }
    }


}
