package com.ixlezo.pokememory.customPackages.parallaximage;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose picture follows the device's tilt while the view is attached to a window. It
 * uses the rotation-vector sensor, or the accelerometer when there is none. The tilt is measured
 * in degrees from the position the device had at the first reading, and the picture moves by the
 * tilt times the multiplier of each axis, in px. The picture is scaled to cover the view plus the
 * margins on every side, so a shift up to the margin never uncovers an edge.
 */
public class ParallaxImageView extends ImageView {
    private final SensorManager sensorManager;
    private final float[] rotationMatrix = new float[9];
    private int marginX;
    private int marginY;
    private float multiplierX = 1f;
    private float multiplierY = 1f;
    private float shiftX;
    private float shiftY;
    private boolean hasBase;
    private float baseTiltX;
    private float baseTiltY;

    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            onTilt(event);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public ParallaxImageView(Context context) {
        this(context, null);
    }

    public ParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Extra room, in px, kept around the picture on the left and right (x) and top and bottom (y).
     */
    public void setMargins(int marginX, int marginY) {
        this.marginX = marginX;
        this.marginY = marginY;
        updateMatrix();
    }

    /**
     * Px the picture moves per degree of tilt on each axis.
     */
    public void setMultipliers(float multiplierX, float multiplierY) {
        this.multiplierX = multiplierX;
        this.multiplierY = multiplierY;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (sensor == null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (sensor != null) {
            // The position at the next reading becomes the new rest position.
            hasBase = false;
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    /**
     * Turns a reading into the up direction in device coordinates, then into tilt angles.
     */
    private void onTilt(SensorEvent event) {
        float upX;
        float upY;
        float upZ;
        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
            // The last row is the world's up axis seen from the device.
            upX = rotationMatrix[6];
            upY = rotationMatrix[7];
            upZ = rotationMatrix[8];
        } else {
            upX = event.values[0];
            upY = event.values[1];
            upZ = event.values[2];
        }
        float length = (float) Math.sqrt(upX * upX + upY * upY + upZ * upZ);
        if (length == 0f) {
            return;
        }
        float tiltX = toDegrees(upX / length);
        float tiltY = toDegrees(upY / length);
        if (!hasBase) {
            baseTiltX = tiltX;
            baseTiltY = tiltY;
            hasBase = true;
        }
        shiftX = (tiltX - baseTiltX) * multiplierX;
        shiftY = (tiltY - baseTiltY) * multiplierY;
        updateMatrix();
    }

    /** Angle in degrees whose sine is the given value, clamped against rounding. */
    private static float toDegrees(float sine) {
        return (float) Math.toDegrees(Math.asin(Math.max(-1f, Math.min(1f, sine))));
    }

    /**
     * Centres the picture, scaled to cover the view and the margins, and moves it by the shift.
     */
    private void updateMatrix() {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || width <= 0 || height <= 0 || !hasBase) {
            return;
        }
        int pictureWidth = drawable.getIntrinsicWidth();
        int pictureHeight = drawable.getIntrinsicHeight();
        if (pictureWidth <= 0 || pictureHeight <= 0) {
            return;
        }
        float scale = Math.max((width + 2f * marginX) / pictureWidth,
                (height + 2f * marginY) / pictureHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - pictureWidth * scale) / 2f + shiftX,
                (height - pictureHeight * scale) / 2f + shiftY);
        // setAdjustViewBounds(true) switches to FIT_CENTER, so the matrix type is set here.
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }
}
