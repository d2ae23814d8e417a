package bririza.sensorcheck;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * this activity class is  initialized to handle the dashboard which contains the list all the sensor
 * manager class handle onclick request it does not handle the sensor request
 */
public class DashboardActivity extends AppCompatActivity {
    private String TAG = "DashboardActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        initUi();
    }

    private void initUi() {
             }

    /**
     * the method handle the card onclick request and create intents
     *
     * @param cardView the clicked card, whose id selects the sensor name
     */
    public void cardOnclick(View cardView) {
        // Each name must be the same resource string that CurrentSensorActivity compares against.
        // An id with no branch here sends a null extra.
        String sensor_name = null;
        int id = cardView.getId();
        if (id == R.id.card_accelero) {
            sensor_name = getResources().getString(R.string.accelerometer);

        } else if (id == R.id.card_gravity) {
            sensor_name = getResources().getString(R.string.gravity);
        } else if (id == R.id.card_gyro) {
            sensor_name = getResources().getString(R.string.gyroscop);

        } else if (id == R.id.card_humidity) {
            sensor_name = getResources().getString(R.string.humidity);
        } else if (id == R.id.card_light) {
            sensor_name = getResources().getString(R.string.light);

        } else if (id == R.id.card_linear_acc) {
            sensor_name = getResources().getString(R.string.lin_accelerometer);

        } else if (id == R.id.card_pressure) {
            sensor_name = getResources().getString(R.string.pressure);

        } else if (id == R.id.card_proximity) {
            sensor_name = getResources().getString(R.string.proximity);

        } else if (id == R.id.card_temperature) {
            sensor_name = getResources().getString(R.string.temperature);

        } else if (id == R.id.card_rotational) {
            sensor_name = getResources().getString(R.string.rotational);

        } else if (id == R.id.card_ori) {
            sensor_name = getResources().getString(R.string.orientation);

        } else if (id == R.id.card_magneto) {
            sensor_name = getResources().getString(R.string.magneto);

        }

        //create intent and pass variable
        Intent i = new Intent(this, CurrentSensorActivity.class);
        // Only the display name is passed. The receiving activity derives type, unit and icon from
        // it.
        i.putExtra(ConstantValues.SENSOR, sensor_name);
        startActivity(i);

        //start slideIn-SlideOut animation
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);




    }

}
