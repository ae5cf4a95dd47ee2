/*
 * Runs each power action as one command line passed to `su -c`, so it runs with root rights and
 * its shell handles the `&&` chain. Every public method builds its string and hands it to su(),
 * which blocks the calling thread until the su process exits.
 */
package com.alsavia.rebootmenuwidget;

import android.os.Environment;
import android.view.KeyEvent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

//runs the device commands as root through su, waiting for each to end
public class Shell {

    //asks for root, so the superuser app prompts the user
    public static void sucommand() {
        su("id");
    }

    //presses the power key
    public static void screenoffcommand() {
        su("input keyevent " + KeyEvent.KEYCODE_POWER);
    }

    //saves the screen as a new png in Pictures/Screenshots
    public static void screenshotcommand() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots");
        // The pattern gives eight date digits, a dash and six time digits, so two shots within one
        // second get the same name. Locale.US keeps the digits Western whatever the device locale.
        String name = "Screenshot_" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date()) + ".png";
        // mkdir -p leaves an existing folder alone, and `&&` runs screencap only once the folder
        // exists.
        su("mkdir -p " + folder + " && screencap -p " + new File(folder, name));
    }

    public static void rebootcommand() {
        su("reboot");
    }

    //restarts android's framework only
    public static void softrebootcommand() {
        su("setprop ctl.restart zygote");
    }

    public static void rebootrecoverycommand() {
        su("reboot recovery");
    }

    public static void rebootbootloadercommand() {
        su("reboot bootloader");
    }

    public static void rebootdownloadcommand() {
        su("reboot download");
    }

    public static void shutdowncommand() {
        su("reboot -p");
    }

    private static void su(String command) {
        try {
            // The array form passes the whole command as the single argument after -c. waitFor
            // holds the caller until su ends, and the exit code is not read.
            Runtime.getRuntime().exec(new String[] {"su", "-c", command}).waitFor();
        } catch (Exception e) {
            // no su (no root) or interrupted: nothing happens, and the menu's warning follows
            e.printStackTrace();
        }
    }
}
