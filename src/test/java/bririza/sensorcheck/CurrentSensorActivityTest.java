/*
 * Tests the single-sensor screen under Robolectric. Each test adds a sensor through Device and
 * opens the screen with the intent the dashboard sends. It then reads back the view texts or the
 * sensor manager's listener registry. A reading pushed with Device.report reaches only registered
 * listeners, so the reading rows change only while the screen is registered. The shared controller
 * field is set by open and ended by endScreen, so each test calls open once.
 */
package bririza.sensorcheck;

import static bririza.sensorcheck.Device.addSensor;
import static bririza.sensorcheck.Device.report;
import static bririza.sensorcheck.Device.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;
import android.support.v7.app.ActionBar;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class CurrentSensorActivityTest {
    /**
     * This is the same shadow sensor manager that Device.addSensor and report use, so listener
     * checks and forced failures made here act on what the screen sees.
     */
    private final ShadowSensorManager device = Device.sensors();
    private ActivityController<CurrentSensorActivity> controller;

    /** Opens the screen as the dashboard does, with the sensor's display name. */
    private CurrentSensorActivity open(int name) {
        // The extra carries the localized display name, not a sensor type constant:
        // open(R.string.accelerometer) sends "Accelerometer", which the title assertions below
        // expect back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CurrentSensorActivity.class)
                .putExtra(ConstantValues.SENSOR, RuntimeEnvironment.getApplication().getString(name));
        // setup() drives the screen through create, start and resume, so the listener it holds
        // while resumed is in place before a test reports a reading.
        controller = Robolectric.buildActivity(CurrentSensorActivity.class, intent).setup();
        return controller.get();
    }

    // The registration flag is static: every test ends its screen so the next starts unregistered.
    @After
    public void endScreen() {
        // A test that never called open would leave controller null here and fail in teardown.
        controller.pause().stop().destroy();
    }

    @Test
    public void showsTheSensorDetailsAndThreeAxisReadingsWithTheirUnit() {
        // addSensor names the sensor "Test sensor" and sets its range to 19.6, which is where the
        // name and maximum-range texts below come from.
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        CurrentSensorActivity screen = open(R.string.accelerometer);

        ActionBar bar = screen.getSupportActionBar();
        assertEquals("Accelerometer", bar.getTitle());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals("Accelerometer", text(screen, R.id.tv_selected_sensor_name));
        assertEquals(screen.getString(R.string.info_accelerometer), text(screen, R.id.tv_selected_sensor_details));
        ImageView icon = screen.findViewById(R.id.img_selected_sensor);
        assertEquals(R.drawable.ic_accelero, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The trailing space in "Test sensor " is part of what this screen shows;
        // MainActivityTest's viewer shows the bare name.
        assertEquals("Test sensor ", text(screen, R.id.tv_sensor_name));
        // Power reads 0.0 because addSensor sets no power on the sensor.
        assertEquals("0.0 mA", text(screen, R.id.tv_power));
        assertEquals("19.6 m/s^2", text(screen, R.id.tv_maximum_range));
        assertTrue(screen.findViewById(R.id.adView) instanceof AdView);

        // Each axis is rounded to two decimals with its sign kept: 1.234 shows 1.23, -4.5 shows
        // -4.50 and 9.80665 shows 9.81.
        report(accelerometer, 1.234f, -4.5f, 9.80665f);
        assertEquals("X: 1.23 m/s^2", text(screen, R.id.tv_x));
        assertEquals("Y: -4.50 m/s^2", text(screen, R.id.tv_y));
        assertEquals("Z: 9.81 m/s^2", text(screen, R.id.tv_z));
    }

    @Test
    public void showsAOneValueReadingInTheMiddleRow() {
        Sensor thermometer = addSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
        CurrentSensorActivity screen = open(R.string.temperature);

        assertEquals("Test sensor ", text(screen, R.id.tv_sensor_name));
        assertEquals("19.6 °C", text(screen, R.id.tv_maximum_range));
        report(thermometer, 21.5f);
        // A one-value sensor fills only the middle (Y) row. The unit follows the type, °C here
        // against m/s^2 for the accelerometer, and 21.5 is padded to 21.50.
        assertEquals("21.50 °C", text(screen, R.id.tv_y));
    }

    @Test
    public void showsNAAndARedNoticeWhenTheSensorIsAbsent() {
        // No gravity sensor is added and registration is forced to fail. Every detail field
        // therefore falls back to "NA", and the Y row carries the notice in red.
        device.setForceListenersToFail(true);
        CurrentSensorActivity screen = open(R.string.gravity);

        for (int id : new int[]{R.id.tv_sensor_name, R.id.tv_vendor, R.id.tv_version, R.id.tv_power,
                R.id.tv_maximum_range}) {
            assertEquals("NA", text(screen, id));
        }
        TextView notice = screen.findViewById(R.id.tv_y);
        assertEquals("Sensor Not Present", notice.getText().toString());
        assertEquals(screen.getResources().getColor(R.color.red), notice.getCurrentTextColor());
    }

    @Test
    public void pauseAndUpRemoveTheListenerAndResumeRegistersItAgain() {
        addSensor(Sensor.TYPE_ACCELEROMETER);
        CurrentSensorActivity screen = open(R.string.accelerometer);
        // hasListener(screen) checks the screen as a listener for any sensor, not one in
        // particular.
        assertTrue(device.hasListener(screen));

        controller.pause();
        assertFalse(device.hasListener(screen));
        controller.resume();
        assertTrue(device.hasListener(screen));

        // One Up click both unregisters the listener and finishes the screen, with back_in and
        // back_out as its transition.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertFalse(device.hasListener(screen));
        assertTrue(screen.isFinishing());
        assertEquals(R.anim.back_in, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.back_out, shadowOf(screen).getPendingTransitionExitAnimationResourceId());
    }
}
