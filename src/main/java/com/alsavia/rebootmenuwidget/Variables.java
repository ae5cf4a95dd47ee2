/*
 * Base activity that holds view references, preference keys and cached preference values for the
 * app's screens. Subclasses call variables() in onCreate. It looks up views by ID in whatever
 * layout the activity has, so IDs absent from that layout leave their fields null. It then loads
 * every boolean flag from the "settings" preferences, reads the stored width and height, and keeps
 * an editor. Fields marked static (height, width, rpre, pw, ph, edit) are shared by all instances,
 * so the most recent caller of variables() overwrites them.
 */
package com.alsavia.rebootmenuwidget;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Variables extends Activity {
	 boolean confirm1;
	/**
	 * Preference keys for the stored width and height, static because the static variables() reads
	 * them directly.
	 */
	static String wwidth = "width";
	static String wheight = "height";
	boolean firstrun1;
	boolean soft1;
	boolean reco1;
	boolean booty1;
	boolean neither1;
	boolean downy1;
	String version;
	boolean firsty1;
	boolean root1;
	/**
	 * Preference key for screeny1; the remaining keys are grouped further down.
	 */
	String screenybool = "screenshot";
	boolean screeny1;
	boolean screenoff1;
	boolean theme1;
	boolean theme2;
	boolean grey1;
	boolean sense1;
	boolean samsung1;
	boolean full1;
	boolean disable1;
	boolean disablenotset;
	/**
	 * Static, so it points at the picker of whichever activity last called variables().
	 */
	static NumberPicker height;

	AlertDialog alertDialog;
	AlertDialog alertDialog2;

	CheckBox cbdowny;
	CheckBox cbscreeny;
	CheckBox cbbooty;
	CheckBox cbreco;
	CheckBox cbsofty;
	CheckBox cbdisableicon;
	CheckBox cbconfirm;
	RadioButton cbdarkwid;
	RadioButton cblightwid;
	RadioButton cbdark;
	RadioButton cblight;
	RadioButton cbsense;
	RadioButton cbsamsung;
	RadioButton cbneither;
	RadioButton combined;
	RadioButton separate;

	SharedPreferences settings;
	/**
	 * Shared editor; values put into it are only written when commit() is called, as Version's
	 * dialog does.
	 */
	static SharedPreferences.Editor edit;
	static NumberPicker width;
	PackageInfo pinfo;
	TextView versiontext;

	TextView spintext;
	TextView spintitle;
	int mAppWidgetId;

	/**
	 * Cached stored sizes: pw defaults to 6 and ph to 0 when nothing is stored.
	 */
	static int pw;
	static int ph;
	static RelativeLayout rpre;
	RelativeLayout rfra;
	Button imgbg;
	ImageView imgvw;
	RadioButton shutdown;
	RadioButton reboot;
	RadioButton rebootmenu;
	RadioButton softreboot;
	RadioButton screenoff;
	RadioButton screenshot;
	CheckBox cbscreenoff;
	RadioButton bootloader;
	RadioButton recovery;
	RadioButton download;
	View abovess;
	View dividerbootloader;
	View dividerdownload;
	View dividerrecovery;
	View dividersoft;

	/**
	 * Keys paired with the boolean fields above, e.g. disablebool's key "iconenabled" feeds
	 * disable1; changing a string orphans the value already stored under it.
	 */
	String screenoffbool = "screenoff";
	String softbool = "soft";
	String recobool = "reco";
	String bootybool = "booty";
	String downybool = "downy";
	String confirmbool = "confirm";
	String sensebool = "sense";
	String samsungbool = "samsung";
	String neitherbool = "neither";
	String firstrunbool = "firstrun";
	String firstybool = "firsty";
	String greybool = "grey";
	String themebool = "theme";
	String themewidbool = "widgettheme";
	String disablebool = "iconenabled";
	String disablenotsetbool = "initiatedisable";
	String fullmenubool = "fullmenu";

	/**
	 * Binds views and loads settings into the given activity; the order matters because root1 is
	 * read with a key taken from version, which is set near the end.
	 */
	public static void variables(Variables activity) {
		activity.cbdark = (RadioButton) activity.findViewById(R.id.holo);
		activity.cblight = (RadioButton) activity.findViewById(R.id.hololight);
		activity.cbdarkwid = (RadioButton) activity.findViewById(R.id.holobuh);
		activity.cblightwid = (RadioButton) activity
				.findViewById(R.id.hololightbuh);
		activity.combined = (RadioButton) activity.findViewById(R.id.combined);
		activity.separate = (RadioButton) activity.findViewById(R.id.separate);
		activity.cbsense = (RadioButton) activity.findViewById(R.id.sense);
		activity.cbsamsung = (RadioButton) activity.findViewById(R.id.samsung);
		activity.cbneither = (RadioButton) activity.findViewById(R.id.neither);
		activity.cbscreenoff = (CheckBox) activity
				.findViewById(R.id.cbscreenoff);
		activity.cbsofty = (CheckBox) activity.findViewById(R.id.soft);
		activity.cbreco = (CheckBox) activity.findViewById(R.id.reco);
		activity.cbbooty = (CheckBox) activity.findViewById(R.id.booty);
		activity.cbscreeny = (CheckBox) activity.findViewById(R.id.screeny);
		activity.cbdowny = (CheckBox) activity.findViewById(R.id.downy);
		activity.cbdisableicon = (CheckBox) activity
				.findViewById(R.id.disableicon);
		activity.cbconfirm = (CheckBox) activity.findViewById(R.id.confirm);
		activity.recovery = (RadioButton) activity.findViewById(R.id.recovery);
		activity.bootloader = (RadioButton) activity
				.findViewById(R.id.bootloader);
		activity.download = (RadioButton) activity.findViewById(R.id.download);
		height = (NumberPicker) activity.findViewById(R.id.height);
		width = (NumberPicker) activity.findViewById(R.id.width);
		rpre = (RelativeLayout) activity.findViewById(R.id.previewholder);
		activity.rfra = (RelativeLayout) activity.findViewById(R.id.previewframe);
		activity.imgbg = (Button) activity.findViewById(R.id.previewbutton);
		activity.imgvw = (ImageView) activity.findViewById(R.id.previewimage);
		activity.softreboot = (RadioButton) activity.findViewById(R.id.softreboot);
		activity.screenoff = (RadioButton) activity.findViewById(R.id.screenoff);
		activity.screenshot = (RadioButton) activity
				.findViewById(R.id.screenshot);
		activity.rebootmenu = (RadioButton) activity
				.findViewById(R.id.rebootmenu);
		activity.shutdown = (RadioButton) activity.findViewById(R.id.shutdown);
		activity.reboot = (RadioButton) activity.findViewById(R.id.reboot);
		activity.dividerrecovery = activity.findViewById(R.id.dividerrecovery);
		activity.dividerbootloader = activity.findViewById(R.id.dividerbootloader);
		activity.abovess = activity.findViewById(R.id.abovess);
		activity.dividerdownload = activity.findViewById(R.id.dividerdownload);
		activity.dividersoft = activity.findViewById(R.id.dividersoft);

		activity.versiontext = (TextView) activity.findViewById(R.id.versiontext);

		// MODE_MULTI_PROCESS makes this call reload the file if another process has changed it.
		activity.settings = activity.getSharedPreferences("settings",
				Context.MODE_MULTI_PROCESS);

		// Every flag defaults to true when its key is absent, so on a fresh install all options
		// read as on.
		activity.screenoff1 = activity.settings.getBoolean(
				activity.screenoffbool, true);
		activity.soft1 = activity.settings.getBoolean(activity.softbool, true);
		activity.reco1 = activity.settings.getBoolean(activity.recobool, true);
		activity.booty1 = activity.settings.getBoolean(activity.bootybool,
				true);
		activity.downy1 = activity.settings.getBoolean(activity.downybool,
				true);
		activity.grey1 = activity.settings.getBoolean(activity.greybool, true);
		activity.confirm1 = activity.settings.getBoolean(activity.confirmbool,
				true);
		activity.sense1 = activity.settings.getBoolean(activity.sensebool, true);
		activity.samsung1 = activity.settings.getBoolean(activity.samsungbool,
				true);
		activity.neither1 = activity.settings.getBoolean(activity.neitherbool,
				true);
		activity.firstrun1 = activity.settings.getBoolean(activity.firstrunbool,
				true);
		activity.full1 = activity.settings.getBoolean(activity.fullmenubool,
				true);
		activity.firsty1 = activity.settings.getBoolean(activity.firstybool,
				true);
		activity.theme1 = activity.settings.getBoolean(activity.themebool,
				true);
		activity.theme2 = activity.settings.getBoolean(
				activity.themewidbool, true);
		activity.disable1 = activity.settings.getBoolean(activity.disablebool,
				true);
		activity.disablenotset = activity.settings.getBoolean(
				activity.disablenotsetbool, true);
		activity.screeny1 = activity.settings.getBoolean(activity.screenybool,
				true);

		ph = activity.settings.getInt(wheight, 0);
		pw = activity.settings.getInt(wwidth, 6);
		// A new editor is made on each call and stored statically, so Version's callback can reach
		// it without an activity reference.
		edit = activity.settings.edit();

		// Starts as invalid; any caller that needs a real widget ID must set it afterwards.
		activity.mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

		activity.spintext = (TextView) activity.findViewById(R.id.spintext);
		activity.spintitle = (TextView) activity.findViewById(R.id.spintitle);

		// If the package lookup fails, version stays null and root1 below is read with a null key;
		// otherwise root1 stays true until Version stores false under this version name.
		try {
			activity.pinfo = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), 0);
			activity.version = activity.pinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Keyed by the version name, so this read comes after version is assigned.
		activity.root1 = activity.settings.getBoolean(activity.version, true);
	}
}
