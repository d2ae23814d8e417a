/*
 * Launches each MAIN/LAUNCHER activity of the app's own package in turn, on a device with one
 * accelerometer. Each activity receives a single reading, then its visible texts are printed and
 * its window is drawn into a PNG. Activities are found through the package manager, created by
 * class name, and fully ended before the next starts. Native graphics mode and the 360x640 dp
 * qualifier give the decor view a real size to draw.
 */
package bririza.sensorcheck;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part, as a phone's launcher does it: starts each MAIN/LAUNCHER activity of the
 * manifest on a device with one accelerometer that reports one reading, prints the texts on the
 * screen and saves it as target/NAME.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(accelerometer).setName("Device accelerometer");
        shadowOf(accelerometer).setMaximumRange(39.2f);
        // The accelerometer is added once and shared by every activity the loop launches.
        shadowOf(sensors).addSensor(accelerometer);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // setPackage limits the query to this app's activities; if none is declared, the loop runs
        // zero times and the test passes with no output.
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            // asSubclass throws ClassCastException for a launcher entry that is not an Activity,
            // which fails the run rather than skipping that entry.
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type,
                    new Intent(launcher).setClassName(app, info.activityInfo.name)).setup();
            // The event reaches only listeners registered at this moment, so each screen gets the
            // reading 1.23, 4.56, 9.81 only if it registered during setup.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[]{1.23f, 4.56f, 9.81f}).build());
            // Idling the main looper runs any work still posted to it, so the printed texts and
            // the bitmap reflect the reading.
            shadowOf(Looper.getMainLooper()).idle();

            View screen = controller.get().getWindow().getDecorView();
            System.out.println("== " + type.getSimpleName());
            printTexts(screen);
            // The bitmap takes the decor view's laid-out size. PNG is lossless, so the quality
            // argument of 100 has no effect on it.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and FileOutputStream throws
            // FileNotFoundException if the target directory does not exist.
            File png = new File("target", type.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + png);
            controller.pause().stop().destroy();
        }
    }

    /**
     * Walks the view tree depth-first, printing the text of each shown TextView in child order.
     * isShown also checks ancestors, so texts under a hidden parent are skipped.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
