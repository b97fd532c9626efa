/*
 * Extends the content page so that a shake reloads it. A Shaker calls load when it detects a
 * shake. It listens to the accelerometer only while the view is attached to a window and the
 * device has one. After every load, successful or not, the base class calls onLoaded, which resets
 * the shake state through ShakeHandler so that the next shake can reload again.
 */
package cn.zhui.client3213850.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import cn.zhui.client3213850.BaseActivity;
import unnamed.ActionItem;
import unnamed.ShakeHandler;
import unnamed.Shaker;

/**
 * A shake page: a content page that a shake of the device loads again, once per load. Without an
 * accelerometer only its menu reloads it.
 */
public class CShakeView extends ContentShowView {

    /**
     * Each shake that the Shaker reports calls load, which starts a new background thread.
     */
    private final Shaker shaker = new Shaker(new Runnable() {
        public void run() {
            load();
        }
    });
    private final ShakeHandler shakeHandler = new ShakeHandler(this);

    public CShakeView(BaseActivity activity, ActionItem item) {
        super(activity, item);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SensorManager sensors = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Devices without an accelerometer register no listener, so only the menu can reload the
        // page.
        if (accelerometer != null) {
            sensors.registerListener(shaker, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters on detach, so the sensor is not used while the view is off screen.
        super.onDetachedFromWindow();
        ((SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE)).unregisterListener(shaker);
    }

    /**
     * Runs on the main thread after each load, whether it succeeded or failed.
     */
    @Override
    void onLoaded() {
        shakeHandler.resetShake();
    }

    public static Shaker getShaker(CShakeView view) {
        return view.shaker;
    }
}
