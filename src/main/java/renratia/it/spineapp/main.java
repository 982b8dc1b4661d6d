/*
 * Runs the main screen of an Android app that talks to a measuring device over a USB serial port,
 * shows its weight and spine readings in one of four languages, and fetches a banner from a web
 * service. The Activity lifecycle methods forward to the B4A runtime through the shared processBA,
 * which raises the lower-case subs further down, such as activity_create, activity_resume, the
 * click handlers and the serial data handler. Creation waits for the first layout pass, then runs
 * process globals once, then per-activity globals, then activity_create and activity_resume, in
 * that order. Device lines arrive in _serial_dataavailable, which dispatches on a two-letter label
 * to update views. Buttons and edit fields send command lines ending in CR LF back through
 * _usbserial, and most state lives in static fields that outlast a single activity instance.
 */
package renratia.it.spineapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; the static handlers reach every view
	 * through it, and WaitForLayout and ResumeMessage return early when it no longer matches the
	 * instance they were made for.
	 */
	public static main mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a nonzero layout width; onCreate resets it so each
	 * new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised and is passed as
	 * its firsttime argument, so one-time setup such as _manager.Initialize runs only once per
	 * process.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so each module's _process_globals runs once per process,
     * although afterFirstLayout calls it on every creation.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate of the process and reused by every later instance; all events
	 * and hooks go through it.
	 */
	public static BA processBA;
	/**
	 * Runtime bound to this instance's layout; it stays null until afterFirstLayout, and onResume
	 * uses that to tell a first creation from a later resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Items registered through addMenuItem before the options menu is built; null means the menu
     * gets no items.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak handle to an instance that paused without finishing; a later onCreate finishes it so
     * only one main stays alive, and the weak reference does not keep that instance from being
     * collected.
     */
    public static WeakReference<Activity> previousOne;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // First creation in this process: builds the shared runtime, loads the event subs of this
        // class, and records the display density used for layout scaling.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "renratia.it.spineapp", "renratia.it.spineapp.main");
			
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// A later creation: an older instance that paused without finishing is finished here,
			// so two copies of this screen never run side by side.
			Activity p = previousOne.get();
			// Skips a reference that has been collected, and never finishes the instance that is
			// being created.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Every lifecycle method here passes its lower-case name to runHook so hooks in the
        // runtime can react; some callers below return early when a hook reports true.
        processBA.runHook("oncreate", this, null);
		// Android requires the title feature to be requested before setContentView below; calling
		// it later throws.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        mostCurrent = this;
        // Cleared until afterFirstLayout publishes the new activity runtime.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so WaitForLayout does its work exactly once for this instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true the first layout poll is scheduled here after 5 ms;
        // otherwise wl is handed to it and not posted here.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout reports a nonzero width, then pins its size and calls
	 * afterFirstLayout once. It stops without doing anything when the activity has paused or was
	 * already laid out.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Fixes the layout params to the measured pixel size before the activity runtime is
			// created on top of this layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity runtime and raises startup events in a fixed order: process globals,
	 * then _globals, then activity_create, then activity_resume. _globals must come before
	 * activity_create, because activity_create loads layouts and touches the wrapper fields that
	 * _globals creates. The method returns at once if another instance has become current in the
	 * meantime.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "renratia.it.spineapp", "renratia.it.spineapp.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter for the views this activity creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // SHELL and CREATE are raised and the wrapper rebuilt only when the runtime runs in shell
        // mode.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "renratia.it.spineapp.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Flipped only after activity_create has read it, so the first creation of the process
		// sees true and all later ones false.
		isFirst = false;
		// If activity_create led to this instance no longer being current, its resume is not
		// raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 on; it is called by reflection so the menu is
        // rebuilt with any items activity_create added.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Called while activity_create runs, before the menu is built; items keep their insertion
	 * order.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // When the app defines activity_actionbarhomeclick, the action bar home button is
            // enabled by reflection so its presses reach onOptionsItemSelected; a failure only
            // prints a stack trace.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu building entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // Items with addToBar are shown on the action bar when there is room; the
                    // method is called by reflection, and a failure only prints a stack trace.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased with the runtime's culture to match sub names; a click
			// raises <name>_click with the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // android.R.id.home is the action bar home button that onCreateOptionsMenu enables.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when the sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class that http jobs below use as their event target, so their completion is
     * raised in this module.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Cached results of subExists lookups; null means the lookup has not been done yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * A hook returning true consumes the key. Otherwise, when activity_keypress exists, Back on
	 * API 18 and later is posted to run after this callback and is reported as handled at once,
	 * while other keys are handled directly and fall through to the superclass when the sub
	 * returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress for one key code. A null or true result means the app handled it;
	 * false for Back finishes the activity, and false for any other key lets the caller fall back
	 * to the superclass.
	 */
	private class HandleKeyDelayed implements Runnable {
		/**
		 * Key code for the posted run(); set before the object is posted.
		 */
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    /**
     * Same pattern as onKeyDown without the deferred Back handling: a null or true result from
     * activity_keyup consumes the event.
     */
    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it instead of the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Returns at once when the activity runtime was never built, which is a pause before the first
     * layout. Otherwise it closes dialogs, raises activity_pause with UserClosed equal to
     * isFinishing, marks the process paused and clears mostCurrent; a non-finishing instance is
     * remembered in previousOne so a later onCreate can finish it.
     */
    @Override 	
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // mostCurrent is null when this instance was already replaced, and the pause event is then
        // skipped.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared on every destroy, so a new onCreate afterwards has no older instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 	
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// activity_resume is posted rather than raised, so it runs after onResume returns;
        	// ResumeMessage drops it if a pause or another instance came first.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly so a queued message does not keep a destroyed activity alive, and
     * compares it with mostCurrent when it runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The runtime gets the full result first; hooks then receive only the two codes, not the
		// intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
        }
	/**
	 * Raises the globals sub, _globals below, which rebuilds every per-activity field and the text
	 * table.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);		
	}
    /**
     * Raises activity_permissionresult once per permission with its name and whether it was
     * granted; the two arrays are read in parallel by index.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
	/**
	 * True while either main or impostazioni has a current instance.
	 */
	public static boolean isAnyActivityVisible() {
        boolean vis = false;
        vis = vis || (main.mostCurrent != null);
        vis = vis || (impostazioni.mostCurrent != null);
        return vis;}
/**
 * Runs each module's process globals once per process, in the order listed; the flag is set before
 * the calls, so a nested call returns at once. A checked exception from any of them is rethrown as
 * a RuntimeException.
 */
public static void initializeProcessGlobals() {
                if (main.processGlobalsRun == false) {
                    main.processGlobalsRun = true;
                    try {
                        httputils2service._process_globals();
main._process_globals();
imagedownloader._process_globals();
impostazioni._process_globals();
                        
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnopen = null;
public anywheresoftware.b4a.objects.ButtonWrapper _azzero_peso = null;
public anywheresoftware.b4a.objects.ButtonWrapper _calibra_spine = null;
public anywheresoftware.b4a.objects.ButtonWrapper _calibra_peso = null;
public anywheresoftware.b4a.objects.ButtonWrapper _ritorno = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnimpostazioni = null;
public anywheresoftware.b4a.objects.ButtonWrapper _default = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnexit = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label7 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label8 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label10 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label11 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label12 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label13 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label21 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label22 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label14 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label15 = null;
public anywheresoftware.b4a.objects.LabelWrapper _id = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _stabpeso = null;
public anywheresoftware.b4a.objects.EditTextWrapper _stabspine = null;
/**
 * Set from SA lines; multiplies the spine ratio in the SW calculation.
 */
public static double _peso_spine_rif = 0;
public anywheresoftware.b4a.objects.EditTextWrapper _spine_calibrazione = null;
public anywheresoftware.b4a.objects.EditTextWrapper _peso_calibrazione = null;
public anywheresoftware.b4a.objects.EditTextWrapper _letture_peso = null;
public anywheresoftware.b4a.objects.LabelWrapper _peso_grani = null;
public anywheresoftware.b4a.objects.LabelWrapper _peso_grammi = null;
public anywheresoftware.b4a.objects.LabelWrapper _potenzalb = null;
public anywheresoftware.b4a.objects.LabelWrapper _spine = null;
public anywheresoftware.b4a.objects.LabelWrapper _avviso = null;
public anywheresoftware.b4a.objects.LabelWrapper _avvisoimpostazioni = null;
public anywheresoftware.b4a.objects.LabelWrapper _lunghezzaasta = null;
public anywheresoftware.b4a.objects.LabelWrapper _tolleranzamedia = null;
public anywheresoftware.b4a.objects.LabelWrapper _pesomedio = null;
public anywheresoftware.b4a.objects.LabelWrapper _pesoinc = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _ata = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _easton = null;
/**
 * Holds the bytes of the incoming line across calls to _serial_dataavailable, so a line split
 * between two buffers is completed on the next call.
 */
public static String _str1 = "";
/**
 * Last line that was dispatched; an identical following line is ignored.
 */
public static String _old_str1 = "";
/**
 * Becomes true on the #Start# line; before that, labelled lines are not dispatched.
 */
public static boolean _inizio = false;
/**
 * Two-letter label of the line being dispatched.
 */
public static String _lab = "";
public anywheresoftware.b4a.audio.Beeper _beeper = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnllayout1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnllayout2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnllayout3 = null;
/**
 * Process-wide serial port, created in _process_globals and opened by the connect button.
 */
public static anywheresoftware.b4a.objects.usb.felUsbSerial _usbserial = null;
/**
 * Texts indexed as [language row][message number]; _globals fills rows 1 to 4 up to entry 46, and
 * row 0 and entries 47 to 49 stay empty strings.
 */
public static String[][] _des_array = null;
/**
 * Row of _des_array used for every text: 1, 2, 3 or 4, chosen from the locale in activity_create,
 * with 2 when nothing matches.
 */
public static int _des_index = 0;
/**
 * Reference spine from the latest TS line; the numerator of the SW ratio.
 */
public static double _spine_rif = 0;
/**
 * Reset at the start of every _serial_dataavailable call and set by the SW calculation.
 */
public static double _fattore_spine = 0;
public anywheresoftware.b4a.objects.complexe _z1 = null;
/**
 * Strings shown in _spine, chosen by which checkbox is checked; both hold "0.000" until a nonzero
 * SW line arrives.
 */
public static String _spine_easton = "";
public static String _spine_ata = "";
/**
 * Keeps the screen on between activity_resume and activity_pause.
 */
public anywheresoftware.b4a.phone.Phone.PhoneWakeState _onscreen = null;
/**
 * Process-wide USB manager; it is initialised only on the first activity_create of the process.
 */
public static anywheresoftware.b4a.objects.usb.UsbManagerWrapper _manager = null;
public anywheresoftware.b4a.phone.Phone _phone1 = null;
/**
 * Together with _linkbanner and _imagebanner, holds the banner fields parsed from the web reply in
 * activity_resume.
 */
public static String _parameterbanner = "";
public static String _linkbanner = "";
public static String _imagebanner = "";
/**
 * Device id read from SN4.txt, or "00000000" when none is stored; it is sent with the banner
 * request.
 */
public static String _val_text = "";
/**
 * Display name of the default locale; its first letters select _des_index.
 */
public static String _language = "";
/**
 * Manufacturer, model and product joined with " - ", set at the end of activity_create.
 */
public static String _modello = "";
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public imagedownloader _imagedownloader = null;
public impostazioni _impostazioni = null;
/**
 * Starts the resumable create sub, which runs up to its first Sleep and later continues from the
 * message queue, so this method returns before the screens are ready.
 */
public static void _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * State machine for activity_create: each case is one step, state names the next step, and each
 * Sleep saves state and returns so the next resume re-enters at the matching case. parent is
 * always null here; every member reached through it is static, so Java resolves it by type and no
 * NullPointerException occurs.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(renratia.it.spineapp.main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
renratia.it.spineapp.main parent;
boolean _firsttime;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// _manager is a process global, so it is initialised only on the first creation of the process.
if (_firsttime) {
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._manager.Initialize();
if (true) break;

case 4:
this.state = 5;
// Loads the outer layout, then fills three full-screen panels with their own layouts; panels 1 and
// 2 start hidden, and panel 3 with the logo is shown later.
parent.mostCurrent._activity.LoadLayout("TwoLayouts",mostCurrent.activityBA);
parent.mostCurrent._pnllayout1.setTop(0);
parent.mostCurrent._pnllayout1.setLeft(0);
parent.mostCurrent._pnllayout1.LoadLayout("8",mostCurrent.activityBA);
parent.mostCurrent._pnllayout1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA));
parent.mostCurrent._pnllayout1.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA));
parent.mostCurrent._pnllayout1.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._pnllayout2.setTop(0);
parent.mostCurrent._pnllayout2.setLeft(0);
parent.mostCurrent._pnllayout2.LoadLayout("7",mostCurrent.activityBA);
parent.mostCurrent._pnllayout2.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA));
parent.mostCurrent._pnllayout2.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA));
parent.mostCurrent._pnllayout2.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._pnllayout3.setTop(0);
parent.mostCurrent._pnllayout3.setLeft(0);
parent.mostCurrent._pnllayout3.LoadLayout("logo",mostCurrent.activityBA);
parent.mostCurrent._pnllayout3.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA));
parent.mostCurrent._pnllayout3.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA));
// The English row is the default when the locale matches none of the checks below.
parent._des_index = 2;
parent.mostCurrent._val_text = _readstring();
parent.mostCurrent._language = _getdefaultlanguage();
if (true) break;

case 5:
this.state = 8;
// With no stored id yet, eight zeros are used so the banner request still carries an id.
if ((parent.mostCurrent._val_text).equals("")) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
parent.mostCurrent._val_text = "00000000";
 if (true) break;

case 8:
this.state = 21;
// An empty locale name keeps the default row.
if ((parent.mostCurrent._language).equals("") == false) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
// the language is picked from the start of the locale's display name
this.state = 20;
// The comparison is case-sensitive: a name starting "italiano" gives row 1, "français" gives row 4
// and any name starting with a capital D gives row 3; names that match nothing keep row 2.
if ((parent.mostCurrent._language.substring(0,3)).equals("ita")) { 
this.state = 13;
}else if ((parent.mostCurrent._language.substring(0,3)).equals("eng")) { 
this.state = 15;
}else if ((parent.mostCurrent._language.substring(0,3)).equals("fra")) { 
this.state = 17;
}else if ((parent.mostCurrent._language.substring(0,1)).equals("D")) { 
this.state = 19;
}if (true) break;

case 13:
this.state = 20;
parent._des_index = 1;
 if (true) break;

case 15:
this.state = 20;
parent._des_index = 2;
 if (true) break;

case 17:
this.state = 20;
parent._des_index = 4;
 if (true) break;

case 19:
this.state = 20;
parent._des_index = 3;
 if (true) break;

case 20:
this.state = 21;
if (true) break;

case 21:
this.state = -1;
// Splash sequence: the logo panel is shown for 2 s, then the main panel appears under it for 1 s,
// then the logo is hidden; each Sleep returns here and the runtime resumes at the next state.
parent.mostCurrent._pnllayout3.setVisible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,2000);
this.state = 22;
return;
case 22:
this.state = -1;
parent.mostCurrent._pnllayout1.setVisible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,1000);
this.state = 23;
return;
case 23:
this.state = -1;
parent.mostCurrent._pnllayout3.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Settings and zeroing stay disabled until the device sends #Start#, and the status line asks the
// user to connect with message 23.
parent.mostCurrent._btnimpostazioni.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._azzero_peso.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._avviso.setText(BA.ObjectToCharSequence(parent.mostCurrent._des_array[parent._des_index][23]));
parent.mostCurrent._str1 = "";
parent.mostCurrent._lab = "";
parent._inizio = anywheresoftware.b4a.keywords.Common.False;
// Text sizes come from _altezzafont, so they scale with the longer side of the screen.
parent.mostCurrent._label5.setTextSize(parent._altezzafont(5));
parent.mostCurrent._peso_grani.setTextSize(parent._altezzafont(8));
parent.mostCurrent._label8.setTextSize(parent._altezzafont(5));
parent.mostCurrent._pesoinc.setTextSize(parent._altezzafont(8));
parent.mostCurrent._label10.setTextSize(parent._altezzafont(5));
parent.mostCurrent._potenzalb.setTextSize(parent._altezzafont(20));
parent.mostCurrent._azzero_peso.setTextSize(parent._altezzafont(6));
parent.mostCurrent._btnexit.setTextSize(parent._altezzafont(6));
parent.mostCurrent._label3.setTextSize(parent._altezzafont(5));
parent.mostCurrent._peso_grammi.setTextSize(parent._altezzafont(8));
parent.mostCurrent._label7.setTextSize(parent._altezzafont(5));
parent.mostCurrent._pesomedio.setTextSize(parent._altezzafont(8));
parent.mostCurrent._label2.setTextSize(parent._altezzafont(5));
parent.mostCurrent._spine.setTextSize(parent._altezzafont(20));
parent.mostCurrent._btnimpostazioni.setTextSize(parent._altezzafont(6));
parent.mostCurrent._btnopen.setTextSize(parent._altezzafont(6));
parent.mostCurrent._ata.setTextSize(parent._altezzafont(5));
parent.mostCurrent._easton.setTextSize(parent._altezzafont(5));
parent.mostCurrent._avviso.setTextSize(parent._altezzafont(5));
parent.mostCurrent._id.setTextSize(parent._altezzafont(4));
parent.mostCurrent._label11.setTextSize(parent._altezzafont(5));
parent.mostCurrent._label12.setTextSize(parent._altezzafont(5));
parent.mostCurrent._label14.setTextSize(parent._altezzafont(5));
parent.mostCurrent._label15.setTextSize(parent._altezzafont(5));
parent.mostCurrent._spine_calibrazione.setTextSize(parent._altezzafont(6));
parent.mostCurrent._peso_calibrazione.setTextSize(parent._altezzafont(6));
parent.mostCurrent._lunghezzaasta.setTextSize(parent._altezzafont(6));
parent.mostCurrent._tolleranzamedia.setTextSize(parent._altezzafont(6));
parent.mostCurrent._avvisoimpostazioni.setTextSize(parent._altezzafont(5));
parent.mostCurrent._calibra_spine.setTextSize(parent._altezzafont(6));
parent.mostCurrent._default.setTextSize(parent._altezzafont(6));
parent.mostCurrent._calibra_peso.setTextSize(parent._altezzafont(6));
parent.mostCurrent._ritorno.setTextSize(parent._altezzafont(6));
// Labels and buttons take their text from the chosen language row; the message numbers match the
// entries filled in _globals.
parent.mostCurrent._label3.setText(BA.ObjectToCharSequence(parent.mostCurrent._des_array[parent._des_index][1]));
parent.mostCurrent._label5.setText(BA.ObjectToCharSequence(parent.mostCurrent._des_array[parent._des_index][2]));
parent.mostCurrent._label7.setText(BA.ObjectToCharSequence(parent.mostCurrent._des_array[parent._des_index][3]));
parent.mostCurrent._label8.setText(BA.ObjectToCharSequence(parent.mostCurrent._des_array[parent._des_index][4]));
parent.mostCurrent._label2.setText(BA.ObjectToCharSequence(parent.mostCurrent._des_array[parent._des_index][5]));
parent.mostCurrent._label10.setText(BA.ObjectToCharSequence(parent.mostCurrent._des_array[parent._des_index][6]));
parent.mostCurrent._btnimpostazioni.setText(BA.ObjectToCharSequence(parent.mostCurrent._des_array[parent._des_index][7]));
parent.mostCurrent._azzero_peso.setText(BA.ObjectToCharSequence(parent.mostCurrent._des_array[parent._des_index][8]));
parent.mostCurrent._btnopen.setText(BA.ObjectToCharSequence(parent.mostCurrent._des_array[parent._des_index][9]));
parent.mostCurrent._btnexit.setText(BA.ObjectToCharSequence(parent.mostCurrent._des_array[parent._des_index][10]));
parent.mostCurrent._calibra_spine.setText(BA.ObjectToCharSequence(parent.mostCurrent._des_array[parent._des_index][11]));
parent.mostCurrent._calibra_peso.setText(BA.ObjectToCharSequence(parent.mostCurrent._des_array[parent._des_index][12]));
parent.mostCurrent._default.setText(BA.ObjectToCharSequence(parent.mostCurrent._des_array[parent._des_index][13]));
parent.mostCurrent._ritorno.setText(BA.ObjectToCharSequence(parent.mostCurrent._des_array[parent._des_index][14]));
parent.mostCurrent._label11.setText(BA.ObjectToCharSequence(parent.mostCurrent._des_array[parent._des_index][15]));
parent.mostCurrent._label12.setText(BA.ObjectToCharSequence(parent.mostCurrent._des_array[parent._des_index][16]));
parent.mostCurrent._label13.setText(BA.ObjectToCharSequence(parent.mostCurrent._des_array[parent._des_index][17]));
parent.mostCurrent._label21.setText(BA.ObjectToCharSequence(parent.mostCurrent._des_array[parent._des_index][18]));
parent.mostCurrent._label22.setText(BA.ObjectToCharSequence(parent.mostCurrent._des_array[parent._des_index][19]));
parent.mostCurrent._label14.setText(BA.ObjectToCharSequence(parent.mostCurrent._des_array[parent._des_index][20]));
parent.mostCurrent._label15.setText(BA.ObjectToCharSequence(parent.mostCurrent._des_array[parent._des_index][21]));
parent.mostCurrent._modello = parent.mostCurrent._phone1.getManufacturer()+" - "+parent.mostCurrent._phone1.getModel()+" - "+parent.mostCurrent._phone1.getProduct();
if (true) break;

            }
        }
    }
}
/**
 * Lets the screen turn off again; it pairs with the KeepAlive call in activity_resume.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._onscreen.ReleaseKeepAlive();
return "";
}
/**
 * Starts the resumable resume sub, which keeps the screen on and requests the banner; it returns
 * at the WaitFor, before the download finishes.
 */
public static void  _activity_resume() throws Exception{
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
/**
 * State machine for activity_resume; parent is null and only static members are reached through
 * it. State 9 is entered again with the finished job in result[0].
 */
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(renratia.it.spineapp.main parent) {
this.parent = parent;
}
renratia.it.spineapp.main parent;
anywheresoftware.b4a.samples.httputils2.httpjob _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
_j = new anywheresoftware.b4a.samples.httputils2.httpjob();
parent.mostCurrent._onscreen.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
// The job targets this module, so its completion is raised as jobdone, which the WaitFor below
// catches.
_j._initialize(processBA,"",main.getObject());
// The query carries the stored id, the locale name, and the phone's manufacturer, model and
// product.
_j._download("http://www.banner.example/spineappBanner.asp?id="+parent.mostCurrent._val_text+"&Lingua="+parent.mostCurrent._language+"&Mod="+parent.mostCurrent._phone1.getManufacturer()+" - "+parent.mostCurrent._phone1.getModel()+" - "+parent.mostCurrent._phone1.getProduct());
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 9;
return;
case 9:
this.state = 1;
_j = (anywheresoftware.b4a.samples.httputils2.httpjob) result[0];
if (true) break;

case 1:
this.state = 4;
// On failure the banner fields keep their previous values, and the job is still released in state
// 4.
if (_j._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.mostCurrent._parameterbanner = _j._getstring();
parent.mostCurrent._linkbanner = _instr1("&\\L","&/L",parent.mostCurrent._parameterbanner);
parent.mostCurrent._imagebanner = _instr1("&\\I","&/I",parent.mostCurrent._parameterbanner);
parent.mostCurrent._parameterbanner = _instr1("&\\C","&/C",parent.mostCurrent._parameterbanner);
 if (true) break;

case 4:
this.state = 5;
_j._release();
if (true) break;

case 5:
this.state = 8;
// The image is fetched only when the reply names one; it becomes the background of _button1, whose
// click opens _linkbanner.
if ((parent.mostCurrent._imagebanner).equals("") == false) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_downloadimage(parent.mostCurrent._imagebanner,parent.mostCurrent._button1);
 if (true) break;

case 8:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Empty body; the resumable subs receive finished jobs through WaitFor instead.
 */
public static void  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
}
/**
 * Starts an independent download; the caller does not wait for it.
 */
public static void  _downloadimage(String _link,anywheresoftware.b4a.objects.ButtonWrapper _mybutton) throws Exception{
ResumableSub_DownloadImage rsub = new ResumableSub_DownloadImage(null,_link,_mybutton);
rsub.resume(processBA, null);
}
/**
 * Downloads a bitmap and sets it as the button background on success; the job is released whether
 * or not it succeeded.
 */
public static class ResumableSub_DownloadImage extends BA.ResumableSub {
public ResumableSub_DownloadImage(renratia.it.spineapp.main parent,String _link,anywheresoftware.b4a.objects.ButtonWrapper _mybutton) {
this.parent = parent;
this._link = _link;
this._mybutton = _mybutton;
}
renratia.it.spineapp.main parent;
String _link;
anywheresoftware.b4a.objects.ButtonWrapper _mybutton;
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_job._initialize(processBA,"",main.getObject());
_job._download(_link);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _job);
this.state = 5;
return;
case 5:
this.state = 1;
_job = (anywheresoftware.b4a.samples.httputils2.httpjob) result[0];
if (true) break;

case 1:
this.state = 4;
if (_job._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_mybutton.SetBackgroundImageNew(_job._getbitmap().getObject());
 if (true) break;

case 4:
this.state = -1;
_job._release();
if (true) break;

            }
        }
    }
}
/**
 * Returns a text size from a share of the screen's longer side: half of _valore percent of the
 * width in landscape or of the height otherwise, divided by the density and truncated. Example: a
 * landscape width of 1080 px, density 3 and _valore 6 give 3% of 1080, about 32 px, divided by 3
 * and truncated to 10.
 */
public static int  _altezzafont(float _valore) throws Exception{
if (mostCurrent._activity.getWidth()>mostCurrent._activity.getHeight()) { 
return (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent(_valore/2,mostCurrent.activityBA)/(double)anywheresoftware.b4a.keywords.Common.Density));
}else {
return (int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent(_valore/2,mostCurrent.activityBA)/(double)anywheresoftware.b4a.keywords.Common.Density));
}
}
public static String  _astreams_error() throws Exception{
// Shows "Errore" followed by the last exception on the status line.
mostCurrent._avviso.setText(BA.ObjectToCharSequence("Errore"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA))));
return "";
}
public static String  _astreams_terminated() throws Exception{
// Shows message 26 of the current language row.
mostCurrent._avviso.setText(BA.ObjectToCharSequence(mostCurrent._des_array[_des_index][26]));
return "";
}
/**
 * Keeps _ata and _easton opposite: checking this box unchecks the other, and unchecking it checks
 * the other. It sends A or E with CR LF to the device and shows the first five characters of the
 * matching spine string.
 */
public static String  _ata_checkedchange(boolean _checked) throws Exception{
String _str_send = "";
if (_checked) { 
mostCurrent._easton.setChecked(anywheresoftware.b4a.keywords.Common.False);
_str_send = "A"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(13))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
mostCurrent._spine.setText(BA.ObjectToCharSequence(_spine_ata.substring(0,5)));
 }else {
mostCurrent._easton.setChecked(anywheresoftware.b4a.keywords.Common.True);
_str_send = "E"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(13))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
mostCurrent._spine.setText(BA.ObjectToCharSequence(_spine_easton.substring(0,5)));
 };
_usbserial.Write(_str_send.getBytes("UTF8"));
return "";
}
/**
 * Sends Z with CR LF; the button is enabled only after the device reports #Start#.
 */
public static String  _azzero_peso_click() throws Exception{
String _str_send = "";
_str_send = "Z"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(13))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
_usbserial.Write(_str_send.getBytes("UTF8"));
return "";
}
public static String  _btnexit_click() throws Exception{
// Ends the whole application, not only this activity.
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
/**
 * Switches from the main panel to the settings panel; _ritorno_click does the reverse.
 */
public static String  _btnimpostazioni_click() throws Exception{
mostCurrent._pnllayout1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnllayout2.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Starts the resumable connect sub, which may wait for the permission dialog and then for the
 * device, so this method returns before the port is ready.
 */
public static void  _btnopen_click() throws Exception{
ResumableSub_btnOpen_Click rsub = new ResumableSub_btnOpen_Click(null);
rsub.resume(processBA, null);
}
/**
 * Connect flow: with no device it shows message 22; otherwise it uses the first device. Without
 * permission it shows message 24, asks for permission, waits 2 s and checks again; with permission
 * it opens the port, shows message 25, waits 3 s and sends %0 with CR LF. If permission is still
 * missing after the wait, nothing further happens.
 */
public static class ResumableSub_btnOpen_Click extends BA.ResumableSub {
public ResumableSub_btnOpen_Click(renratia.it.spineapp.main parent) {
this.parent = parent;
}
renratia.it.spineapp.main parent;
String _data = "";
anywheresoftware.b4a.objects.usb.UsbManagerWrapper.UsbDeviceWrapper _device = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
_data = "";
if (true) break;

case 1:
this.state = 16;
if (parent._manager.GetDevices().length==0) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 16;
parent.mostCurrent._avviso.setText(BA.ObjectToCharSequence(parent.mostCurrent._des_array[parent._des_index][22]));
 if (true) break;

case 5:
this.state = 6;
_device = parent._manager.GetDevices()[0];
if (true) break;

case 6:
this.state = 15;
if (parent._manager.HasPermission(_device.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 8;
}else {
this.state = 14;
}if (true) break;

case 8:
this.state = 9;
parent.mostCurrent._avviso.setText(BA.ObjectToCharSequence(parent.mostCurrent._des_array[parent._des_index][24]));
parent._manager.RequestPermission(_device.getObject());
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,2*1000);
this.state = 17;
return;
case 17:
this.state = 9;
// The device list is read again after the wait, so the second permission check uses the current
// first device.
_device = parent._manager.GetDevices()[0];
if (true) break;

case 9:
this.state = 12;
if (parent._manager.HasPermission(_device.getObject())==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
// The "serial" event prefix sends incoming data to _serial_dataavailable; the port runs at 115200
// baud with 8 data bits.
parent._usbserial.Initialize("serial",_device.getObject(),-1);
parent._usbserial.setBaudRate(115200);
parent._usbserial.setDataBits(8);
parent._usbserial.StartReading(processBA);
parent.mostCurrent._avviso.setText(BA.ObjectToCharSequence(parent.mostCurrent._des_array[parent._des_index][25]));
// Waits 3 s after opening before the first command is sent.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,3*1000);
this.state = 18;
return;
case 18:
this.state = 12;
_data = "%0"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(13))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
parent._usbserial.Write(_data.getBytes("UTF8"));
 if (true) break;

case 12:
this.state = 15;
 if (true) break;

case 14:
this.state = 15;
parent._usbserial.Initialize("serial",_device.getObject(),-1);
parent._usbserial.setBaudRate(115200);
parent._usbserial.setDataBits(8);
parent._usbserial.StartReading(processBA);
parent.mostCurrent._avviso.setText(BA.ObjectToCharSequence(parent.mostCurrent._des_array[parent._des_index][25]));
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,3*1000);
this.state = 19;
return;
case 19:
this.state = 15;
_data = "%0"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(13))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
parent._usbserial.Write(_data.getBytes("UTF8"));
 if (true) break;

case 15:
this.state = 16;
 if (true) break;

case 16:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Opens the banner link from the last web reply with an ACTION_VIEW intent; before any reply
 * _linkbanner is empty.
 */
public static String  _button1_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_VIEW,_linkbanner);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_in.getObject());
return "";
}
public static void  _calibra_peso_click() throws Exception{
ResumableSub_Calibra_peso_Click rsub = new ResumableSub_Calibra_peso_Click(null);
rsub.resume(processBA, null);
}
/**
 * Asks for confirmation with message 43 and the buttons from entries 44, 46 and 45; only a
 * positive answer sends H followed by the calibration weight field and CR LF.
 */
public static class ResumableSub_Calibra_peso_Click extends BA.ResumableSub {
public ResumableSub_Calibra_peso_Click(renratia.it.spineapp.main parent) {
this.parent = parent;
}
renratia.it.spineapp.main parent;
String _str_send = "";
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
_str_send = "";
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(parent.mostCurrent._des_array[parent._des_index][43]),BA.ObjectToCharSequence(""),parent.mostCurrent._des_array[parent._des_index][44],parent.mostCurrent._des_array[parent._des_index][46],parent.mostCurrent._des_array[parent._des_index][45],anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
// result[0] is the dialog answer as an Integer, compared below with DialogResponse.POSITIVE.
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 4;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_str_send = "H"+parent.mostCurrent._peso_calibrazione.getText()+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(13))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
parent._usbserial.Write(_str_send.getBytes("UTF8"));
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Empty body; the answers reach the calibration subs through WaitFor on msgbox_result.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
public static void  _calibra_spine_click() throws Exception{
ResumableSub_Calibra_spine_Click rsub = new ResumableSub_Calibra_spine_Click(null);
rsub.resume(processBA, null);
}
/**
 * Same confirmation flow as the weight calibration but with message 42; a positive answer sends T
 * followed by the spine calibration field and CR LF.
 */
public static class ResumableSub_Calibra_spine_Click extends BA.ResumableSub {
public ResumableSub_Calibra_spine_Click(renratia.it.spineapp.main parent) {
this.parent = parent;
}
renratia.it.spineapp.main parent;
String _str_send = "";
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
_str_send = "";
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(parent.mostCurrent._des_array[parent._des_index][42]),BA.ObjectToCharSequence(""),parent.mostCurrent._des_array[parent._des_index][44],parent.mostCurrent._des_array[parent._des_index][46],parent.mostCurrent._des_array[parent._des_index][45],anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 4;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_str_send = "T"+parent.mostCurrent._spine_calibrazione.getText()+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(13))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
parent._usbserial.Write(_str_send.getBytes("UTF8"));
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
public static String  _default_click() throws Exception{
String _str_send = "";
// Sends @ with CR LF; the button text is entry 13 of the language row.
_str_send = "@"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(13))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
_usbserial.Write(_str_send.getBytes("UTF8"));
return "";
}
/**
 * Mirror of _ata_checkedchange: keeps the two boxes opposite, sends E when checked or A when
 * unchecked, and shows the matching spine string.
 */
public static String  _easton_checkedchange(boolean _checked) throws Exception{
String _str_send = "";
if (_checked) { 
mostCurrent._ata.setChecked(anywheresoftware.b4a.keywords.Common.False);
_str_send = "E"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(13))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
mostCurrent._spine.setText(BA.ObjectToCharSequence(_spine_easton.substring(0,5)));
 }else {
mostCurrent._ata.setChecked(anywheresoftware.b4a.keywords.Common.True);
_str_send = "A"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(13))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
mostCurrent._spine.setText(BA.ObjectToCharSequence(_spine_ata.substring(0,5)));
 };
_usbserial.Write(_str_send.getBytes("UTF8"));
return "";
}
/**
 * Returns the display name of the default Locale, obtained by reflection; activity_create picks
 * the language row from its first letters.
 */
public static String  _getdefaultlanguage() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref.Target = _ref.RunStaticMethod("java.util.Locale","getDefault",(Object[])(anywheresoftware.b4a.keywords.Common.Null),(String[])(anywheresoftware.b4a.keywords.Common.Null));
return BA.ObjectToString(_ref.RunMethod("getDisplayName"));
}
/**
 * Rebuilds all per-activity wrappers, resets static state, then builds the 5 by 50 text table and
 * fills rows 2, 3, 4 and 1 with entries 0 to 46. Messages chosen by number, such as in DL and DI
 * lines and the dialogs, rely on each entry sitting at the same index in every row.
 */
public static String  _globals() throws Exception{
mostCurrent._btnopen = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._azzero_peso = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._calibra_spine = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._calibra_peso = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._ritorno = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnimpostazioni = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._default = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnexit = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label7 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label8 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label10 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label11 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label12 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label13 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label21 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label22 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label14 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label15 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._id = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._stabpeso = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._stabspine = new anywheresoftware.b4a.objects.EditTextWrapper();
_peso_spine_rif = 0;
mostCurrent._spine_calibrazione = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._peso_calibrazione = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._letture_peso = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._peso_grani = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._peso_grammi = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._potenzalb = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._spine = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._avviso = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._avvisoimpostazioni = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lunghezzaasta = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tolleranzamedia = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pesomedio = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pesoinc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ata = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._easton = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._str1 = "";
mostCurrent._old_str1 = "";
_inizio = false;
mostCurrent._lab = "";
mostCurrent._beeper = new anywheresoftware.b4a.audio.Beeper();
mostCurrent._pnllayout1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnllayout2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnllayout3 = new anywheresoftware.b4a.objects.PanelWrapper();
// text table: first index is the language, second the message
mostCurrent._des_array = new String[5][];
// Every entry starts as "", so row 0 and unused slots hold empty strings rather than null.
for (int i0 = 0;i0 < mostCurrent._des_array.length;i0++) {
mostCurrent._des_array[i0] = new String[50];
Arrays.fill(mostCurrent._des_array[i0], "");
}
// Reset here; activity_create chooses the actual row afterwards.
_des_index = 0;
_spine_rif = 0;
_fattore_spine = 0;
mostCurrent._z1 = new anywheresoftware.b4a.objects.complexe();
_spine_easton = "";
_spine_ata = "";
_parameterbanner = "";
_linkbanner = "";
_imagebanner = "";
_val_text = "";
_language = "";
// Both spine strings start as "0.000", so substring(0,5) on a checkbox change finds five
// characters before any reading.
_spine_easton = "0.000";
_spine_ata = "0.000";
_des_array[2][0] = "";
_des_array[2][1] = "Weight (grams)";
_des_array[2][2] = "Weight (grains)";
_des_array[2][3] = "Medium weight (grains)";
_des_array[2][4] = "Weight (grains)/(inc.)";
_des_array[2][5] = "Spine (inch.)";
_des_array[2][6] = "Power (lbs)";
_des_array[2][7] = "Settings";
_des_array[2][8] = "Reset weight";
_des_array[2][9] = "Connect";
_des_array[2][10] = "Exit";
_des_array[2][11] = "Calibrate spine";
_des_array[2][12] = "Calibrate weight";
_des_array[2][13] = "Default values";
_des_array[2][14] = "Return";
_des_array[2][15] = "Spine calibration (ASTM/1000) : ";
_des_array[2][16] = "Weight calibration (grains) : ";
_des_array[2][17] = "Number of weight readings : ";
_des_array[2][18] = "Time stabilization spine (ms) : ";
_des_array[2][19] = "Time stabilization weight (ms) : ";
_des_array[2][20] = "Shaft length (inches) : ";
_des_array[2][21] = "Average tolerance (grains) : ";
_des_array[2][22] = "No USB connection";
_des_array[2][23] = "Establish USB connection";
_des_array[2][24] = "Establish connection and wait";
_des_array[2][25] = "USB connection established...waiting device";
_des_array[2][26] = "USB connection closed";
_des_array[2][27] = "Place the shaft on the brass supports";
_des_array[2][28] = "Apply pressure with a finger in the center of the shfat to the base";
_des_array[2][29] = "Remove the shaft from the brass supports and reset";
_des_array[2][30] = "Stabilization";
_des_array[2][31] = "Ready";
_des_array[2][32] = "Spine calibration effectuated";
_des_array[2][33] = "Calculation of spine";
_des_array[2][34] = "Calibration of spine";
_des_array[2][35] = "Spine Ok";
_des_array[2][36] = "Reset";
_des_array[2][37] = "Calibration factor:";
_des_array[2][38] = "Weight calibration performed";
_des_array[2][39] = "Place the calibration shaft on the brass supports";
_des_array[2][40] = "Spine calibration error. Measure the spine of the calibration shaft";
_des_array[2][41] = "Spine calculation error.";
_des_array[2][42] = "Before calibrating the spine it is necessary to take the measurement with the calibration shaft";
_des_array[2][43] = "Before proceding with the weight calibration it is necessary to zeroing the weight and to position the calibration shaft on the brass supports";
_des_array[2][44] = "Continue";
_des_array[2][45] = "";
_des_array[2][46] = "Cancel";
_des_array[3][0] = "";
_des_array[3][1] = "Gewicht (Gramm)";
_des_array[3][2] = "Gewicht (Grains)";
_des_array[3][3] = "Durchschnittsgewicht (Grains)";
_des_array[3][4] = "Gewicht (Grains) / Zoll";
_des_array[3][5] = "Spine Zoll";
_des_array[3][6] = "Pfundst\u00e4rke";
_des_array[3][7] = "Einstellungen";
_des_array[3][8] = "Gewicht auf 0 setzen";
_des_array[3][9] = "Verbinden";
_des_array[3][10] = "Ausgang";
_des_array[3][11] = "Kalibriere Spine";
_des_array[3][12] = "Kalibriere Gewicht";
_des_array[3][13] = "Ausgangswerte";
_des_array[3][14] = "Zur\u00fcck";
_des_array[3][15] = "Kalibrierung Spine (ASTM/1000) : ";
_des_array[3][16] = "Kalibrierung Gewicht (Grains) : ";
_des_array[3][17] = "Anzahl der Gewichtsmessungen : ";
_des_array[3][18] = "Zeit zur Spinestabilisierung (ms) : ";
_des_array[3][19] = "Zeit zur Spinestabilisierung (ms) : ";
_des_array[3][20] = "L\u00e4nge Schaft (Zoll) : ";
_des_array[3][21] = "Durchschnittliche Tolleranz (Grains) : ";
_des_array[3][22] = "Keine USB Verbindung";
_des_array[3][23] = "USB Verbindung herstellen";
_des_array[3][24] = "Verbindung herstellen und warten";
_des_array[3][25] = "USB Verbindung hergestellt..warten auf Ger\u00e4t";
_des_array[3][26] = "USB Verbindung geschlossen";
_des_array[3][27] = "Positionieren Sie den Schaft auf den Messinghalterungen";
_des_array[3][28] = "Dr\u00fccken Sie den Schaft in der Mitte mit einem Finger bis auf den Sensor durch";
_des_array[3][29] = "Entfernen Sie den Schaft von den Messinghalterungen und setzen Sie das Ger\u00e4t auf 0";
_des_array[3][30] = "Stabilisierung";
_des_array[3][31] = "Bereit";
_des_array[3][32] = "Spine Kalibrierung durchgef\u00fchrt";
_des_array[3][33] = "Spine Berechnung";
_des_array[3][34] = "Spine Kalibrierung";
_des_array[3][35] = "Spine  Ok";
_des_array[3][36] = "Auf Null stellen";
_des_array[3][37] = "Kalibrierungsfaktor:";
_des_array[3][38] = "Gewichtskalibrierung durchgef\u00fchrt";
_des_array[3][39] = "Kalibrierungsschaft auf die Messinghalterungen legen";
_des_array[3][40] = "Fehler bei Spine Kalibrierung. Neue Spine Messung des Kalibrierungsschaftes durchf\u00fchren";
_des_array[3][41] = "Fehler";
_des_array[3][42] = "Vor der Kalibrierung des Spines ist es notwendig, eine Messung mit dem Kalibrierungsschaft durchzuf\u00fchren";
_des_array[3][43] = "Vor der Kalibrierung des Gewichts ist es notwendig das Gewicht auf Null zu setzen und den Kalibrierungsschaft auf den Messinghalterungen zu positionieren";
_des_array[3][44] = "Weiter";
_des_array[3][45] = "";
_des_array[3][46] = "L\u00f6schen";
_des_array[4][0] = "";
_des_array[4][1] = "Poids (grammes)";
_des_array[4][2] = "Poids (grains)";
_des_array[4][3] = "Poids moyen (grains)";
_des_array[4][4] = "Poids (grains)/(inc.)";
_des_array[4][5] = "Spine inc.";
_des_array[4][6] = "Puissance Lib";
_des_array[4][7] = "Param\u00e8tres";
_des_array[4][8] = "Reset poids";
_des_array[4][9] = "Se connecter";
_des_array[4][10] = "Sortie";
_des_array[4][11] = "Calibrer le spine";
_des_array[4][12] = "Calibrer le poids";
_des_array[4][13] = "Valeur base";
_des_array[4][14] = "Retour";
_des_array[4][15] = "Spine calibration (ASTM/1000) : ";
_des_array[4][16] = "Poids calibration (grains) : ";
_des_array[4][17] = "Nombre de lectures de poids : ";
_des_array[4][18] = "Temps stabilisation spine (ms) : ";
_des_array[4][19] = "Temps stabilisation poids (ms) : ";
_des_array[4][20] = "Longueur tube (inc.) : ";
_des_array[4][21] = "Tol\u00e9renace moyenne (grains) : ";
_des_array[4][22] = "Pas de connexion USB";
_des_array[4][23] = "Etablir une connexion USB ";
_des_array[4][24] = "Etablir une connexion et attendre";
_des_array[4][25] = "Connexion USB \u00e9tabli...attendre dispositif";
_des_array[4][26] = "Connexion USB ferm\u00e9e";
_des_array[4][27] = "Placer le tube sur les supports en laiton";
_des_array[4][28] = "Appliquer de la pression avec un doigt au centre du tube jusqu\u2019\u00e0 la base";
_des_array[4][29] = "Retirez le tube des supports en laiton et effectuez une nouvelle r\u00e9initialisation ";
_des_array[4][30] = "Stabilisation";
_des_array[4][31] = "Pret";
_des_array[4][32] = "Calibration spin fini";
_des_array[4][33] = "Calcul spine";
_des_array[4][34] = "Calibration spine";
_des_array[4][35] = "Spine Ok";
_des_array[4][36] = "R\u00e9initialiser";
_des_array[4][37] = "Facteur calibration:";
_des_array[4][38] = "Calibration poids fini";
_des_array[4][39] = "Placez le tube de calibration sur le supports en laiton";
_des_array[4][40] = "Erreur de calibration spine. Mesurer le spine du tube de calibration";
_des_array[4][41] = "Erreur";
_des_array[4][42] = "Avant de proc\u00e9der \u00e0 la calibration du spine il est n\u00e9cessaire faire la mesuration avec le tube de calibration";
_des_array[4][43] = "Avant de proc\u00e9der \u00e0 la calibration du poids, il est n\u00e9cessaire d'effectuer la mise \u00e0 z\u00e9ro du poids et positioner le tube de calibration sur les supports en laiton";
_des_array[4][44] = "Continuer";
_des_array[4][45] = "";
_des_array[4][46] = "Annuler";
_des_array[1][0] = "";
_des_array[1][1] = "Peso (grammi)";
_des_array[1][2] = "Peso (grani)";
_des_array[1][3] = "Peso medio (grani)";
_des_array[1][4] = "Peso (grani) / inc.";
_des_array[1][5] = "Spine inc.";
_des_array[1][6] = "Potenza Lib";
_des_array[1][7] = "Impostazioni";
_des_array[1][8] = "Azzera peso";
_des_array[1][9] = "Connetti";
_des_array[1][10] = "Uscita";
_des_array[1][11] = "Calibra Spine";
_des_array[1][12] = "Calibra peso";
_des_array[1][13] = "Valori di default";
_des_array[1][14] = "Ritorno";
_des_array[1][15] = "Spine calibrazione (ASTM/1000) : ";
_des_array[1][16] = "Peso calibrazione (grani) : ";
_des_array[1][17] = "Numero letture peso : ";
_des_array[1][18] = "Tempo stabilizzazione spine(ms) : ";
_des_array[1][19] = "Tempo stabilizzazione peso (ms) : ";
_des_array[1][20] = "Lunghezza asta (inc.) : ";
_des_array[1][21] = "Tolleranza media (grani) : ";
_des_array[1][22] = "Nessuna connessione USB";
_des_array[1][23] = "Effettuare connessione USB";
_des_array[1][24] = "Effettuare la connessione ed attendere";
_des_array[1][25] = "Connessione USB effettuata.. attesa dispositivo";
_des_array[1][26] = "Connessione USB chiusa";
_des_array[1][27] = "Posizionare l'asta sui supporti in ottone";
_des_array[1][28] = "Esercitare una pressione con un dito al centro dell'asta fino alla base";
_des_array[1][29] = "Rimuovere l'asta dai supporti in ottone ed effettuare un nuovo azzeramento";
_des_array[1][30] = "Stabilizzazione...";
_des_array[1][31] = "Pronto";
_des_array[1][32] = "Calibrazione spine effettuata";
_des_array[1][33] = "Calcolo spine";
_des_array[1][34] = "Calibrazione spine";
_des_array[1][35] = "Spine  Ok";
_des_array[1][36] = "Effettuare azzeramento";
_des_array[1][37] = "Fattore calibrazione : ";
_des_array[1][38] = "Calibrazione peso effettuata";
_des_array[1][39] = "Posizionare l'asta di calibrazione sui supporti in ottone";
_des_array[1][40] = "Errore calibrazione spine. Effettuare una misurazione dello spine dell'asta di calibrazione";
_des_array[1][41] = "Errore calcolo spine";
_des_array[1][42] = "Prima di procedere alla calibrazione dello spine \u00e8 necessario effettuare la misurazione con l'asta di calibrazione ";
_des_array[1][43] = "Prima di procedere alla calibrazione del peso \u00e8 necessario effettuare l'azzeramento del peso e posizionare l'asta di calibrazione sui supporti in ottone ";
_des_array[1][44] = "Procedi";
_des_array[1][45] = "";
_des_array[1][46] = "Cancella";
// _onscreen and _phone1 are created here, so activity_resume and the end of activity_create depend
// on _globals having run first.
mostCurrent._onscreen = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
_modello = "";
mostCurrent._phone1 = new anywheresoftware.b4a.phone.Phone();
return "";
}
/**
 * Example: for "xx&\Labc&/Lyy" with start &\L and end &/L, the first loop stops at index 2 and
 * reading starts at 5; a, b and c are collected, and the end marker at 8 returns "abc". If the
 * start marker is missing, the first loop stops at length minus 3, reading starts at the length,
 * and "" comes back.
 */
public static String  _instr1(String _start,String _end,String _str) throws Exception{
int _pos = 0;
String _text = "";
// returns the text between the start and end markers, or "" if the end marker is missing
for (_pos = 0; _pos < _str.length()-3 && !(_start).equals(_str.substring(_pos,_pos+3)); _pos++) {
}
_pos = _pos+3;
_text = "";
for (; _pos <= _str.length()-3; _pos++) {
if ((_end).equals(_str.substring(_pos,_pos+3))) { 
return _text;
}
_text = _text+_str.substring(_pos,_pos+1);
}
return "";
}
/**
 * On losing focus, sends L followed by the readings field and CR LF; gaining focus sends nothing.
 */
public static String  _letture_peso_focuschanged(boolean _hasfocus) throws Exception{
String _str_send = "";
if (_hasfocus==anywheresoftware.b4a.keywords.Common.False) { 
_str_send = "L"+mostCurrent._letture_peso.getText()+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(13))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
_usbserial.Write(_str_send.getBytes("UTF8"));
 };
return "";
}
/**
 * Creates the process-wide serial port and USB manager; it runs once, through
 * initializeProcessGlobals.
 */
public static String  _process_globals() throws Exception{
_usbserial = new anywheresoftware.b4a.objects.usb.felUsbSerial();
_manager = new anywheresoftware.b4a.objects.usb.UsbManagerWrapper();
return "";
}
/**
 * Returns the id saved by _savestring, or "" when SN4.txt does not exist in internal storage.
 */
public static String  _readstring() throws Exception{
String _data = "";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"SN4.txt")) { 
_data = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"SN4.txt");
};
return _data;
}
public static String  _ritorno_click() throws Exception{
mostCurrent._pnllayout1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnllayout2.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Overwrites SN4.txt with the id from the latest #0 line, so the next start sends it with the
 * banner request.
 */
public static String  _savestring(String _data) throws Exception{
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"SN4.txt",_data);
return "";
}
/**
 * Reads each buffer byte by byte, appending non-CR bytes to _str1 until an LF ends the line. A
 * finished line of at least two characters is checked for #Start# and for the #0 id line; after
 * the start, it is dispatched by its two-letter label unless it equals the previous line. _str1 is
 * cleared after every line, whether or not it was used.
 */
public static String  _serial_dataavailable(byte[] _buffer) throws Exception{
int _i = 0;
double _importo = 0;
String _str_send = "";
mostCurrent._z1 = new anywheresoftware.b4a.objects.complexe();
_fattore_spine = 0;
for (_i = 0; _i < _buffer.length; _i++) {
// each line from the device ends with LF; CR is skipped
if ((anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,_i,1,"UTF8")).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10)))) { 
if (mostCurrent._str1.length()>=2) { 
if ((mostCurrent._str1).equals("#Start#")) { 
_inizio = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._btnimpostazioni.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._azzero_peso.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnopen.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
if ((mostCurrent._str1.substring(0,2)).equals("GN")) { 
 };
// In a #0 line, characters 1 to 8 are the id and the last two a multiplier. Example: "#0000010022"
// gives id 100 and multiplier 22, so 100 × 22 / 3.14 ≈ 700.6 and R700 with CR LF is sent back,
// while #00000100 is shown and 00000100 is saved.
if ((mostCurrent._str1.substring(0,2)).equals("#0")) { 
_importo = Double.parseDouble(mostCurrent._str1.substring(1,9));
_importo = _importo*Double.parseDouble(mostCurrent._str1.substring(mostCurrent._str1.length()-2))/3.14;
mostCurrent._id.setText(BA.ObjectToCharSequence("#"+mostCurrent._str1.substring(1,9)));
_savestring(mostCurrent._str1.substring(1,9));
_str_send = "R"+BA.NumberToString((int) (_importo))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(13))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
_usbserial.Write(_str_send.getBytes("UTF8"));
 };
if (_inizio==anywheresoftware.b4a.keywords.Common.True) { 
// A line repeated unchanged is skipped, so resending the same reading neither redraws nor beeps
// again.
if ((mostCurrent._str1).equals(mostCurrent._old_str1) == false) { 
mostCurrent._old_str1 = mostCurrent._str1;
mostCurrent._lab = mostCurrent._str1.substring(0,2);
mostCurrent._str1 = mostCurrent._str1.substring(2);
// switchObjectToInt returns the index of the first true entry, so the cases follow the label
// order: DS 0, DL 1, DI 2, DR 3, TS 4, SA 5, TP 6, LP 7, PM 8, SW 9, LA 10, TM 11, TF 12, SP 13,
// S1 14; any other label matches no case.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,new Object[]{mostCurrent._lab.equals("DS"),mostCurrent._lab.equals("DL"),mostCurrent._lab.equals("DI"),mostCurrent._lab.equals("DR"),mostCurrent._lab.equals("TS"),mostCurrent._lab.equals("SA"),mostCurrent._lab.equals("TP"),mostCurrent._lab.equals("LP"),mostCurrent._lab.equals("PM"),mostCurrent._lab.equals("SW"),mostCurrent._lab.equals("LA"),mostCurrent._lab.equals("TM"),mostCurrent._lab.equals("TF"),mostCurrent._lab.equals("SP"),mostCurrent._lab.equals("S1")})) {
case 0: {
mostCurrent._avviso.setText(BA.ObjectToCharSequence(mostCurrent._str1));
 break; }
case 1: {
// DL carries a message number: "DL31" shows entry 31 of the current language row on the main
// status line, and numbers outside the row are ignored.
int _msg = (int)(Double.parseDouble(mostCurrent._str1));
if (_msg >= 0 && _msg < mostCurrent._des_array[_des_index].length) { 
mostCurrent._avviso.setText(BA.ObjectToCharSequence(mostCurrent._des_array[_des_index][_msg]));
 };
 break; }
case 2: {
// DI works like DL but writes to the settings status line.
int _msg = (int)(Double.parseDouble(mostCurrent._str1));
if (_msg >= 0 && _msg < mostCurrent._des_array[_des_index].length) { 
mostCurrent._avvisoimpostazioni.setText(BA.ObjectToCharSequence(mostCurrent._des_array[_des_index][_msg]));
 };
 break; }
case 3: {
mostCurrent._avvisoimpostazioni.setText(BA.ObjectToCharSequence(mostCurrent._str1));
 break; }
case 4: {
// TS sets both the shown calibration value and _spine_rif, which the SW calculation uses.
mostCurrent._spine_calibrazione.setText(BA.ObjectToCharSequence(mostCurrent._str1));
_spine_rif = Double.parseDouble(mostCurrent._str1);
 break; }
case 5: {
_peso_spine_rif = Double.parseDouble(mostCurrent._str1);
 break; }
case 6: {
mostCurrent._peso_calibrazione.setText(BA.ObjectToCharSequence(mostCurrent._str1));
 break; }
case 7: {
mostCurrent._letture_peso.setText(BA.ObjectToCharSequence(mostCurrent._str1));
 break; }
case 8: {
// "#Gr" and "#Yl" only recolour the weight; any other text is a weight in grains.
if ((mostCurrent._str1).equals("#Gr")) { 
mostCurrent._peso_grani.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
 }else if((mostCurrent._str1).equals("#Yl")) { 
mostCurrent._peso_grani.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 }else {
mostCurrent._peso_grani.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._peso_grani.setText(BA.ObjectToCharSequence(mostCurrent._str1));
// grains to grams
mostCurrent._peso_grammi.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round2(Double.parseDouble(mostCurrent._str1)*0.06479891,1)));
// Only weights between 150 and 700 grains get an average and a per-inch value; all others show 0
// and 0.0.
if (Double.parseDouble(mostCurrent._str1)>150 && Double.parseDouble(mostCurrent._str1)<700) { 
// Places the weight in a tolerance band and shows the band's middle. Example: weight 412 and
// tolerance 10 give ceil(41.2 − 1) = 41, then 41 × 10 + 5 = 415.
mostCurrent._pesomedio.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round(anywheresoftware.b4a.keywords.Common.Ceil(Double.parseDouble(mostCurrent._str1)/Double.parseDouble(mostCurrent._tolleranzamedia.getText())-1)*Double.parseDouble(mostCurrent._tolleranzamedia.getText())+Double.parseDouble(mostCurrent._tolleranzamedia.getText())/2)));
// Per-inch weight to one decimal: 415 over a length of 28 is 14.82…, times 10 rounds to 148, shown
// as 14.8.
mostCurrent._pesoinc.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round(Double.parseDouble(mostCurrent._pesomedio.getText())/Double.parseDouble(mostCurrent._lunghezzaasta.getText())*10)/(double)10));
 }else {
mostCurrent._pesomedio.setText(BA.ObjectToCharSequence(0));
mostCurrent._pesoinc.setText(BA.ObjectToCharSequence(0.0));
 };
 };
 break; }
case 9: {
// A zero reading clears both spine strings and the draw-weight label.
if ((mostCurrent._str1).equals("0.000")) { 
mostCurrent._spine.setText(BA.ObjectToCharSequence("0.000"));
_spine_ata = "0.000";
_spine_easton = "0.000";
mostCurrent._potenzalb.setText(BA.ObjectToCharSequence("0"));
 }else {
// The "00" suffix pads short numbers so substring(0,5) finds five characters. Example: _spine_rif
// 500, reading 1000 and _peso_spine_rif 1000 give 500 / 1000 × 1000 / 1000 = 0.5, stored as
// "0.500"; _spine_ata is the same quantity times 0.825.
_spine_easton = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_spine_rif/Double.parseDouble(mostCurrent._str1)*_peso_spine_rif/1000,3))+"00";
_spine_ata = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_spine_rif/Double.parseDouble(mostCurrent._str1)*_peso_spine_rif*0.825/1000,3))+"00";
if (mostCurrent._easton.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._spine.setText(BA.ObjectToCharSequence(_spine_easton.substring(0,5)));
 }else {
mostCurrent._spine.setText(BA.ObjectToCharSequence(_spine_ata.substring(0,5)));
 };
_fattore_spine = ((-anywheresoftware.b4a.keywords.Common.Round(_spine_rif/Double.parseDouble(mostCurrent._str1)*_peso_spine_rif*0.825)+1269.9)/378);
mostCurrent._z1.setComplexe(_fattore_spine,1.57);
mostCurrent._z1 = mostCurrent._z1.exp();
mostCurrent._potenzalb.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Round(((mostCurrent._z1.Im()-1)*5+20)/0.5)*0.5));
mostCurrent._potenzalb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
// A 300 ms beep at 2000 Hz marks a finished spine reading.
mostCurrent._beeper.Initialize(300,2000);
mostCurrent._beeper.Beep();
mostCurrent._avviso.setText(BA.ObjectToCharSequence("Spine OK - ATA "+_spine_ata.substring(0,5)+" ASTM "+_spine_easton.substring(0,5)));
 };
 break; }
case 10: {
mostCurrent._lunghezzaasta.setText(BA.ObjectToCharSequence(mostCurrent._str1));
 break; }
case 11: {
mostCurrent._tolleranzamedia.setText(BA.ObjectToCharSequence(mostCurrent._str1));
 break; }
case 12: {
mostCurrent._stabspine.setText(BA.ObjectToCharSequence(mostCurrent._str1));
 break; }
case 13: {
mostCurrent._stabpeso.setText(BA.ObjectToCharSequence(mostCurrent._str1));
 break; }
case 14: {
// A value of "1" checks _easton; any other value checks _ata.
if ((mostCurrent._str1).equals("1")) { 
mostCurrent._easton.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ata.setChecked(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._easton.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ata.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
 break; }
}
;
 };
 };
 };
// Cleared after every LF, whether or not the line was used, so the next line starts empty.
mostCurrent._str1 = "";
 }else {
if ((anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,_i,1,"UTF8")).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(13))) == false) { 
mostCurrent._str1 = mostCurrent._str1+anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,_i,1,"UTF8");
 };
 };
 }
return "";
}
/**
 * On losing focus, sends P followed by the spine calibration field and CR LF.
 */
public static String  _spine_calibrazione_focuschanged(boolean _hasfocus) throws Exception{
String _str_send = "";
if (_hasfocus==anywheresoftware.b4a.keywords.Common.False) { 
_str_send = "P"+mostCurrent._spine_calibrazione.getText()+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(13))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
_usbserial.Write(_str_send.getBytes("UTF8"));
 };
return "";
}
/**
 * On losing focus, sends X followed by the weight settling time field and CR LF.
 */
public static String  _stabpeso_focuschanged(boolean _hasfocus) throws Exception{
String _str_send = "";
if (_hasfocus==anywheresoftware.b4a.keywords.Common.False) { 
_str_send = "X"+mostCurrent._stabpeso.getText()+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(13))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
_usbserial.Write(_str_send.getBytes("UTF8"));
 };
return "";
}
/**
 * On losing focus, sends F followed by the spine settling time field and CR LF.
 */
public static String  _stabspine_focuschanged(boolean _hasfocus) throws Exception{
String _str_send = "";
if (_hasfocus==anywheresoftware.b4a.keywords.Common.False) { 
_str_send = "F"+mostCurrent._stabspine.getText()+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(13))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10));
_usbserial.Write(_str_send.getBytes("UTF8"));
 };
return "";
}
}
