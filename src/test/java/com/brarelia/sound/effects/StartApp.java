/*
 * Opens the app's launcher screen and saves a picture of it. The launcher is looked up through the
 * package manager, then built and resumed with the launch intent. Its decor view is drawn into a
 * bitmap and written to a PNG file. GraphicsMode NATIVE makes the drawing produce real pixels, and
 * the qualifiers fix a 360 by 640 dp screen at xhdpi, two pixels to the dp.
 */
package com.brarelia.sound.effects;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, its host here: the manifest's launcher activity, with
 * SoundServer answering for the sounds. Run only by the README's start command, not by the tests:
 * it saves a screenshot of the screen under target/ and prints its path.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        SoundServer.install();
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // Null when the manifest declares no launcher activity, which fails the next line with
        // NullPointerException.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the tasks the screen queued during startup, so the picture shows it after them.
        shadowOf(Looper.getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        // createBitmap throws if the decor has zero width or height, so it relies on setup having
        // laid the window out.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory and made absolute only so the printed path
        // is complete.
        File file = new File("target/screenshots/" + launcher.getSimpleName() + ".png").getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launcher.getName() + "; screenshot: " + file);
    }
}
