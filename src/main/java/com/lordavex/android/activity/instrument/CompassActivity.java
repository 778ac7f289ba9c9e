/*
 * Reads the accelerometer and the magnetic field sensor and keeps the last three values of each.
 * Once both have reported, it turns them into a rotation matrix and then an azimuth. The azimuth,
 * in degrees from 0 up to 360, goes to showHeading, which rotates the dial and sets the two texts.
 * Listening starts in onResume and stops in onPause, and only happens when both sensors exist.
 */
package com.lordavex.android.activity.instrument;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.android.activity.BaseActivity;
import com.lordavex.android.R;

/**
 * 指南针: a dial turned by the device's rotation sensors so that its north mark points north, with
 * the heading in degrees and as a direction. Without the sensors the screen says so.
 */
public class CompassActivity extends BaseActivity implements SensorEventListener {

    /**
     * Eight 45-degree sectors in clockwise order starting at north; showHeading picks one by
     * rounding degree / 45.
     */
    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Sensor magnetometer;
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    /**
     * Both flags must be true before a heading is computed, so the zero-filled arrays are never
     * used as a reading.
     */
    private boolean hasGravity;
    private boolean hasGeomagnetic;

    private ImageView ivDial;
    private TextView tvDegree;
    private TextView tvDirection;

    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CompassActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);
        ((TextView) findViewById(R.id.title)).setText(R.string.compass_title);
        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivDial = (ImageView) findViewById(R.id.ivDial);
        tvDegree = (TextView) findViewById(R.id.tvDegree);
        tvDirection = (TextView) findViewById(R.id.tvDirection);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        }
        // With either sensor missing the dial stays still, because onResume then registers
        // nothing.
        if (accelerometer == null || magnetometer == null) {
            tvDirection.setText(R.string.compass_no_sensor);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (accelerometer != null && magnetometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
            sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        if (sensorManager != null) {
            // Unregisters from both sensors at once, so no readings arrive while the screen is
            // paused.
            sensorManager.unregisterListener(this);
        }
        super.onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, gravity, 0, 3);
            hasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
            hasGeomagnetic = true;
        }
        if (hasGravity && hasGeomagnetic) {
            float[] rotation = new float[9];
            // getRotationMatrix returns false when the readings cannot give a matrix, such as near
            // free fall; the dial then keeps its last heading.
            if (SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
                float[] orientation = new float[3];
                SensorManager.getOrientation(rotation, orientation);
                // orientation[0] is the azimuth in radians from -π to π; adding 360 degrees and
                // taking the remainder maps e.g. -90° to 270°.
                showHeading((float) ((Math.toDegrees(orientation[0]) + 360) % 360));
            }
        }
    }

    /**
     * Turns the dial against the heading and shows e.g. "123°" and "东南".
     */
    private void showHeading(float degree) {
        ivDial.setRotation(-degree);
        // Rounding can give 360 (e.g. 359.7 rounds to 360), so the remainder shows it as 0°.
        tvDegree.setText(Math.round(degree) % 360 + "°");
        // With degree 350, 350 / 45 = 7.78 rounds to 8, and 8 % 8 = 0 wraps back to the first
        // entry.
        tvDirection.setText(DIRECTIONS[Math.round(degree / 45f) % 8]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
