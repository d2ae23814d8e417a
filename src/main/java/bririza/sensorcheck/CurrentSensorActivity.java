package bririza.sensorcheck;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * CurrentSensorActivity class initializes all the UI for CURRENT SELECTED SENSOR AND ENABLES THAT
 * PARTICULAR SENSOR
 */
public class CurrentSensorActivity extends AppCompatActivity implements SensorEventListener {

    //choose the constant values that are not changed at any point in the execution
    private final String sensor_name = "sr_name";
    private final String sensor_info = "sr_info";
    private final String sensor_icon = "sr_icon";
    private final String TAG = "CurrentSensorActivity";
    /**
     * sensor type of the currently selected sensor
     */
    private static int SENSOR_SELECTED = 0;
    /**
     * this boolean keeps track of whether the selected sensor exists on the device or not
     */
    private static boolean isSensorSupported = false;
    /**
     * this boolean keeps track of whether the selected sensor is enable on the device or not
     */
    private static boolean isSensorRegistered = false;
    /**
     * keeps track of the current sensor being presented
     */
    private String sensorName = null;
    /**
     * temporary store the information of the selected sensor Hashmap
     */
    private HashMap<String, String> mSensorSelected = new HashMap<>();
    //adding UI elements
    ImageView mSensorIcon;
    TextView mSensorTitle, mSensorDetails;
    TextView mSensorX, mSensorY, mSensorZ;
    TextView mSensorName, mSensorPower, mSensorVendor, mSensorVersion, mSensorMaxValue;
    private SensorManager mSensorManager;
    /**
     * Suffix added to every reading and to the maximum range. getSelectedSensor first resets it to
     * a single space, so rotation vector and orientation, which set no unit, keep nothing from an
     * earlier selection.
     */
    private static String unit = "";

    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        // Only events of the selected type are shown. The type numbers come from SensorList and
        // are compared with the platform's Sensor.getType().
        if (sensor.getType() == SENSOR_SELECTED) {
            // These types report one value. Every other selected type is read as at least three
            // values.
            if (SENSOR_SELECTED == SensorList.TYPE_LIGHT || SENSOR_SELECTED == SensorList.TYPE_PROXIMITY ||
                    SENSOR_SELECTED == SensorList.TYPE_PRESSURE || SENSOR_SELECTED == SensorList.TYPE_AMBIENT_TEMPERATURE ||
                    SENSOR_SELECTED == SensorList.TYPE_RELATIVE_HUMIDITY) {
                updateUI(event.values[0]);
            } else {
                updateUI(event.values[0], event.values[1], event.values[2]);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
        Log.d(TAG, "onAccuracyChanged: ");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_sensor);

        // The extra holds a display string. getSelectedSensor maps it back to a type by comparing
        // it with the same resource strings the dashboard used.
        sensorName = getIntent().getStringExtra(ConstantValues.SENSOR);
        try {
            // With no action bar this throws. The catch lets onCreate go on without the up button
            // or title.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(sensorName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must run before iniUi, which reads this map, and before registration, which needs
        // SENSOR_SELECTED and unit.
        mSensorSelected = getSelectedSensor(sensorName);
        // Views must be bound before registerSensorListener writes the sensor details into them.
        iniUi(); // initialize all the UI
        // The flag is static, so every instance of this activity shares it.
        if (!isSensorRegistered) { //check whether the sensor is already registered or not
            if (initSensors()) { // initialize the sensormanager
                registerSensorListener();
            }
        }
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        // A failed registration leaves the flag false, so each resume tries again.
        if (!isSensorRegistered) {
            if (initSensors()) {
                registerSensorListener();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
        if (isSensorRegistered) {
            unregisterSensorListener();
        }
    }

    /**
     * This method gets the Sensor Manager and checks whether it is Null
     *
     * @return boolean true if Sensor Manager is correctly initialized else false
     */
    public boolean initSensors() {
        Log.d(TAG, "initSensors: ");
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        return mSensorManager != null;
    }

    /**
     * This method registeres the a sensor listener according to the Selected Sensor
     */
    private void registerSensorListener() {
        Log.d(TAG, "registerSensorListener: ");
        // registerListener returns false when getDefaultSensor finds no sensor of this type. The
        // flag then stays false and the details show NA.
        isSensorSupported = mSensorManager.registerListener(this,
                mSensorManager.getDefaultSensor(SENSOR_SELECTED), SensorManager.SENSOR_DELAY_NORMAL);
        Log.d(TAG, "registerSensorListener: isSensorSupported : "+isSensorSupported);
        if (!isSensorSupported) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSensorName.setText("NA");
                    mSensorVendor.setText("NA");
                    mSensorVersion.setText("NA");
                    mSensorPower.setText("NA");
                    mSensorMaxValue.setText("NA");
                    mSensorY.setTextColor(getResources().getColor(R.color.red));
                    mSensorY.setText("Sensor Not Present");
                }
            });
        } else {
            // getDefaultSensor is non-null here because registration succeeded.
            isSensorRegistered = true;
            mSensorName.setText(mSensorManager.getDefaultSensor(SENSOR_SELECTED).getName() + " ");
            mSensorVendor.setText(mSensorManager.getDefaultSensor(SENSOR_SELECTED).getVendor() + " ");
            mSensorVersion.setText(mSensorManager.getDefaultSensor(SENSOR_SELECTED).getVersion() + " ");
            // getPower is in milliamps. The maximum range uses the same unit as the readings.
            mSensorPower.setText(mSensorManager.getDefaultSensor(SENSOR_SELECTED).getPower() + " mA");
            mSensorMaxValue.setText(mSensorManager.getDefaultSensor(SENSOR_SELECTED).getMaximumRange() + unit);
        }
    }

    /**
     * this method unregisters the sensorListener
     */
    private void unregisterSensorListener() {
        Log.d(TAG, "unregisterSensorListener: ");
        mSensorManager.unregisterListener(this);
        isSensorRegistered = false;
    }

    /**
     * this method selects the sensor type and unit for the given sensor name and returns a hashmap
     * that contains the sensor name, info and icon
     *
     * @param sensorName take the name of the currently selected sensor
     * @return the hashmap that contains Name, Info and Icon of the currently selected sensor
     */
    private HashMap<String, String> getSelectedSensor(String sensorName) {
        Log.d(TAG, "getSelectedSensor: ");
        HashMap<String, String> selectedSensor = new HashMap<>();
        String sensorDetails = null;
        int sensorIcon = 0;

        unit = " ";
        // A name that matches no branch leaves details null, the icon 0 and SENSOR_SELECTED at its
        // previous value.
        if (sensorName.equals(getResources().getString(R.string.accelerometer))) {
            sensorDetails = getResources().getString(R.string.info_accelerometer);
            sensorIcon = R.drawable.ic_accelero;
            SENSOR_SELECTED = SensorList.TYPE_ACCELEROMETER;
            unit = " m/s^2";

        } else if (sensorName.equals(getResources().getString(R.string.magneto))) {
            sensorDetails = getResources().getString(R.string.info_magnetic_field);
            SENSOR_SELECTED = SensorList.TYPE_MAGNETIC_FIELD;
            sensorIcon = R.drawable.ic_magnet;
            unit = " µT";
        } else if (sensorName.equals(getResources().getString(R.string.gyroscop))) {
            sensorDetails = getResources().getString(R.string.info_gyroscope);
            SENSOR_SELECTED = SensorList.TYPE_GYROSCOPE;
            sensorIcon = R.drawable.ic_gyro;
            unit = " rad/s";
        } else if (sensorName.equals(getResources().getString(R.string.gravity))) {
            sensorDetails = getResources().getString(R.string.info_gravity);
            SENSOR_SELECTED = SensorList.TYPE_GRAVITY;
            sensorIcon = R.drawable.ic_gravity;
            unit = " m/s^2";
        } else if (sensorName.equals(getResources().getString(R.string.proximity))) {
            sensorDetails = getResources().getString(R.string.info_proximity);
            SENSOR_SELECTED = SensorList.TYPE_PROXIMITY;
            sensorIcon = R.drawable.ic_proximity;
            unit = " cm";
        } else if (sensorName.equals(getResources().getString(R.string.pressure))) {
            sensorDetails = getResources().getString(R.string.info_pressure);
            SENSOR_SELECTED = SensorList.TYPE_PRESSURE;
            sensorIcon = R.drawable.ic_pressure;
            unit = " mbar";
        } else if (sensorName.equals(getResources().getString(R.string.lin_accelerometer))) {
            sensorDetails = getResources().getString(R.string.info_accelerometer);
            SENSOR_SELECTED = SensorList.TYPE_LINEAR_ACCELERATION;
            sensorIcon = R.drawable.ic_accelero;
            unit = " m/s^2";
        } else if (sensorName.equals(getResources().getString(R.string.rotational))) {
            sensorDetails = getResources().getString(R.string.info_rotational_vector);
            SENSOR_SELECTED = SensorList.TYPE_ROTATION_VECTOR;
            sensorIcon = R.drawable.ic_rotational;
        } else if (sensorName.equals(getResources().getString(R.string.orientation))) {
            sensorDetails = getResources().getString(R.string.info_orientation);
            SENSOR_SELECTED = SensorList.TYPE_ORIENTATION;
            sensorIcon = R.drawable.ic_orientation;
        } else if (sensorName.equals(getResources().getString(R.string.humidity))) {
            sensorDetails = getResources().getString(R.string.info_humidity);
            SENSOR_SELECTED = SensorList.TYPE_RELATIVE_HUMIDITY;
            sensorIcon = R.drawable.ic_humidity;
            unit = " %";
        } else if (sensorName.equals(getResources().getString(R.string.temperature))) {
            sensorDetails = getResources().getString(R.string.info_temperature);
            SENSOR_SELECTED = SensorList.TYPE_AMBIENT_TEMPERATURE;
            sensorIcon = R.drawable.ic_temperature;
            unit = " °C";
        } else if (sensorName.equals(getResources().getString(R.string.light))) {
            sensorDetails = getResources().getString(R.string.info_light);
            SENSOR_SELECTED = SensorList.TYPE_LIGHT;
            sensorIcon = R.drawable.ic_light;
            unit = " lx";
        }
        //put all the elements in the hashmap
        selectedSensor.put(sensor_name, sensorName);
        selectedSensor.put(sensor_info, sensorDetails);
        // The map holds strings, so the resource id is stored as text and parsed back in iniUi.
        selectedSensor.put(sensor_icon, Integer.toString(sensorIcon));
        return selectedSensor;
    }

    /**
     * update the UI with running thread
     *
     * @param x the floating value of x-coordinate
     * @param y the floating value of y-coordinate
     * @param z the floating value of z-coordinate
     */
    private void updateUI(final float x, final float y, final float z) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSensorX.setText("X: " + decimalConvert(x) + unit);
                mSensorY.setText("Y: " + decimalConvert(y) + unit);
                mSensorZ.setText("Z: " + decimalConvert(z) + unit);
            }
        });
    }

    /**
     * update the UI with running thread
     *
     * @param x the floating value of x-coordinate
     */
    private void updateUI(final float x) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Single-value readings go into the middle row, with no axis label.
                mSensorY.setText(decimalConvert(x) + unit);
            }
        });
    }

    /**
     * call set all the UI with the setting of elements
     */
    private void iniUi() {
        Log.d(TAG, "iniUi: ");
        mSensorIcon = findViewById(R.id.img_selected_sensor);
        mSensorTitle = findViewById(R.id.tv_selected_sensor_name);
        mSensorDetails = findViewById(R.id.tv_selected_sensor_details);
        mSensorVendor = findViewById(R.id.tv_vendor);
        mSensorVersion = findViewById(R.id.tv_version);
        mSensorPower = findViewById(R.id.tv_power);
        mSensorMaxValue = findViewById(R.id.tv_maximum_range);
        mSensorName = findViewById(R.id.tv_sensor_name);
        mSensorX = findViewById(R.id.tv_x);
        mSensorY = findViewById(R.id.tv_y);
        mSensorZ = findViewById(R.id.tv_z);

        mSensorTitle.setText(mSensorSelected.get(sensor_name));
        mSensorDetails.setText(mSensorSelected.get(sensor_info));
        mSensorIcon.setImageResource(Integer.parseInt(mSensorSelected.get(sensor_icon)));
        mSensorIcon.setColorFilter(getResources().getColor(R.color.text_color_dark));
    }

    /**
     * converts the float values to the two decimal float formatted values
     *
     * @param number takes the floating value that is to be converted
     * @return the two decimal floating values in the string form
     */
    private String decimalConvert(float number) {
        // Always two decimals, at least one integer digit and no grouping. For example, 9.80665
        // shows as "9.81", 0.5 as "0.50" and 1234.5 as "1234.50".
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(number);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.d(TAG, "onBackPressed: ");
        // Back also unregisters. This clears the flag, so the onPause that follows skips
        // unregistering.
        unregisterSensorListener();
        // Called after super.onBackPressed so the reverse animation applies to this activity
        // finishing.
        overridePendingTransition(R.anim.back_in, R.anim.back_out);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up goes through onBackPressed so it gets the same unregister and animation.
        if(item.getItemId()== android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * interface containing all the static values for the sensor List
     */
    interface SensorList {
        /**
         * These values are compared directly with Sensor.getType() and passed to getDefaultSensor,
         * so each must equal the platform's type number.
         */
        int TYPE_ACCELEROMETER = Sensor.TYPE_ACCELEROMETER;
        int TYPE_MAGNETIC_FIELD = Sensor.TYPE_MAGNETIC_FIELD;
        int TYPE_ORIENTATION = Sensor.TYPE_ORIENTATION;
        int TYPE_GYROSCOPE = Sensor.TYPE_GYROSCOPE;
        int TYPE_LIGHT = Sensor.TYPE_LIGHT;
        int TYPE_PRESSURE = Sensor.TYPE_PRESSURE;
        int TYPE_AMBIENT_TEMPERATURE = Sensor.TYPE_AMBIENT_TEMPERATURE;
        int TYPE_PROXIMITY = Sensor.TYPE_PROXIMITY;
        int TYPE_GRAVITY = Sensor.TYPE_GRAVITY;
        int TYPE_LINEAR_ACCELERATION = Sensor.TYPE_LINEAR_ACCELERATION;
        int TYPE_ROTATION_VECTOR = Sensor.TYPE_ROTATION_VECTOR;
        int TYPE_RELATIVE_HUMIDITY = Sensor.TYPE_RELATIVE_HUMIDITY;
    }

}
