/*
 * Checks that each of the dashboard's twelve cards shows a sensor's display name. Clicking a card
 * must start the single-sensor screen with that same name as the SENSOR extra. cards and names are
 * parallel arrays matched by index, so a new card needs its name at the same position.
 */
package bririza.sensorcheck;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @Test
    public void eachCardShowsItsSensorAndOpensItsScreenSlidingIn() {
        int[] cards = {R.id.card_accelero, R.id.card_gravity, R.id.card_gyro, R.id.card_humidity,
                R.id.card_light, R.id.card_linear_acc, R.id.card_pressure, R.id.card_proximity,
                R.id.card_temperature, R.id.card_rotational, R.id.card_ori, R.id.card_magneto};
        int[] names = {R.string.accelerometer, R.string.gravity, R.string.gyroscop, R.string.humidity,
                R.string.light, R.string.lin_accelerometer, R.string.pressure, R.string.proximity,
                R.string.temperature, R.string.rotational, R.string.orientation, R.string.magneto};
        // Closing the controller at the end of the try block ends the dashboard, so no @After step
        // is needed here.
        try (ActivityController<DashboardActivity> controller =
                     Robolectric.buildActivity(DashboardActivity.class).setup()) {
            DashboardActivity dashboard = controller.get();
            for (int i = 0; i < cards.length; i++) {
                TextView card = dashboard.findViewById(cards[i]);
                assertEquals(dashboard.getString(names[i]), card.getText().toString());
                card.performClick();
                // getNextStartedActivity removes the oldest recorded start, so each click's intent
                // is checked before the next click queues another.
                Intent started = shadowOf(dashboard).getNextStartedActivity();
                assertEquals(CurrentSensorActivity.class.getName(), started.getComponent().getClassName());
                assertEquals(dashboard.getString(names[i]), started.getStringExtra(ConstantValues.SENSOR));
            }
            // The shadow keeps only the latest pending transition, so these assertions cover the
            // final click's animation.
            assertEquals(R.anim.slide_in, shadowOf(dashboard).getPendingTransitionEnterAnimationResourceId());
            assertEquals(R.anim.slide_out, shadowOf(dashboard).getPendingTransitionExitAnimationResourceId());
        }
    }
}
