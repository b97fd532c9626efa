package unnamed;

import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.Sensor;

/**
 * Tells of a shake of the accelerometer once, until reset: a jolt of more than twice gravity.
 */
public final class Shaker implements SensorEventListener {

    private final Runnable onShake;
    private boolean armed = true;

    public Shaker(Runnable onShake) {
        this.onShake = onShake;
    }

    public void reset() {
        armed = true;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        if (armed && Math.sqrt(x * x + y * y + z * z) > 2 * 9.81) {
            armed = false;
            onShake.run();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
