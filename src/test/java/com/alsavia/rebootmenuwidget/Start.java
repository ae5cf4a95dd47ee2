/*
 * Runs no assertions. It starts the launcher shortcut with the launcher's MAIN/LAUNCHER intent and
 * takes the intent it started. It then builds and shows that activity with the same intent and
 * writes its drawn window as a PNG. NATIVE graphics mode makes the draw produce real pixels.
 */
package com.alsavia.rebootmenuwidget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, run by the README's command: does the phone's part of a tap on the launcher
 * icon, then shows which screen opened and draws it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void launcherIcon() throws Exception {
        Activity icon = Robolectric.buildActivity(PowerMenuShortcut.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent asked = shadowOf(icon).getNextStartedActivity();
        // The class is loaded by the name in the intent, so whichever menu the stored settings
        // choose is the one drawn.
        Activity menu = Robolectric.buildActivity(Class.forName(asked.getComponent().getClassName())
                .asSubclass(Activity.class), asked).setup().visible().get();
        View screen = menu.getWindow().getDecorView();
        // visible() attaches the window, so the decor view has a laid-out size for the bitmap.
        Bitmap png = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(png));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Opened " + menu.getLocalClassName() + ", drawn to target/screen.png");
    }
}
