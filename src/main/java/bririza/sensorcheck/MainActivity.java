/*
 * Shows live readings and hardware details for one device sensor at a time. onCreate binds the
 * views, then initSensors selects the accelerometer and registers the activity as the listener;
 * each menu choice unregisters and registers another type. Every onSensorChanged event for the
 * selected type copies up to three values and passes them, with the sensor's name, vendor,
 * version, power and range, to updateUI. updateUI picks a layout and unit and formats numbers
 * through decimalConvert. SENSOR_SELECTED is read by registration, event filtering, the display
 * branch and the number format, so it must be set before registerSensorListener runs.
 */
package bririza.sensorcheck;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.text.DecimalFormat;


/**
 * Because the activity itself is the listener, one unregisterListener(this) drops whatever sensor
 * is registered, and every sensor switch relies on this.
 */
public class MainActivity extends AppCompatActivity implements SensorEventListener {

    /**
     * Bound once in UIcasting and null before it, so UIcasting must run before anything that
     * writes text, initSensors included.
     */
    private TextView SensorTitle,SensorInfo,SensorName,SensorVendor,SensorVersion,
            SensorPower,SensorMaxValue, SensorDataString;

    /**
     * Stays null if the platform returns no sensor service; onPause checks for that before
     * unregistering.
     */
    private SensorManager mSensorManager;

    private String TAG = MainActivity.class.getSimpleName();
    /**
     * Gates only some of the logging; decimalConvert logs every formatted value regardless.
     */
    private boolean DEBUG = true;

    // No sensor selected until initSensors() picks the Accelerometer
    private int SENSOR_SELECTED = 0;
    /**
     * Holds the result of the most recent registerListener call, rewritten on every registration.
     */
    private boolean isSensorSupported = false;
    /**
     * Set when onPause() unregisters the listener, so onResume() registers the selected sensor again.
     */
    private boolean isSensorPaused = false;

    /**
     * Aliases of the platform Sensor type constants, so the values compare directly with
     * Sensor.getType() and can be passed to getDefaultSensor.
     */
    interface SensorList{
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
    /**
     * The order matters: views are bound before initSensors, because initSensors writes the title
     * and info text and may fill the fields with NA.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        // Installs the toolbar as the action bar, which is where onCreateOptionsMenu places the
        // sensor menu.
        setSupportActionBar(toolbar);

        // initialize mobile ads sdk
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        UIcasting();
        // The boolean result is not used here; when the service is missing nothing is registered
        // and the title stays unset.
        initSensors();

        // Advertisement
        AdView mAdView = findViewById(R.id.adView);
        // A default request with no extra targeting, loaded into the banner view from the layout.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Looks up every TextView the class writes to.
     */
    private void UIcasting(){
        SensorTitle = findViewById(R.id.txt_sensor_title);
        SensorInfo = findViewById(R.id.txt_sensor_info);
        SensorName = findViewById(R.id.txt_name);
        SensorVendor = findViewById(R.id.txt_vendor);
        SensorVersion = findViewById(R.id.txt_version);
        SensorPower = findViewById(R.id.txt_power);
        SensorMaxValue = findViewById(R.id.txt_maxRange);
        SensorDataString = findViewById(R.id.txt_dataValue);
    }

    /** ************************************************************************************************************
     * initSensors(void)
     * Method to Initialise the SensorManager and get the Instance of that
     * return(type: boolean) is used for checking that Sensor Service is Enable or not
     *************************************************************************************************************** */

    public boolean initSensors(){
        boolean isSensorAvailable;
        // getSystemService returns null when the service is not present, which is the only failure
        // this method checks.
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager == null) {
            if (DEBUG){Log.d(TAG, "initSensors: Sensors Service is not Available");}
            isSensorAvailable = false;
        }
        else {
            if (DEBUG){Log.d(TAG, "initSensors: Sensors Service is Available");}
            // Set before registerSensorListener, because that method looks up the default sensor
            // for SENSOR_SELECTED.
            SENSOR_SELECTED = SensorList.TYPE_ACCELEROMETER;
            SensorTitle.setText("Accelerometer");
            // The info string holds markup, so it is parsed by Html.fromHtml rather than shown as
            // raw text.
            SensorInfo.setText(Html.fromHtml(getString(R.string.info_accelerometer)));
            registerSensorListener();
            isSensorAvailable = true;
        }
        // True means only that the service exists; whether the accelerometer registered is kept
        // separately in isSensorSupported.
        return isSensorAvailable;
    }

    /** ***************************************************************************************************************
     *  registerSensorListener(void)
     * isSensorSupported is a boolean type varable to check is Selected Sensor is AVAILABLE or NOT = Sensor Not Supported
     * mSensorManager.registerListener(...) returns true only IF the Sensor is Supported [THAT Device]
     *************************************************************************************************************************/

    private void registerSensorListener(){
        // getDefaultSensor returns null when the device has no sensor of that type, and
        // registerListener then returns false. SENSOR_DELAY_UI asks for a rate suited to screen
        // updates.
        isSensorSupported = mSensorManager.registerListener(this,
                mSensorManager.getDefaultSensor(SENSOR_SELECTED),
                SensorManager.SENSOR_DELAY_UI);
        // On failure, every detail field shows NA and the reading shows a red bold notice,
        // replacing what the previous sensor left on screen.
        if (!isSensorSupported){
            Log.e(TAG, "registerSensorListener: sensor Not supported" );
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SensorName.setText(" NA ");
                    SensorVendor.setText(" NA ");
                    SensorVersion.setText(" NA ");
                    SensorPower.setText(" NA ");
                    SensorMaxValue.setText(" NA ");
                    SensorDataString.setText(Html.fromHtml("<font color=#ff0000><b>Not Available</b></font>"));
                }
            });
        }
    }

    /**
     * Removes this listener from every sensor it was registered for, not only the selected one.
     */
    private void unregisterSensorListener(){
        mSensorManager.unregisterListener(this);
    }

    /**
     * After a pause, the sensor registered again is the one in SENSOR_SELECTED, so the user's menu
     * choice survives leaving and returning.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // onCreate() has registered the first sensor already; only a pause needs registering again.
        if (isSensorPaused) {
            isSensorPaused = false;
            registerSensorListener();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the readings while the screen is hidden, so the sensor does not keep this activity.
        if (mSensorManager != null) {
            unregisterSensorListener();
            isSensorPaused = true;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event){
        // Events are matched against the current selection, so any event from a sensor that was
        // just switched away from is ignored.
        Sensor mySensor = event.sensor;
        if (mySensor.getType() == SENSOR_SELECTED ) {
            // Only slots 0 to 2 are used; for a single-value event, slots 1 and 2 stay 0.
            float[] mySensorData = new float[10];
            // Light, temperature, pressure, proximity and humidity report and display only [0]. The
            // other types display all three.
            mySensorData[0] = event.values[0];   // [ 0 ] => X Coordinate
            // Slots 1 and 2 are copied only when the event carries at least three values, which
            // avoids reading past a shorter values array.
            if (event.values.length > 2) {
                mySensorData[1] = event.values[1];   // [ 1 ] => Y Coordinate
                mySensorData[2] = event.values[2];   // [ 2 ] => Z Coordinate
            }

            // Logs the three slots and all sensor details once per accepted event.
            if (DEBUG) {
                Log.d(TAG, "onSensorChanged: "
                        + "[0]:" + mySensorData[0] + " [1]: " + mySensorData[1] + " [2]: " + mySensorData[2]
                        + " \nName : " + mySensor.getName()
                        + " \nVersion : " + mySensor.getVersion()
                        + " \nMAX RANGE : " + mySensor.getMaximumRange()
                        + " \nPower : " + mySensor.getPower() + " \nVender :" + mySensor.getVendor());
            }

            // Taking each field in the string and then updating that in the UI
            final String Name = mySensor.getName();
            final String Vendor = mySensor.getVendor();
            // Version, power and range are converted to strings once here so the UI runnables only
            // assign text.
            final String Version = String.valueOf(mySensor.getVersion());
            final String Power = String.valueOf(mySensor.getPower());
            final String MaxValue = String.valueOf(mySensor.getMaximumRange());
            updateUI(mySensor, mySensorData, Name, Vendor, Version, Power, MaxValue);
        }
    }

    /**
     * Posts the detail fields first, then chooses a display by SENSOR_SELECTED. The seven motion
     * and position types show X, Y and Z lines with a bare maximum range; light, temperature,
     * pressure, proximity and humidity show slot 0 and the range with a unit. Example for the
     * accelerometer with values 0.1234, 9.8066 and -1.5: the text is "X : 0.12", "Y : 9.81", "Z :
     * -1.50" on three lines.
     */
    private void updateUI(Sensor mySensor, final float[] mySensorData,
                          final String Name, final String Vendor, final String Version,
                          final String Power, final String MaxValue){

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SensorName.setText(Name);
                SensorVendor.setText(Vendor);
                SensorVersion.setText(Version);
                // Sensor.getPower() reports the current drawn in milliamperes, hence the suffix.
                SensorPower.setText(Power + " mA");
            }
        });

        // The branch goes by the selection, not the event's type; onSensorChanged has already
        // checked that the two match.
        if (SENSOR_SELECTED == SensorList.TYPE_ACCELEROMETER) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SensorDataString.setText("X : " + decimalConvert(mySensorData[0])
                            + "\nY : " + decimalConvert(mySensorData[1]) + "\nZ : " +
                            decimalConvert(mySensorData[2]));
                    SensorMaxValue.setText(MaxValue);
                }
            });
        }

        else if(SENSOR_SELECTED == SensorList.TYPE_LINEAR_ACCELERATION){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SensorDataString.setText("X : " + decimalConvert(mySensorData[0])
                            + "\nY : " + decimalConvert(mySensorData[1]) + "\nZ : " +
                            decimalConvert(mySensorData[2]));
                    SensorMaxValue.setText(MaxValue);
                }
            });
        }

        else if(SENSOR_SELECTED == SensorList.TYPE_GRAVITY){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SensorDataString.setText("X : " + decimalConvert(mySensorData[0])
                            + "\nY : " + decimalConvert(mySensorData[1]) + "\nZ : " +
                            decimalConvert(mySensorData[2]));
                    SensorMaxValue.setText(MaxValue);
                }
            });
        }

        else if(SENSOR_SELECTED == SensorList.TYPE_GYROSCOPE){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SensorDataString.setText("X : " + decimalConvert(mySensorData[0])
                            + "\nY : " + decimalConvert(mySensorData[1]) + "\nZ : " +
                            decimalConvert(mySensorData[2]));
                    SensorMaxValue.setText(MaxValue);
                }
            });
        }

        else if(SENSOR_SELECTED == SensorList.TYPE_MAGNETIC_FIELD){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SensorDataString.setText("X : " + decimalConvert(mySensorData[0])
                            + "\nY : " + decimalConvert(mySensorData[1]) + "\nZ : " +
                            decimalConvert(mySensorData[2]));
                    SensorMaxValue.setText(MaxValue);
                }
            });
        }

        else if(SENSOR_SELECTED == SensorList.TYPE_ORIENTATION){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SensorDataString.setText("X : " + decimalConvert(mySensorData[0])
                            + "\nY : " + decimalConvert(mySensorData[1]) + "\nZ : " +
                            decimalConvert(mySensorData[2]));
                    SensorMaxValue.setText(MaxValue);
                }
            });
        }

        else if(SENSOR_SELECTED == SensorList.TYPE_ROTATION_VECTOR){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SensorDataString.setText("X : " + decimalConvert(mySensorData[0])
                            + "\nY : " + decimalConvert(mySensorData[1]) + "\nZ : " +
                            decimalConvert(mySensorData[2]));
                    SensorMaxValue.setText(MaxValue);
                }
            });
        }

        else  if(SENSOR_SELECTED == SensorList.TYPE_LIGHT){
            // Lux, formatted with two decimals; for example 123.456 shows as "123.46 lx".
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SensorDataString.setText(decimalConvert(mySensorData[0]) + " lx");
                    SensorMaxValue.setText(MaxValue + " lx");
                }
            });
        }

        else if(SENSOR_SELECTED == SensorList.TYPE_AMBIENT_TEMPERATURE){
            // One of the single-value types, so only slot 0 is shown, with a degree Celsius
            // suffix.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SensorDataString.setText(decimalConvert(mySensorData[0]) + " \u00b0C");
                    SensorMaxValue.setText(MaxValue+ " \u00b0C");
                }
            });
        }

        else if(SENSOR_SELECTED == SensorList.TYPE_PRESSURE){
            // Pressure in millibar; the maximum range is shown unrounded with the same unit.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SensorDataString.setText(decimalConvert(mySensorData[0]) + " mbar");
                    SensorMaxValue.setText(MaxValue + " mbar");
                }
            });
        }

        else if(SENSOR_SELECTED == SensorList.TYPE_PROXIMITY){
            // Unlike the other branches, the raw float goes through string concatenation without
            // decimalConvert, so 5.0 shows as "5.0 cm".
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SensorDataString.setText(mySensorData[0] + " cm");
                    SensorMaxValue.setText(MaxValue + " cm");
                }
            });
        }

        else if(SENSOR_SELECTED == SensorList.TYPE_RELATIVE_HUMIDITY){
            // decimalConvert keeps one decimal for humidity, so 45.67 shows as "45.7%".
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SensorDataString.setText(decimalConvert(mySensorData[0]) + "%");
                    SensorMaxValue.setText(MaxValue+"%");
                }
            });
        }
    }

    /**
     * Accuracy changes are ignored; readings are shown whatever their reported accuracy.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // Runs for every menu item, so an id that matches no branch below leaves no sensor
        // registered until another choice or a pause and resume.
        unregisterSensorListener();

        // Each branch sets SENSOR_SELECTED before calling registerSensorListener, since
        // registration reads it. Info strings with markup go through Html.fromHtml; the others are
        // set directly by resource id.
        if (id == R.id.type_accelerometer){
            SENSOR_SELECTED = SensorList.TYPE_ACCELEROMETER;
            SensorTitle.setText("Accelerometer");
            SensorInfo.setText(Html.fromHtml(getString(R.string.info_accelerometer)));
            registerSensorListener();
        }else if (id == R.id.type_magneticfield){
            SensorTitle.setText("Magnetic Field");
            SensorInfo.setText(R.string.info_magnetic_field);
            SENSOR_SELECTED = SensorList.TYPE_MAGNETIC_FIELD;
            registerSensorListener();
        }else if (id == R.id.type_orientation){
            SensorTitle.setText("Orientation");
            SensorInfo.setText(R.string.info_orientation);
            SENSOR_SELECTED = SensorList.TYPE_ORIENTATION;
            registerSensorListener();
        }else if (id == R.id.type_gyroscope){
            SensorTitle.setText("Gyroscope");
            SensorInfo.setText(Html.fromHtml(getString(R.string.info_gyroscope)));
            SENSOR_SELECTED = SensorList.TYPE_GYROSCOPE;
            registerSensorListener();
        }else if (id == R.id.type_light){
            SensorTitle.setText("Light");
            SensorInfo.setText(R.string.info_light);
            SENSOR_SELECTED = SensorList.TYPE_LIGHT;
            registerSensorListener();
        }else if (id == R.id.type_pressure){
            SensorTitle.setText("Pressure");
            SensorInfo.setText(R.string.info_pressure);
            SENSOR_SELECTED = SensorList.TYPE_PRESSURE;
            registerSensorListener();
        }else if (id == R.id.type_ambient_temperature){
            SensorTitle.setText("Temperature");
            SensorInfo.setText(R.string.info_temperature);
            SENSOR_SELECTED = SensorList.TYPE_AMBIENT_TEMPERATURE;
            registerSensorListener();
        }else if (id == R.id.type_proximity){
            SensorTitle.setText("Proximity");
            SensorInfo.setText(R.string.info_proximity);
            SENSOR_SELECTED = SensorList.TYPE_PROXIMITY;
            registerSensorListener();
        }else if (id == R.id.type_gravity){
            SensorTitle.setText("Gravity");
            SensorInfo.setText(Html.fromHtml(getString(R.string.info_gravity)));
            SENSOR_SELECTED = SensorList.TYPE_GRAVITY;
            registerSensorListener();
        }else if (id == R.id.type_linear_acceleration){
            SensorTitle.setText("Linear Acceleration");
            SensorInfo.setText(Html.fromHtml(getString(R.string.info_linear_acceleration)));
            SENSOR_SELECTED = SensorList.TYPE_LINEAR_ACCELERATION;
            registerSensorListener();
        } else if (id == R.id.type_rotational_vector){
            SensorTitle.setText("Rotational Vector");
            SensorInfo.setText(R.string.info_rotational_vector);
            SENSOR_SELECTED = SensorList.TYPE_ROTATION_VECTOR;
            registerSensorListener();
        }else if (id == R.id.type_humidity){
            SensorTitle.setText("Relative Humidity");
            SensorInfo.setText(R.string.info_humidity);
            SENSOR_SELECTED = SensorList.TYPE_RELATIVE_HUMIDITY;
            registerSensorListener();
        }
        // The superclass handles any ids not matched above, and its result is what this method
        // returns.
        return super.onOptionsItemSelected(item);
    }

     /* *****************************************************************************************************************
     * Method for converting float value to String(formatted) AND
     * To convert the float in String and round it to SetPrecision(0.00)
     *** ************************************************************************************************************** */
    private String decimalConvert(float f) {
        // The pattern depends on SENSOR_SELECTED at the time of the call, not on the sensor that
        // produced the value. DecimalFormat uses the default locale, so the decimal separator can
        // be a comma.
        String coordinate;
        if (SENSOR_SELECTED == SensorList.TYPE_GYROSCOPE)
        {
            // Scientific notation with one decimal in the mantissa, so a gyroscope value of 0.0123
            // shows as "1.2E-2".
            DecimalFormat df1 = new DecimalFormat("0.0E0");
            coordinate = df1.format(f);
            Log.d(TAG, "decimalConverter: " + coordinate);
        }
        else if (SENSOR_SELECTED == SensorList.TYPE_RELATIVE_HUMIDITY || SENSOR_SELECTED == SensorList.TYPE_ORIENTATION)
        {
            // Humidity and orientation keep one decimal, for example 12.345 becomes "12.3".
            DecimalFormat df1 = new DecimalFormat("0.0");
            coordinate = df1.format(f);
            Log.d(TAG, "decimalConverter: " + coordinate);
        }
        else {
            // Every other type keeps two decimals, using DecimalFormat's default half-even
            // rounding.
            DecimalFormat df1 = new DecimalFormat("0.00");
            coordinate = df1.format(f);
            Log.d(TAG, "decimalConverter: " + coordinate);
        }
        return coordinate;
    }
}
