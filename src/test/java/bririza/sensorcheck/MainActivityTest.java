/*
 * Tests the toolbar-driven sensor viewer. It opens on the accelerometer, a menu pick switches
 * which sensor it listens to, and each reading is formatted by sensor type. Tests add sensors
 * through Device before calling setup, then push readings with Device.report and read the text
 * views back. The controller is built per test instance but set up inside each test, and endViewer
 * tears it down afterwards.
 */
package bririza.sensorcheck;

import static bririza.sensorcheck.Device.addSensor;
import static bririza.sensorcheck.Device.report;
import static bririza.sensorcheck.Device.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final ShadowSensorManager device = Device.sensors();
    /**
     * The controller is built but not set up, so a test can add sensors first. endViewer assumes
     * setup has run.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    /** Picks a sensor from the toolbar's menu, as a user does. */
    private void choose(MainActivity viewer, int item) {
        // Advancing the main looper by 100 ms lets work posted to it run before the menu is read.
        // The visibility assertion confirms the item is offered before it is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Toolbar toolbar = viewer.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(item).isVisible());
        shadowOf(viewer).clickMenuItem(item);
    }

    @After
    public void endViewer() {
        controller.pause().stop().destroy();
    }

    @Test
    public void opensOnTheAccelerometerWithItsDetailsAndReadings() {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        MainActivity viewer = controller.setup().get();

        assertEquals("Accelerometer", text(viewer, R.id.txt_sensor_title));
        assertEquals(viewer.getString(R.string.info_accelerometer), text(viewer, R.id.txt_sensor_info));
        assertTrue(viewer.findViewById(R.id.adView) instanceof AdView);
        // Pausing must drop the accelerometer listener and resuming must add it back, or the
        // report below would not reach the viewer.
        controller.pause();
        assertFalse(device.hasListener(viewer, accelerometer));
        controller.resume();
        report(accelerometer, 1.234f, -4.5f, 9.80665f);
        // All three axes share one text view, one "X : value" line each, rounded to two decimals.
        assertEquals("X : 1.23\nY : -4.50\nZ : 9.81", text(viewer, R.id.txt_dataValue));
        assertEquals("Test sensor", text(viewer, R.id.txt_name));
        assertEquals("0.0 mA", text(viewer, R.id.txt_power));
        // The accelerometer's maximum range carries no unit here, while the temperature test
        // expects "19.6 °C".
        assertEquals("19.6", text(viewer, R.id.txt_maxRange));
    }

    @Test
    public void theMenuSwitchesSensorAndFormatsEachReadingByType() {
        Sensor thermometer = addSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
        Sensor gyroscope = addSensor(Sensor.TYPE_GYROSCOPE);
        Sensor hygrometer = addSensor(Sensor.TYPE_RELATIVE_HUMIDITY);
        MainActivity viewer = controller.setup().get();

        choose(viewer, R.id.type_ambient_temperature);
        assertEquals("Temperature", text(viewer, R.id.txt_sensor_title));
        assertEquals(viewer.getString(R.string.info_temperature), text(viewer, R.id.txt_sensor_info));
        report(thermometer, 21.5f);
        assertEquals("21.50 °C", text(viewer, R.id.txt_dataValue));
        assertEquals("19.6 °C", text(viewer, R.id.txt_maxRange));

        choose(viewer, R.id.type_gyroscope);
        // Switching drops the previous sensor's listener, so a later temperature reading cannot
        // overwrite the gyroscope's.
        assertFalse(device.hasListener(viewer, thermometer));
        report(gyroscope, 0.0123f, -1.5f, 0f);
        // Gyroscope values use scientific form: 0.0123 becomes 1.2E-2, -1.5 becomes -1.5E0 and 0
        // becomes 0.0E0.
        assertEquals("X : 1.2E-2\nY : -1.5E0\nZ : 0.0E0", text(viewer, R.id.txt_dataValue));

        choose(viewer, R.id.type_humidity);
        report(hygrometer, 45.67f);
        // Humidity keeps one decimal and a percent sign, so 45.67 rounds to 45.7%.
        assertEquals("45.7%", text(viewer, R.id.txt_dataValue));
    }

    @Test
    public void aSensorThatFailsToRegisterShowsNAAndARedNotice() {
        addSensor(Sensor.TYPE_LIGHT);
        MainActivity viewer = controller.setup().get();
        // Failure is forced only after setup, so the accelerometer's registration on open succeeds
        // and only the light registration fails.
        device.setForceListenersToFail(true);

        choose(viewer, R.id.type_light);
        assertEquals("Light", text(viewer, R.id.txt_sensor_title));
        for (int id : new int[]{R.id.txt_name, R.id.txt_vendor, R.id.txt_version, R.id.txt_power,
                R.id.txt_maxRange}) {
            // Each detail field reads " NA " with spaces around it, unlike the plain "NA" on the
            // single-sensor screen.
            assertEquals(" NA ", text(viewer, id));
        }
        Spanned notice = (Spanned) ((TextView) viewer.findViewById(R.id.txt_dataValue)).getText();
        assertEquals("Not Available", notice.toString());
        ForegroundColorSpan[] colour = notice.getSpans(0, notice.length(), ForegroundColorSpan.class);
        // The red comes from a ForegroundColorSpan inside the text rather than the view's text
        // colour. 0xFFFF0000 is opaque red, and only the first span is checked.
        assertEquals(0xFFFF0000, colour[0].getForegroundColor());
    }
}
