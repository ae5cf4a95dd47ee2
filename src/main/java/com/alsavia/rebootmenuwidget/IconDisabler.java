/*
 * Turns the launcher shortcut on or off by setting the enabled state of the PowerMenuShortcut
 * component from the stored "iconenabled" flag. The Variables argument serves only as the Context
 * that supplies the shared preferences and the package manager.
 */
package com.alsavia.rebootmenuwidget;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public class IconDisabler {
    //enables or disables shortcut icon
    public static void ok(Variables variables) {
        // "settings" is the same preference file that the widget providers and receivers read.
        SharedPreferences settings = variables.getSharedPreferences("settings", Context.MODE_MULTI_PROCESS);
        // "iconenabled" stores the disable-icon box, ticked when true. A missing key reads as
        // true, which takes the first branch.
        boolean disableicon = settings.getBoolean("iconenabled", true);

        if (disableicon){
            PackageManager p = variables.getPackageManager();
            ComponentName componentName = new ComponentName("com.alsavia.rebootmenuwidget",
                    "com.alsavia.rebootmenuwidget.PowerMenuShortcut");
            assert p != null;
            // Disabling the component removes its launcher entry. DONT_KILL_APP keeps the app's
            // process running while the component state changes.
            p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        }else{
            PackageManager p = variables.getPackageManager();
            ComponentName componentName = new ComponentName("com.alsavia.rebootmenuwidget",
                    "com.alsavia.rebootmenuwidget.PowerMenuShortcut");
            assert p != null;
            p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
    }
}
