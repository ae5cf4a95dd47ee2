/*
 * Drives each power action through one sequence: an optional confirmation on the shared
 * alertDialog, then a dialog with no title bar whose layout follows theme1, a root command sent
 * 200 ms after that dialog appears, and a 15-second fallback that cancels the dialog and shows a
 * warning on alertDialog2. The *confirm methods put this sequence behind the OK button of
 * v.alertDialog, while the *noconfirm methods run it at once. Both dialogs are fields of the
 * passed Variables activity, so they must already exist (FullMenu.onCreate creates them) before
 * any method here is called. Each call overwrites the title, message and buttons left by the
 * previous call. Reboot and shutdown fall back to rootwarning; soft reboot, recovery, bootloader
 * and download fall back to rootwarninghtc.
 */
package com.alsavia.rebootmenuwidget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.Window;

/**
 * Holds only static helpers that act on the Variables activity passed in; the unqualified
 * variables(v) calls resolve through the superclass.
 */
public class ConfirmOrNot extends Variables{
	
	/**
	 * Fills v.alertDialog with the reboot title and the shared confirmation message, then shows
	 * it; nothing reboots until OK is pressed.
	 */
	public static void rebootconfirm(final Variables v){
		v.alertDialog.setTitle(v.getString(R.string.rct));
	    v.alertDialog.setMessage(v.getString(R.string.conf));
	        // OK runs the whole reboot sequence inside this callback, so the progress dialog, the
	        // command and the fallback timer exist only after the user agrees.
	        v.alertDialog.setButton(v.getString(R.string.okay), new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	        				 			        // requestWindowFeature has to come before
	        				 			        // setContentView, because Android rejects window
	        				 			        // feature requests once content has been added.
	        				 			        final Dialog spinny = new Dialog(v);
						        spinny.requestWindowFeature(Window.FEATURE_NO_TITLE);
						        // theme1 is read only after variables(v) has run; false selects
						        // the light layout and true selects the plain reboot layout.
						        variables(v);
						        if(v.theme1==false){
						        	spinny.setContentView(R.layout.rebootlight);
						        }else{
						        	spinny.setContentView(R.layout.reboot);
						        }
						        // Tapping outside only dismisses this dialog; the command and the
						        // 15-second fallback that are already posted still run.
						        spinny.setCanceledOnTouchOutside(true);
						        // The listener is registered before show() so that it fires for
						        // this showing, and the command is issued 200 ms after the dialog
						        // appears rather than while it is still being laid out.
						        spinny.setOnShowListener(new DialogInterface.OnShowListener() {

						            @Override
						            public void onShow(DialogInterface dialog) {
						                new Handler().postDelayed(new Runnable() {
						                    public void run() {
						                    	Shell.rebootcommand();
						                    }
						                }, 200);
						            }
						        });
						        // The fallback timer is posted while the dialog is being built,
						        // before it is shown. If this process is still alive 15000 ms
						        // later, the dialog is cancelled and rootwarning appears on
						        // alertDialog2. Any Exception thrown by cancel or by the warning
						        // is caught and dropped, so it does not escape the delayed
						        // callback.
						        new Handler().postDelayed(new Runnable(){
						        	public void run() {
						        		try{
						        		spinny.cancel();
						        		rootwarning(v);
						        			}catch(Exception e){}
						        		}
						        }, 15000L);
						        spinny.show();
	            }
	        	});
	        // Cancel has an empty listener: the AlertDialog dismisses itself on a button press,
	        // and nothing is posted, so no command runs.
	        v.alertDialog.setButton2(v.getString(R.string.canx), new DialogInterface.OnClickListener() {

	            public void onClick(DialogInterface dialog, int which) {
	            		 }
	        		});
	        		 

							// show() comes after both buttons are set; this same dialog object is
							// reused by every confirm method in this class.
							v.alertDialog.show();
						    }

	
	/**
	 * Follows the same flow as rebootconfirm with the soft-reboot title, layouts and
	 * Shell.softrebootcommand; its fallback shows rootwarninghtc instead of rootwarning.
	 */
	public static void softconfirm(final Variables v){
		v.alertDialog.setTitle(v.getString(R.string.srct));
				  		v.alertDialog.setMessage(v.getString(R.string.conf));
				        v.alertDialog.setButton(v.getString(R.string.okay), new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int which) {
				        				 			        final Dialog spinny = new Dialog(v);
								        spinny.requestWindowFeature(Window.FEATURE_NO_TITLE);
								        variables(v);
								        if(v.theme1==false){
								        	spinny.setContentView(R.layout.softrebootlight);
								        }else{
								        	spinny.setContentView(R.layout.softreboot);
								        }
								        spinny.setCanceledOnTouchOutside(true);
								        spinny.setOnShowListener(new DialogInterface.OnShowListener() {

								            @Override
								            public void onShow(DialogInterface dialog) {
								                new Handler().postDelayed(new Runnable() {
								                    public void run() {
								                    	Shell.softrebootcommand();
								                    }
								                }, 200);
								            }
								        });
								        // After 15000 ms the warning uses the warningtexthtc
								        // message on alertDialog2, not the general text.
								        new Handler().postDelayed(new Runnable(){
								        	public void run() {
								        		try{
								        		spinny.cancel();
								        		rootwarninghtc(v);
								        		}catch(Exception e){}
								        		}
								        }, 15000L);
								        spinny.show();
				            }
				        	});
							        v.alertDialog.setButton2(v.getString(R.string.canx), new DialogInterface.OnClickListener() {

							            public void onClick(DialogInterface dialog, int which) {
							            		 }
							        		});
								        v.alertDialog.show();
	}
	

	
	/**
	 * Runs the soft-reboot sequence immediately with no confirmation, so alertDialog is never
	 * touched; only alertDialog2 is used, and only if the fallback fires.
	 */
	public static void softnoconfirm(final Variables v) {
        final Dialog spinny = new Dialog(v);
        spinny.requestWindowFeature(Window.FEATURE_NO_TITLE);
        variables(v);
        if(v.theme1==false){
        	spinny.setContentView(R.layout.softrebootlight);
        }else{
        	spinny.setContentView(R.layout.softreboot);
        }
        spinny.setCanceledOnTouchOutside(true);
        spinny.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                    	Shell.softrebootcommand();
                    }
                }, 200);
            }
        });
        // As in the confirm variants, the timer is posted before show(), so the 15 seconds count
        // from here. The command follows about 200 ms after show, leaving roughly 14.8 s before
        // the warning can appear.
        new Handler().postDelayed(new Runnable(){
        	public void run() {
        		try{
        		spinny.cancel();
        		rootwarninghtc(v);
        		}catch(Exception e){}
        		}
        }, 15000L);
        spinny.show();
	}
		
	/**
	 * This is the immediate reboot path FullMenu uses when confirm1 is false; its steps match the
	 * OK handler of rebootconfirm, including the rootwarning fallback.
	 */
	public static void rebootnoconfirm(final Variables v){
		final Dialog spinny = new Dialog(v);
        spinny.requestWindowFeature(Window.FEATURE_NO_TITLE);
        variables(v);
        if(v.theme1==false){
        	spinny.setContentView(R.layout.rebootlight);
        }else{
        	spinny.setContentView(R.layout.reboot);
        }
        spinny.setCanceledOnTouchOutside(true);
        spinny.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                    	Shell.rebootcommand();
                    }
                }, 200);
            }
        });
        new Handler().postDelayed(new Runnable(){
        	public void run() {
        		try{
        		spinny.cancel();
        		rootwarning(v);
        		}catch(Exception e){}
        		}
        }, 15000L);
        spinny.show();
	}
	
	/**
	 * Confirmation flow for rebooting into recovery: rrct title, recovery layouts,
	 * Shell.rebootrecoverycommand and a rootwarninghtc fallback.
	 */
	public static void recoveryconfirm(final Variables v){
		v.alertDialog.setTitle(v.getString(R.string.rrct));
				  		v.alertDialog.setMessage(v.getString(R.string.conf));
				        v.alertDialog.setButton(v.getString(R.string.okay), new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int which) {
				        				 			        final Dialog spinny = new Dialog(v);
								        spinny.requestWindowFeature(Window.FEATURE_NO_TITLE);
								        variables(v);
								        if(v.theme1==false){
								        	spinny.setContentView(R.layout.recoverylight);
								        }else{
								        	spinny.setContentView(R.layout.recovery);
								        }
								        spinny.setCanceledOnTouchOutside(true);
								        spinny.setOnShowListener(new DialogInterface.OnShowListener() {

								            @Override
								            public void onShow(DialogInterface dialog) {
								                new Handler().postDelayed(new Runnable() {
								                    public void run() {
								                    	Shell.rebootrecoverycommand();
								                    }
								                }, 200);
								            }
								        });
								        // The spinner is cancelled before the warning is shown, so
								        // the two dialogs are never on screen together from this
								        // path.
								        new Handler().postDelayed(new Runnable(){
								        	public void run() {
								        		try{
								        		spinny.cancel();
								        		rootwarninghtc(v);
								        		}catch(Exception e){}
								        		}
								        }, 15000L);
								        spinny.show();
				            }
				        	});
							        v.alertDialog.setButton2(v.getString(R.string.canx), new DialogInterface.OnClickListener() {

							            public void onClick(DialogInterface dialog, int which) {
							            		 }
							        		});
							        		
											v.alertDialog.show();
	}

	/**
	 * Runs the recovery sequence without asking, using the same layouts, command and fallback as
	 * the OK handler of recoveryconfirm.
	 */
	public static void recoverynoconfirm(final Variables v){
		        final Dialog spinny = new Dialog(v);
		        spinny.requestWindowFeature(Window.FEATURE_NO_TITLE);
		        variables(v);
		        if(v.theme1==false){
		        	spinny.setContentView(R.layout.recoverylight);
		        }else{
		        	spinny.setContentView(R.layout.recovery);
		        }
		        spinny.setCanceledOnTouchOutside(true);
		        spinny.setOnShowListener(new DialogInterface.OnShowListener() {

		            @Override
		            public void onShow(DialogInterface dialog) {
		                new Handler().postDelayed(new Runnable() {
		                    public void run() {
		                    	Shell.rebootrecoverycommand();
		                    }
		                }, 200);
		            }
		        });
		        new Handler().postDelayed(new Runnable(){
		        	public void run() {
		        		try{
		        		spinny.cancel();
		        		rootwarninghtc(v);
		        		}catch(Exception e){}
		        		}
		        }, 15000L);
		        spinny.show();
	}


	/**
	 * Unlike the other confirm methods, this one calls Variables.variables(v) before filling in
	 * the dialog and again inside the OK handler; otherwise it matches recoveryconfirm with
	 * bootloader layouts and Shell.rebootbootloadercommand.
	 */
	public static void bootloaderconfirm(final Variables v){
		Variables.variables(v);
			v.alertDialog.setTitle(v.getString(R.string.rbct));
					  		v.alertDialog.setMessage(v.getString(R.string.conf));
					        v.alertDialog.setButton(v.getString(R.string.okay), new DialogInterface.OnClickListener() {
					            public void onClick(DialogInterface dialog, int which) {
					        				 			        final Dialog spinny = new Dialog(v);
									        spinny.requestWindowFeature(Window.FEATURE_NO_TITLE);
									        variables(v);
									        if(v.theme1==false){
									        	spinny.setContentView(R.layout.bootloaderlight);
									        }else{
									        	spinny.setContentView(R.layout.bootloader);
									        }
									        spinny.setCanceledOnTouchOutside(true);
									        spinny.setOnShowListener(new DialogInterface.OnShowListener() {

									            @Override
									            public void onShow(DialogInterface dialog) {
									                new Handler().postDelayed(new Runnable() {
									                    public void run() {
									                    	Shell.rebootbootloadercommand();
									                    }
									                }, 200);
									            }
									        });
									        new Handler().postDelayed(new Runnable(){
									        	public void run() {
									        		try{
									        		spinny.cancel();
									        		rootwarninghtc(v);
									        		}catch(Exception e){}
									        		}
									        }, 15000L);
									        spinny.show();
					            }
					        	});
									        // Cancel leaves the bootloader sequence unstarted; the
									        // dialog keeps these buttons until the next confirm
									        // method replaces them.
									        v.alertDialog.setButton2(v.getString(R.string.canx), new DialogInterface.OnClickListener() {

									            public void onClick(DialogInterface dialog, int which) {
 											            		 }
									        		});
										        v.alertDialog.show();

}

	/**
	 * Runs the bootloader sequence at once, with the same rootwarninghtc fallback as the confirmed
	 * path.
	 */
	public static void bootloadernoconfirm(final Variables v){
		        final Dialog spinny = new Dialog(v);
		        spinny.requestWindowFeature(Window.FEATURE_NO_TITLE);
		        variables(v);
		        if(v.theme1==false){
		        	spinny.setContentView(R.layout.bootloaderlight);
		        }else{
		        	spinny.setContentView(R.layout.bootloader);
		        }
		        spinny.setCanceledOnTouchOutside(true);
		        spinny.setOnShowListener(new DialogInterface.OnShowListener() {

		            @Override
		            public void onShow(DialogInterface dialog) {
		                new Handler().postDelayed(new Runnable() {
		                    public void run() {
		                    	Shell.rebootbootloadercommand();
		                    }
		                }, 200);
		            }
		        });
		        new Handler().postDelayed(new Runnable(){
		        	public void run() {
		        		try{
		        		spinny.cancel();
		        		rootwarninghtc(v);
		        		}catch(Exception e){}
		        		}
		        }, 15000L);
		        spinny.show();
	}

	/**
	 * Confirmation flow for download mode: rdct title, download layouts and
	 * Shell.rebootdownloadcommand, with rootwarninghtc as the 15-second fallback.
	 */
	public static void downloadconfirm(final Variables v){

		v.alertDialog.setTitle(v.getString(R.string.rdct));
				  		v.alertDialog.setMessage(v.getString(R.string.conf));
				        v.alertDialog.setButton(v.getString(R.string.okay), new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int which) {
				        				 			        final Dialog spinny = new Dialog(v);
								        spinny.requestWindowFeature(Window.FEATURE_NO_TITLE);
								        variables(v);
								        if(v.theme1==false){
								        	spinny.setContentView(R.layout.downloadlight);
								        }else{
								        	spinny.setContentView(R.layout.download);
								        }
								        spinny.setCanceledOnTouchOutside(true);
								        spinny.setOnShowListener(new DialogInterface.OnShowListener() {

								            @Override
								            public void onShow(DialogInterface dialog) {
								                new Handler().postDelayed(new Runnable() {
								                    public void run() {
								                    	Shell.rebootdownloadcommand();
								                    }
								                }, 200);
								            }
								        });
								        // The callback only cancels and warns; the download
								        // command posted in onShow is not withdrawn, whether or
								        // not it succeeded.
								        new Handler().postDelayed(new Runnable(){
								        	public void run() {
								        		try{
								        		spinny.cancel();
								        		rootwarninghtc(v);
								        		}catch(Exception e){}
								        		}
								        }, 15000L);
								        spinny.show();
				            }
				        	});
							        v.alertDialog.setButton2(v.getString(R.string.canx), new DialogInterface.OnClickListener() {

							            public void onClick(DialogInterface dialog, int which) {
							            		 }
							        		});
								        v.alertDialog.show();
	}

	/**
	 * Runs the download-mode sequence immediately, with the same layouts and fallback as
	 * downloadconfirm.
	 */
	public static void downloadnoconfirm(final Variables v){
		        final Dialog spinny = new Dialog(v);
		        spinny.requestWindowFeature(Window.FEATURE_NO_TITLE);
		        variables(v);
		        if(v.theme1==false){
		        	spinny.setContentView(R.layout.downloadlight);
		        }else{
		        	spinny.setContentView(R.layout.download);
		        }
		        spinny.setCanceledOnTouchOutside(true);
		        spinny.setOnShowListener(new DialogInterface.OnShowListener() {

		            @Override
		            public void onShow(DialogInterface dialog) {
		                new Handler().postDelayed(new Runnable() {
		                    public void run() {
		                    	Shell.rebootdownloadcommand();
		                    }
		                }, 200);
		            }
		        });
		        new Handler().postDelayed(new Runnable(){
		        	public void run() {
		        		try{
		        		spinny.cancel();
		        		rootwarninghtc(v);
		        		}catch(Exception e){}
		        		}
		        }, 15000L);
		        spinny.show();
	}


	/**
	 * Shutdown confirmation; like reboot, it falls back to rootwarning rather than rootwarninghtc.
	 */
	public static void shutdownconfirm(final Variables v){
		v.alertDialog.setTitle(v.getString(R.string.sdct));
				  		v.alertDialog.setMessage(v.getString(R.string.conf));
				        v.alertDialog.setButton(v.getString(R.string.okay), new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int which) {
				        				 			        final Dialog spinny = new Dialog(v);
								        spinny.requestWindowFeature(Window.FEATURE_NO_TITLE);
								        variables(v);
								        if(v.theme1==false){
								        	spinny.setContentView(R.layout.shutdownlight);
								        }else{
								        	spinny.setContentView(R.layout.shutdown);
								        }
								        spinny.setCanceledOnTouchOutside(true);
								        spinny.setOnShowListener(new DialogInterface.OnShowListener() {

								            @Override
								            public void onShow(DialogInterface dialog) {
								                new Handler().postDelayed(new Runnable() {
								                    public void run() {
								                    	Shell.shutdowncommand();
								                    }
								                }, 200);
								            }
								        });
								        // Timing example: show at 0 ms, Shell.shutdowncommand at
								        // about 200 ms, and the warning only at 15000 ms from this
								        // post, provided the app is still running then.
								        new Handler().postDelayed(new Runnable(){
								        	public void run() {
								        		try{
								        		spinny.cancel();
								        		rootwarning(v);
								        		}catch(Exception e){}
								        		}
								        }, 15000L);
								        spinny.show();
				            }
				        	});
							        v.alertDialog.setButton2(v.getString(R.string.canx), new DialogInterface.OnClickListener() {

							            public void onClick(DialogInterface dialog, int which) {
							            		 }
							        		});
								        v.alertDialog.show();
	}

	/**
	 * Runs the shutdown sequence without a prompt and ends in the same rootwarning fallback.
	 */
	public static void shutdownnoconfirm(final Variables v){
		        final Dialog spinny = new Dialog(v);
		        spinny.requestWindowFeature(Window.FEATURE_NO_TITLE);
		        variables(v);
		        if(v.theme1==false){
		        	spinny.setContentView(R.layout.shutdownlight);
		        }else{
		        	spinny.setContentView(R.layout.shutdown);
		        }
		        spinny.setCanceledOnTouchOutside(true);
		        spinny.setOnShowListener(new DialogInterface.OnShowListener() {

		            @Override
		            public void onShow(DialogInterface dialog) {
		                new Handler().postDelayed(new Runnable() {
		                    public void run() {
		                    	Shell.shutdowncommand();
		                    }
		                }, 200);
		            }
		        });
		        new Handler().postDelayed(new Runnable(){
		        	public void run() {
		        		try{
		        		spinny.cancel();
		        		rootwarning(v);
		        		}catch(Exception e){}
		        		}
		        }, 15000L);
		        spinny.show();
	}
		

	
		/**
		 * Reconfigures and shows alertDialog2, which is kept apart from alertDialog so that a
		 * warning does not replace the listeners of a pending confirmation.
		 */
		public static void rootwarning(final Variables v){
		v.alertDialog2.setTitle(v.getString(R.string.warning));
				  		v.alertDialog2.setMessage(v.getString(R.string.warningtext));
				        v.alertDialog2.setButton(v.getString(R.string.uninstall), new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int which) {
				            	        // ACTION_DELETE with a package: URI opens the system
				            	        // uninstall prompt for this app; the user still has to
				            	        // accept it there.
				            	        Intent intent = new Intent(Intent.ACTION_DELETE);
				            	        intent.setData(Uri.parse("package:com.alsavia.rebootmenuwidget"));
				            	        v.startActivity(intent);
				            }
				        	});
							        v.alertDialog2.setButton2(v.getString(R.string.quit), new DialogInterface.OnClickListener() {

							            public void onClick(DialogInterface dialog, int which) {
 								            	// Quit finishes only the activity that was passed
 								            	// in.
 								            	v.finish();
											            		 }
									        		});
										        v.alertDialog2.show();
	}
	
			/**
			 * Uses the same dialog and buttons as rootwarning; only the message string differs
			 * (warningtexthtc).
			 */
			public static void rootwarninghtc(final Variables v){
		v.alertDialog2.setTitle(v.getString(R.string.warning));
				  		v.alertDialog2.setMessage(v.getString(R.string.warningtexthtc));
				        v.alertDialog2.setButton(v.getString(R.string.uninstall), new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int which) {
				            	        Intent intent = new Intent(Intent.ACTION_DELETE);
				            	        intent.setData(Uri.parse("package:com.alsavia.rebootmenuwidget"));
				            	        v.startActivity(intent);
				            }
				        	});
							        v.alertDialog2.setButton2(v.getString(R.string.quit), new DialogInterface.OnClickListener() {

							            public void onClick(DialogInterface dialog, int which) {
 								            	v.finish();
											            		 }
									        		});
										        v.alertDialog2.show();
	}
	

}
