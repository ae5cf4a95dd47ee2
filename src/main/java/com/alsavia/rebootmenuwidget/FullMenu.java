/*
 * Hosts the power menu as a dialog-themed activity. onCreate loads settings, writes defaults on
 * first run, picks the light or plain layout, hides items by device type and user options, and
 * creates the two AlertDialogs that ConfirmOrNot relies on. The OK button walks the radio buttons
 * and dispatches each checked one, choosing between confirmed and immediate variants through
 * confirm1.
 */
package com.alsavia.rebootmenuwidget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

public class FullMenu extends Variables implements View.OnClickListener {
	
	
	/**
	 * Starts from the application context, which is why FLAG_ACTIVITY_NEW_TASK is needed;
	 * CLEAR_TASK clears any task already holding this activity before the new one starts.
	 */
	public static void start(Context context) {
		Intent power = new Intent(context.getApplicationContext(), FullMenu.class);
		power.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(power);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Settings are loaded before theme1 is read, so setTheme and setContentView both follow
		// the same flag.
		variables(this);
				if (theme1 == false) {
					setTheme(R.style.AppBaseThemeDialogLight);
		            setContentView(R.layout.fullmenulight);}
		else{
			setTheme(R.style.AppBaseThemeDialog);
		            setContentView(R.layout.fullmenu);
		}
		// On first run, a full set of default flags is stored and firstrunbool is cleared;
		// commit() writes them synchronously, and createmenu then calls variables(this) again.
		// Both branches end in createmenu.
		if(firstrun1){
			edit.putBoolean(firstrunbool, false);
			edit.putBoolean(neitherbool, true);
			edit.putBoolean(sensebool, false);
			edit.putBoolean(samsungbool, false);
			edit.putBoolean(screenoffbool, true);
			edit.putBoolean(softbool, false);
			edit.putBoolean(recobool, false);
			edit.putBoolean(bootybool, false);
			edit.putBoolean(downybool, true);
			edit.putBoolean(confirmbool, true);
			edit.putBoolean(themebool, true);
			edit.putBoolean(themewidbool, true);
			edit.putBoolean(disablebool, false);
			edit.commit();
			createmenu();
		}else{
			createmenu();
		}
		// Created here, after the content view, so every ConfirmOrNot method called from this
		// activity finds alertDialog and alertDialog2 assigned.
		alertDialog = new AlertDialog.Builder(this).create();
        alertDialog2 = new AlertDialog.Builder(this).create();
		RadioButton screenoff = (RadioButton)findViewById(R.id.screenoff);
		View divideraboveso = findViewById(R.id.aboveso);
		// When screenoff1 is true, the screen-off option is removed together with the divider
		// above it.
		if(screenoff1){
			screenoff.setVisibility(View.GONE);
			divideraboveso.setVisibility(View.GONE);
		}
		Version.checkversion(this);
		// Paired with changeimagegrey in onPause and onDestroy.
		ChangeWidgetBottom.changeimageblue(FullMenu.this);
	}
	
	@Override
	public void onPause(){
		super.onPause();			
		ChangeWidgetBottom.changeimagegrey(FullMenu.this);
	}
		
	@Override
	public void onDestroy(){
		super.onDestroy();			
		ChangeWidgetBottom.changeimagegrey(FullMenu.this);
		finish();
	}
	
	
	/**
	 * Visibility is decided in two passes. First, device type (sense1, samsung1, neither1) sets
	 * visibility and writes the other two type keys as false. Then per-item flags can only hide.
	 * Because the second pass runs last, it wins: with samsung1 and reco1 both true, recovery is
	 * made visible at 629 and then hidden at 660.
	 */
	public void createmenu(){
		variables(this);
				if(sense1==true) {
		    	 recovery.setVisibility(View.GONE);
		    	 bootloader.setVisibility(View.GONE);
		    	 dividerrecovery.setVisibility(View.GONE);
		    	 dividerbootloader.setVisibility(View.GONE);
		    	 download.setVisibility(View.GONE);
		    	 dividerdownload.setVisibility(View.GONE);
					edit.putBoolean("samsung", false);
					edit.commit();
					edit.putBoolean("neither", false);
					edit.commit();
		     }
		   // The samsung branch looks the views up again by id into locals before showing them;
		   // without samsung1, the download item and its divider are hidden.
		   if (samsung1)
		    {
		    	 RadioButton recovery = (RadioButton) findViewById(R.id.recovery);
		    	 recovery.setVisibility(View.VISIBLE);
		    	 RadioButton bootloader = (RadioButton) findViewById(R.id.bootloader);
		    	 bootloader.setVisibility(View.VISIBLE);
		    	 RadioButton download = (RadioButton) findViewById(R.id.download);
		    	 download.setVisibility(View.VISIBLE);
		    	 View dividerrecovery = findViewById(R.id.dividerrecovery);
		    	 dividerrecovery.setVisibility(View.VISIBLE);
		    	 View dividerbootloader = findViewById(R.id.dividerbootloader);
		    	 dividerbootloader.setVisibility(View.VISIBLE);
		    	 View dividerdownload = findViewById(R.id.dividerdownload);
		    	 dividerdownload.setVisibility(View.VISIBLE);
					edit.putBoolean("sense", false);
					edit.putBoolean("neither", false);
					edit.commit();
		     } else
		     {
	    	 download.setVisibility(View.GONE);
	    	 dividerdownload.setVisibility(View.GONE);
		     }
		   	 if(neither1){
					edit.putBoolean("sense", false);
					edit.putBoolean("samsung", false);
					edit.commit();
					download.setVisibility(View.GONE);
			    	dividerdownload.setVisibility(View.GONE);
			}
	if(soft1){
		softreboot.setVisibility(View.GONE);
		dividersoft.setVisibility(View.GONE);
	}
	if(reco1){
		recovery.setVisibility(View.GONE);
		dividerrecovery.setVisibility(View.GONE);
	}
	if(booty1){
		bootloader.setVisibility(View.GONE);
		dividerbootloader.setVisibility(View.GONE);
	}
	if(downy1){
		download.setVisibility(View.GONE);
		dividerdownload.setVisibility(View.GONE);
	}
	// screeny1 works the other way round: false hides the screenshot item and its divider.
	if(screeny1 == false){
	 screenshot.setVisibility(View.GONE);
	 abovess.setVisibility(View.GONE);
	}
	}

	@Override
	public void onClick(View v) {
		
	}
	
	/**
	 * The View parameter matches the signature Android requires for layout onClick handlers; the
	 * method vibrates, then closes the menu.
	 */
	public void close(View v){
		Vibby.vibrate(FullMenu.this);
   	  FullMenu.this.finish();
	}
	
	public void preferences(View v){
		FullMenu.this.preferencesstart(FullMenu.this);
	}
	
	/**
	 * Uses the same new-task and clear-task flags as start, so Configure opens in a fresh task.
	 */
	public void preferencesstart(Context context) {
		Intent configure = new Intent(context.getApplicationContext(), Configure.class);
		configure.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(configure);
	}
	
	
	/**
	 * Every checked button's action runs, in this fixed order, and nothing happens if none is
	 * checked. Screen-off and screenshot act at once; the power actions go through the confirm1
	 * switch.
	 */
	public void ok(View v){
		Vibby.vibrate(FullMenu.this);
		  if(screenoff.isChecked()){
			  screenoff();
			  }
		  if(screenshot.isChecked()){
			  screenshot();
			  }
			  if(shutdown.isChecked()){
				  shutdown();
				  }
				  if(reboot.isChecked()){
					  reboot();
					  }
				  if(softreboot.isChecked()){
					  softreboot();
					  }
					  if(recovery.isChecked()){
						  recovery();
						  }
					  if(download.isChecked()){
						  download();
						  }
					  if(bootloader.isChecked()){
						  bootloader();
						  }
		}
		
		private void screenshot() {
			  Intent i = new Intent(this, SS.class);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(i);
		}
		
public void screenoff(){
		  Shell.screenoffcommand();
}

/**
 * When confirm1 is true, the action waits for OK on alertDialog; when it is false, the dialog and
 * the shutdown command start immediately.
 */
public void shutdown(){
	  if(confirm1==true){
		  ConfirmOrNot.shutdownconfirm(FullMenu.this);
	  }else{
		  ConfirmOrNot.shutdownnoconfirm(FullMenu.this);
	  }
	}

public void reboot(){
	  if(confirm1==true){
		  ConfirmOrNot.rebootconfirm(FullMenu.this);
	  }else{
		  ConfirmOrNot.rebootnoconfirm(FullMenu.this);
	  }
	}

public void recovery(){
	  if(confirm1==true){
		  ConfirmOrNot.recoveryconfirm(FullMenu.this);
	  }else{
		  ConfirmOrNot.recoverynoconfirm(FullMenu.this);
	  }
	}

public void bootloader(){
	  if(confirm1==true){
		  ConfirmOrNot.bootloaderconfirm(FullMenu.this);
	  }else{
		  ConfirmOrNot.bootloadernoconfirm(FullMenu.this);
	  }
	}

public void download(){
	  if(confirm1==true){
		  ConfirmOrNot.downloadconfirm(FullMenu.this);
	  }else{
		  ConfirmOrNot.downloadnoconfirm(FullMenu.this);
	  }
	}

/**
 * Soft reboot uses the same confirm1 switch; either path ends in the rootwarninghtc fallback.
 */
public void softreboot(){
	  if(confirm1==true){
		  ConfirmOrNot.softconfirm(FullMenu.this);
	  }else{
		  ConfirmOrNot.softnoconfirm(FullMenu.this);
	  }
	}

}
