/*
 * Runs the game's main menu screen on the B4A runtime. Android lifecycle, key and menu callbacks
 * are passed on as named events through the shared processBA, which calls the static
 * underscore-prefixed handlers further down. Creation happens in two steps: onCreate installs an
 * empty layout, and WaitForLayout polls until that layout has a size, then afterFirstLayout builds
 * the per-instance BA, initializes globals and raises create and then resume. The handlers load
 * the drawer layouts, stored scores, localized images and music from the starter's key-value store
 * and localizator. Longer flows are ResumableSub state machines that return at each Sleep or
 * WaitFor and continue from their saved state when resume is called again.
 */
package com.prirara.badmath;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Layout;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;
import b4a.util.BClipboard;

import com.pendrush.inappreview.wrapper.InaAppReviewWrapper;

import java.lang.ref.WeakReference;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set; the deferred callbacks below compare against it and drop work for any
	 * instance that is no longer current.
	 */
	public static main mostCurrent;
	/**
	 * Becomes true once WaitForLayout has handed off to afterFirstLayout. onCreate resets it so
	 * that every new instance goes through the handoff again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed as that
	 * event's first-time flag, so music initialization and the splash happen once per process
	 * rather than on each recreation.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the process-wide globals of all modules are set up at
     * most once.
     */
    private static boolean processGlobalsRun = false;
    /**
     * Key arrays for _decodestring. Slots 0 to 2 are filled on the first call and reused; slot 3
     * is rebuilt from the key on every call.
     */
    private static byte[][] bb;
	BALayout layout;
	/**
	 * Created once per process from the application context and kept across activity instances;
	 * every event in this class is raised through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to this instance's layout. It stays null until afterFirstLayout runs,
	 * and onResume relies on that to tell whether creation has finished.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes that
     * instance if it is still alive and is not the new one.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked as running and
     * leaves mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Best total time in seconds as stored; _updatescorelabel multiplies it by 1000 before
     * formatting.
     */
    public static double _besttime = 0.0;
public static double _bestscore = 0.0;
/**
 * Set to 0 for the main game and for the first practice entry, otherwise to the index picked in
 * the practice list, always before fasebm is started.
 */
public static int _practicelevel = 0;
/**
 * _levelcount and _difficultycount are loaded by _updatescorelabel and set the bounds of the
 * practice list built in ResumableSub_btnTreinar_Click.
 */
public static int _levelcount = 0;
public static int _difficultycount = 0;
/**
 * Static, so the same player is kept when the activity is recreated. It is initialized only on the
 * first create and loaded again on every create.
 */
public static MediaPlayerWrapper _music = null;
public Common __c = null;
/**
 * _globals replaces these view wrappers with new, empty ones on each create, before
 * activity_create loads the drawer layouts.
 */
public PanelWrapper _pfundo = null;
public PanelWrapper _psplash = null;
public LabelWrapper _lscore = null;
public ImageViewWrapper _btniniciar = null;
public ImageViewWrapper _btnranking = null;
public ImageViewWrapper _btntreinar = null;
public ImageViewWrapper _isplash = null;
public b4xdrawer _drawer = null;
public LabelWrapper _lpdversao = null;
public LabelWrapper _lpdsom = null;
public LabelWrapper _imgpdsom = null;
public ImageViewWrapper _imgdlogo = null;
public ImageViewWrapper _imgfeedback = null;
public ImageViewWrapper _imgfacebook = null;
public ImageViewWrapper _imgarf = null;
public dateutils _dateutils = null;
public com.prirara.badmath.fasebm _fasebm = null;
public com.prirara.badmath.geral _geral = null;
public com.prirara.badmath.rankingbm _rankingbm = null;
public com.prirara.badmath.starter _starter = null;
public com.prirara.badmath.httputils2service _httputils2service = null;
public com.prirara.badmath.xuiviewsutils _xuiviewsutils = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance in the process builds processBA, loads this class's sub table and
		// records the display density for layout scaling. A later instance instead finishes the
		// earlier one that onPause recorded.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.prirara.badmath", "com.prirara.badmath.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The activity stays marked as paused until afterFirstLayout, or ResumeMessage, raises
        // resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
		// Drops the previous instance's BA reference until afterFirstLayout stores the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout does its work for this instance instead of returning at
		// once.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The starter helper is given the layout poll. Only when it returns true is the poll
        // posted here, after a 5 ms delay.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms while the layout still has zero width. It returns early if the
	 * handoff has already happened or if no instance is current. Once the layout has a size, it
	 * writes the measured height and width into the layout params and runs afterFirstLayout on the
	 * current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * A stale instance stops here. Otherwise this method builds the per-instance BA, resets the
	 * view id counter and wraps the activity, runs the process globals once and the per-create
	 * globals, raises activity_create with isFirst, and then raises activity_resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.prirara.badmath", "com.prirara.badmath.main");
		
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the create event also hands processBA, activityBA and the wrapper to the
        // shell, and the activity wrapper is reinitialized for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.prirara.badmath.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after the create event, so the first handler run in the process sees true.
		isFirst = false;
		// If another instance became current while the create handler ran, this one does not raise
		// resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Refreshes the options menu through reflection on API 11 and later; a failure is
				// only printed.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Menu items are collected lazily and turned into real menu entries in
		// onCreateOptionsMenu.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists, and the call goes through reflection.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no collected items the method returns false, and Android then shows no options
		// menu.
		if (menuItems == null)
			return false;
		// Each item is added with its title, its icon if it has one, a bar placement when addToBar
		// is set, and a listener that raises the lowercased event name plus "_click".
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
    @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // A selection with this fixed id goes to activity_actionbarhomeclick and is consumed; any
        // other item gets the default handling.
        if (item.getItemId() == 16908332) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
     @Override
     public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    	 super.onPrepareOptionsMenu(menu);
    	 // The hook can change the menu before it is shown; the menu is always reported as ready.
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Focus changes are raised only when a handler for them exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// Raised from the UI thread, with the item's title passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Looked up on the first key event and cached for this instance, so subExists runs once per
     * instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // The hook gets the first chance. On API 18 and later, Back is always consumed here and
        // handled by a posted HandleKeyDelayed, which may finish the activity. Other keys run the
        // handler at once and fall through to the default handling when it returns false.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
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
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            // A handler that returns true, or returns nothing (null), consumes the key. If it
            // returns false for Back, the activity finishes. If it returns false for any other
            // key, the result is false, so Android's default handling runs.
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
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key-down: a true or null result from activity_keyup consumes the key,
			// and false lets the default handling run.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it and not the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing is raised if creation never finished, or if a newer instance is already current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is still alive is recorded, so that the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the record so that a later onCreate has nothing to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised from a posted message, after this callback returns, and not
        	// directly.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds its activity weakly. It does nothing unless that activity is still the current
     * instance when the message runs, and it checks again just before raising activity_resume.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
         // The result goes to processBA for the pending request; the hook receives only the
         // request and result codes, not the data.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
        // Raises the globals event, which runs _globals and so gives every view field a fresh
        // wrapper on each create.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // One event is raised per permission. A grant result of 0, which is Android's granted value,
    // becomes true.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}

public static boolean isAnyActivityVisible() {
    boolean vis = false;
// True when any of the three screens has a current instance.
vis = vis | (main.mostCurrent != null);
vis = vis | (fasebm.mostCurrent != null);
vis = vis | (rankingbm.mostCurrent != null);
return vis;}
public static String  _activity_create(boolean _firsttime) throws Exception{
// Only the first create in the process initializes the player; recreated instances reuse the same
// static player.
if (_firsttime) { 
_music.Initialize();};
// The drawer is attached to the activity's root view, with a width computed by geral from 275 dip.
mostCurrent._drawer._initialize(mostCurrent.activityBA,main.getObject(),"Drawer",(B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (mostCurrent._activity.getObject()))),mostCurrent._geral._getdrawerwidth(mostCurrent.activityBA,Common.DipToCurrent((int) (275))));
mostCurrent._drawer._getcenterpanel().LoadLayout("d_main",mostCurrent.activityBA);
mostCurrent._drawer._getleftpanel().LoadLayout("d_left",mostCurrent.activityBA);
// Kept disabled while views are filled in, and enabled again further down.
mostCurrent._drawer._setenabled(false);
if (_firsttime) { 
// Applies the stored language, or the localizator's current one when none is stored, before the
// splash and any translated text.
mostCurrent._starter._localizator._setlanguage(BA.ObjectToString(mostCurrent._starter._keyvalues._getdefault("idioma",(Object)(mostCurrent._starter._localizator._getlanguage()))));
// Starts the splash without waiting for it; the call returns at the splash's first Sleep.
_splashscreen();
 }else {
// On later creates there is no splash, so the menu background is shown at once.
mostCurrent._psplash.setVisible(false);
mostCurrent._pfundo.setVisible(true);
 };
// Icons are loaded scaled to each view's current size, so they depend on the layout having been
// loaded just before.
mostCurrent._imgdlogo.setBitmap((android.graphics.Bitmap)(Common.LoadBitmapResize(File.getDirAssets(),"i_logo.png",mostCurrent._imgdlogo.getWidth(),mostCurrent._imgdlogo.getHeight(),true).getObject()));
mostCurrent._imgfacebook.setBitmap((android.graphics.Bitmap)(Common.LoadBitmapResize(File.getDirAssets(),"i_menufacebook.png",mostCurrent._imgfacebook.getWidth(),mostCurrent._imgfacebook.getHeight(),true).getObject()));
mostCurrent._imgarf.setBitmap((android.graphics.Bitmap)(Common.LoadBitmapResize(File.getDirAssets(),"i_menuarf.png",mostCurrent._imgarf.getWidth(),mostCurrent._imgarf.getHeight(),true).getObject()));
mostCurrent._imgfeedback.setBitmap((android.graphics.Bitmap)(Common.LoadBitmapResize(File.getDirAssets(),"i_menuplaystore.jpg",mostCurrent._imgfeedback.getWidth(),mostCurrent._imgfeedback.getHeight(),true).getObject()));
mostCurrent._lpdversao.setText(BA.ObjectToCharSequence(B4AApplication.getVersionName()));
mostCurrent._pfundo.setColor(Colors.White);
mostCurrent._pfundo.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"i_fundo.png").getObject()));
// The start and practice buttons use an image chosen by the current language suffix, while the
// ranking button always uses the same image.
mostCurrent._btniniciar.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"btnIniciar_"+mostCurrent._starter._localizator._getlanguage()+".png").getObject()));
mostCurrent._btntreinar.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"btnTreinar_"+mostCurrent._starter._localizator._getlanguage()+".png").getObject()));
mostCurrent._btnranking.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"btnRanking_en.png").getObject()));
// Loaded on every create and set to loop. It starts playing only when the sound flag allows it.
_music.Load(File.getDirAssets(),"s_fundo.wav");
_music.setLooping(true);
// Sound is enabled: offer to turn it off and start the music.
if (BA.ObjectToBoolean(mostCurrent._starter._keyvalues._getdefault("",(Object)(true)))) { 
mostCurrent._lpdsom.setText(BA.ObjectToCharSequence(mostCurrent._starter._localizator._translate("Sound off")));
mostCurrent._imgpdsom.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe050))));
_music.Play();
 };
// Translates the drawer's left panel after its texts are set, including the sound caption just
// chosen.
mostCurrent._starter._localizator._translatepanel((anywheresoftware.b4a.objects.PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._drawer._getleftpanel().getObject()))));
mostCurrent._drawer._setenabled(true);
mostCurrent._geral._stylepanel(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._drawer._getcenterpanel().getObject()))));
mostCurrent._geral._stylepanel(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._drawer._getleftpanel().getObject()))));
// The ad manager is initialized with processBA and then enabled.
mostCurrent._starter._admanager._initialize(processBA);
mostCurrent._starter._admanager._setenabled(true);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
try { 
// Only the music is paused here; any failure is stored and logged, not thrown. The resume flow
// starts the music again if sound is on.
if (_music.IsPlaying()) { 
_music.Pause();};
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
Common.LogImpl("",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static void  _activity_resume() throws Exception{
// parent is null here. Every use of parent in the state machine reaches a static member, which
// Java resolves without dereferencing the reference.
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
/**
 * Resume flow: it refreshes the score text, plays or pauses the music according to the stored
 * sound flag, and may ask for a store rating. The rating date is kept in the Feedback setting. A
 * first run stores now minus 7 days, and a prompt is due once 10 days have passed since the stored
 * date. For example, a first run on day D stores D minus 7, so the first prompt comes on day D
 * plus 3.
 */
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(main parent) {
this.parent = parent;
}
main parent;
long _feedbackdate = 0L;
anywheresoftware.b4a.phone.Phone _p = null;
com.pendrush.inappreview.wrapper.InaAppReviewWrapper _lr = null;
int _result = 0;
anywheresoftware.b4a.phone.Phone.PhoneIntents _intentphone1 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    // Each case sets the next state and breaks back into this loop. Returning after Sleep or
    // WaitFor suspends the flow, and the next resume call continues at the saved state. A thrown
    // exception jumps to catchState when that is not 0, and is rethrown otherwise.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_updatescorelabel();
if (true) break;

case 1:
this.state = 14;
// States 3 to 11 form a guarded block: an error while switching the music goes to state 13, which
// logs it and goes on.
this.catchState = 13;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 13;
if (true) break;

case 4:
this.state = 11;
if (BA.ObjectToBoolean(parent.mostCurrent._starter._keyvalues._getdefault("",(Object)(true)))) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 11;
parent._music.Play();
if (true) break;

case 8:
this.state = 11;
parent._music.Pause();
if (true) break;

case 11:
this.state = 14;
if (true) break;

case 13:
this.state = 14;
this.catchState = 0;
Common.LogImpl("",BA.ObjectToString(Common.LastException(parent.mostCurrent.activityBA)),0);
if (true) break;

case 14:
this.state = 15;
this.catchState = 0;
_feedbackdate = BA.ObjectToLongNumber(parent.mostCurrent._starter._keyvalues._getdefault("Feedback",(Object)(0)));
if (true) break;

case 15:
// 0: first run, -1: the user never wants to be asked again
this.state = 40;
if (_feedbackdate==0) { 
this.state = 17;
}else if(_feedbackdate!=-1) { 
this.state = 19;
}if (true) break;

case 17:
this.state = 40;
// The stored date is set back seven days, so the first prompt waits only three days instead of
// ten.
_feedbackdate = DateTime.getNow()-DateTime.TicksPerDay*7;
parent.mostCurrent._starter._keyvalues._setvalue("Feedback",(Object)(_feedbackdate));
if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
this.state = 39;
if (DateTime.getNow()-_feedbackdate>=DateTime.TicksPerDay*10) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
if (true) break;

case 23:
// wait while the splash screen is shown
this.state = 26;
if (parent.mostCurrent._psplash.getVisible()) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 23;
// Polls every 100 ms until the splash panel is hidden, so the prompt never appears over the
// splash.
Common.Sleep(parent.mostCurrent.activityBA,this,(int) (100));
this.state = 41;
return;

case 41:
this.state = 23;
if (true) break;

case 26:
this.state = 27;
// The date is reset to now before asking, so if the user puts the prompt off, it returns ten days
// later.
parent.mostCurrent._starter._keyvalues._setvalue("Feedback",(Object)(DateTime.getNow()));
_p = new anywheresoftware.b4a.phone.Phone();
if (true) break;

case 27:
this.state = 38;
// API 21 and later use the in-app review flow after a 1 s pause. Older versions get a three-button
// dialog.
if (_p.getSdkVersion()>=21) { 
this.state = 29;
}else {
this.state = 31;
}if (true) break;

case 29:
this.state = 38;
_lr = new com.pendrush.inappreview.wrapper.InaAppReviewWrapper();
_lr.Initialize(parent.mostCurrent.activityBA,"InAppReview",false);
Common.Sleep(parent.mostCurrent.activityBA,this,(int) (1000));
this.state = 42;
return;

case 42:
this.state = 38;
_lr.LaunchReview();
if (true) break;

case 31:
this.state = 32;
Common.Sleep(parent.mostCurrent.activityBA,this,(int) (1000));
this.state = 43;
return;

case 43:
this.state = 32;
Common.Msgbox2Async(BA.ObjectToCharSequence(parent.mostCurrent._starter._localizator._translate("Would you rate us at Play Store? Tell us your 5 stars experience!")),BA.ObjectToCharSequence(B4AApplication.getLabelName()),parent.mostCurrent._starter._localizator._translate("Let's go!"),parent.mostCurrent._starter._localizator._translate("I'll do after"),parent.mostCurrent._starter._localizator._translate("I already did"),(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null))),processBA,true);
Common.WaitFor("", processBA, this, null);
this.state = 44;
return;

case 44:
this.state = 32;
// The dialog's response code is taken from the resumed event's first argument.
_result = (Integer) result[0];
if (true) break;

case 32:
this.state = 37;
// The positive response opens the app's store page, and the negative one stores -1 so the prompt
// never comes back. Any other response leaves the date just stored.
if (_result==DialogResponse.POSITIVE) { 
this.state = 34;
}else if(_result==DialogResponse.NEGATIVE) { 
this.state = 36;
}if (true) break;

case 34:
this.state = 37;
_intentphone1 = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
Common.StartActivity(processBA,(Object)(_intentphone1.OpenBrowser("market://details?id="+B4AApplication.getPackageName())));
if (true) break;

case 36:
this.state = 37;
parent.mostCurrent._starter._keyvalues._setvalue("Feedback",(Object)(-1));
if (true) break;

case 37:
this.state = 38;
if (true) break;

case 38:
this.state = 39;
if (true) break;

case 39:
this.state = 40;
if (true) break;

case 40:
this.state = -1;
if (true) break;

            }
        } catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
        }
    
}
}
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _btniniciar_click() throws Exception{
// Starts the main game: the music is paused, practice level 0 is set before fasebm starts, and the
// hour of day is sent to analytics.
_music.Pause();
_practicelevel = (int) (0);
Common.StartActivity(processBA,(Object)(mostCurrent._fasebm.getObject()));
mostCurrent._starter._analytics.SendEvent("jogando_campanha",Common.createMap(new Object[] {(Object)(""),(Object)(DateTime.GetHour(DateTime.getNow()))}));
return "";
}
public static String  _btnranking_click() throws Exception{
Common.StartActivity(processBA,(Object)(mostCurrent._rankingbm.getObject()));
return "";
}
public static void  _btntreinar_click() throws Exception{
// As with resume, parent is null and only static members are reached through it.
ResumableSub_btnTreinar_Click rsub = new ResumableSub_btnTreinar_Click(null);
rsub.resume(processBA, null);
}
/**
 * Builds the practice list: the first entry is ranking mode, then for each reached level every
 * difficulty from 1 to 10, except the current level, which lists only the reached difficulties.
 * For example, with 3 levels and difficulty 2 there are 1 + 10 + 10 + 2 = 23 entries, at indexes 0
 * to 22. With a stored level count of 0, only the first entry appears.
 */
public static class ResumableSub_btnTreinar_Click extends BA.ResumableSub {
public ResumableSub_btnTreinar_Click(main parent) {
this.parent = parent;
}
main parent;
int _i = 0;
int _dificuldade = 0;
int _nivel = 0;
anywheresoftware.b4a.objects.collections.List _basemenu = null;
String _traduzniveldif = "";
int limit7;
int step7;
int limit9;
int step9;
int limit13;
int step13;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._music.Pause();
_i = (int) (0);
_dificuldade = (int) (0);
_nivel = (int) (0);
_basemenu = new anywheresoftware.b4a.objects.collections.List();
_traduzniveldif = parent.mostCurrent._starter._localizator._translate("Level");
_basemenu.Initialize();
_basemenu.Add((Object)(parent.mostCurrent._starter._localizator._translate("Ranking mode")));
if (true) break;

case 1:
// levels already reached
this.state = 18;
// The For loops keep their step and limit in fields so that the bounds survive between resume
// calls; the step is always 1 here.
step7 = 1;
limit7 = parent._levelcount;
_i = (int) (1) ;
this.state = 27;
if (true) break;

case 27:
this.state = 18;
// The loop test takes the step's sign into account. When it fails, the flow goes on to show the
// list.
if ((step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7)) this.state = 3;
if (true) break;

case 28:
this.state = 27;
_i = _i + step7 ;
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 17;
if (_i==parent._levelcount) { 
this.state = 6;
}else {
this.state = 12;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
// current level: only the difficulties reached
this.state = 10;
step9 = 1;
limit9 = parent._difficultycount;
_dificuldade = (int) (1) ;
this.state = 29;
if (true) break;

case 29:
this.state = 10;
if ((step9 > 0 && _dificuldade <= limit9) || (step9 < 0 && _dificuldade >= limit9)) this.state = 9;
if (true) break;

case 30:
this.state = 29;
_dificuldade = _dificuldade + step9 ;
if (true) break;

case 9:
this.state = 30;
_basemenu.Add((Object)(_traduzniveldif+": "+BA.NumberToString(_i)+"/"+BA.NumberToString(_dificuldade)));
if (true) break;

case 10:
this.state = 17;
if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
// finished levels: all ten difficulties
this.state = 16;
step13 = 1;
limit13 = (int) (10);
_dificuldade = (int) (1) ;
this.state = 31;
if (true) break;

case 31:
this.state = 16;
if ((step13 > 0 && _dificuldade <= limit13) || (step13 < 0 && _dificuldade >= limit13)) this.state = 15;
if (true) break;

case 32:
this.state = 31;
_dificuldade = _dificuldade + step13 ;
if (true) break;

case 15:
this.state = 32;
_basemenu.Add((Object)(_traduzniveldif+": "+BA.NumberToString(_i)+"/"+BA.NumberToString(_dificuldade)));
if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
this.state = 28;
if (true) break;

case 18:
this.state = 19;
// Shows the list with the first entry checked and cancelling allowed, then waits for
// inputlist_result.
Common.InputListAsync((anywheresoftware.b4a.objects.collections.List)(_basemenu),BA.ObjectToCharSequence(parent.mostCurrent._starter._localizator._translate("Practice mode")),(int) (0),processBA,true);
Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 33;
return;
case 33:
this.state = 19;
_nivel = (Integer) result[0];
if (true) break;

case 19:
this.state = 26;
// Cancel ends the flow. Index 0 starts the game with practice level 0 and sends no analytics. Any
// other index becomes _practicelevel directly, so the list order must match how fasebm reads that
// number.
if (_nivel==DialogResponse.CANCEL) { 
this.state = 21;
}else if (_nivel==0) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 21:
this.state = 26;
return;

case 23:
this.state = 26;
parent._practicelevel = (int) (0);
Common.StartActivity(processBA,(Object)(parent.mostCurrent._fasebm.getObject()));
if (true) break;

case 25:
this.state = 26;
parent._practicelevel = _nivel;
Common.StartActivity(processBA,(Object)(parent.mostCurrent._fasebm.getObject()));
parent.mostCurrent._starter._analytics.SendEvent("jogando_treino",Common.createMap(new Object[] {(Object)(""),(Object)(DateTime.GetHour(DateTime.getNow()))}));
if (true) break;

case 26:
this.state = -1;
if (true) break;

            }
        }
    
}
}
public static void  _inputlist_result(int _result) throws Exception{
}
public static String  _globals() throws Exception{
mostCurrent._pfundo = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._psplash = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lscore = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btniniciar = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btnranking = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btntreinar = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._isplash = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._drawer = new b4xdrawer();
mostCurrent._lpdversao = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lpdsom = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgpdsom = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgdlogo = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgfeedback = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgfacebook = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgarf = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
public static String  _updatescorelabel() throws Exception{
// Both counts start at 1, but the stored values, with a default of 0, replace them when reading
// succeeds.
_levelcount = (int) (1);
_difficultycount = (int) (1);
try { 
_besttime = BA.ObjectToNumber(mostCurrent._starter._keyvalues._getdefault("score_tempototal",(Object)(0)));
_bestscore = BA.ObjectToNumber(mostCurrent._starter._keyvalues._getdefault("score_pontos",(Object)(0)));
_levelcount = (int) (BA.ObjectToNumber(mostCurrent._starter._keyvalues._getdefault("score_nivel",(Object)(0))));
_difficultycount = (int) (BA.ObjectToNumber(mostCurrent._starter._keyvalues._getdefault("score_dificuldade",(Object)(0))));
// The translated template has four placeholders that are replaced in turn. {1} gets the total time
// in seconds multiplied by 1000, so 75.5 s is formatted from 75500 ms, plus a line break. {2} gets
// the best score, {3} gets level and difficulty joined by a dash, and {4} gets the stored
// score_tempo, formatted the same way as {1}.
mostCurrent._lscore.setText(BA.ObjectToCharSequence(mostCurrent._starter._localizator._translate("Total time: {1}Best Score: {2} at level {3} ({4})")));
mostCurrent._lscore.setText(BA.ObjectToCharSequence(mostCurrent._lscore.getText().replace("{1}",mostCurrent._geral._formattime(mostCurrent.activityBA,(long) (_besttime*1000))+"\n")));
mostCurrent._lscore.setText(BA.ObjectToCharSequence(mostCurrent._lscore.getText().replace("{2}",BA.NumberToString(_bestscore))));
mostCurrent._lscore.setText(BA.ObjectToCharSequence(mostCurrent._lscore.getText().replace("{3}",BA.NumberToString(_levelcount)+"-"+BA.NumberToString(_difficultycount))));
mostCurrent._lscore.setText(BA.ObjectToCharSequence(mostCurrent._lscore.getText().replace("{4}",mostCurrent._geral._formattime(mostCurrent.activityBA,(long) (BA.ObjectToNumber(mostCurrent._starter._keyvalues._getdefault("score_tempo",(Object)(0)))*1000)))));
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
// Any failure while reading or formatting replaces the whole text with a greeting and logs the
// error.
mostCurrent._lscore.setText(BA.ObjectToCharSequence(mostCurrent._starter._localizator._translate("Let's play!")));
Common.LogImpl("",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _lmenu_click() throws Exception{
mostCurrent._drawer._setleftopen(true);
return "";
}
public static void  _pditem_click() throws Exception{
// parent is null; only static members are reached through it.
ResumableSub_PDItem_Click rsub = new ResumableSub_PDItem_Click(null);
rsub.resume(processBA, null);
}
/**
 * Handles a tap on a drawer item: the sender panel's tag picks the action. The actions are a
 * toast, the store page, a browser page, sharing, the social page, help, the sound toggle, the
 * language list and a publisher search. Every path ends in state 57, which sends an analytics
 * event named after the tag.
 */
public static class ResumableSub_PDItem_Click extends BA.ResumableSub {
public ResumableSub_PDItem_Click(main parent) {
this.parent = parent;
}
main parent;
anywheresoftware.b4a.objects.PanelWrapper _b = null;
anywheresoftware.b4a.phone.Phone.PhoneIntents _intentphone = null;
String _t = "";
com.prirara.badmath.socialshare _sshareapp = null;
int _result = 0;
BClipboard _clipboard1 = null;
anywheresoftware.b4a.objects.collections.List _lingu = null;
anywheresoftware.b4a.objects.CSBuilder _sb = null;
int _l = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_b = new anywheresoftware.b4a.objects.PanelWrapper();
_b = (anywheresoftware.b4a.objects.PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(Common.Sender(parent.mostCurrent.activityBA))));
_intentphone = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
if (true) break;

case 1:
this.state = 57;
// switchObjectToInt returns the index of the first matching tag. For a tag with no match no case
// applies, the state stays 57, and only the analytics event is sent.
switch (BA.switchObjectToInt(_b.getTag(),(Object)("titulo"),(Object)("feedback"),(Object)("site"),(Object)("share"),(Object)("facebook"),(Object)("ajuda"),(Object)(""),(Object)("linguagem"),(Object)("anuncio"))) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 5;
if (true) break;
}
case 2: {
this.state = 7;
if (true) break;
}
case 3: {
this.state = 9;
if (true) break;
}
case 4: {
this.state = 17;
if (true) break;
}
case 5: {
this.state = 25;
if (true) break;
}
case 6: {
this.state = 27;
if (true) break;
}
case 7: {
this.state = 35;
if (true) break;
}
case 8: {
this.state = 56;
if (true) break;
}
}
;
if (true) break;

case 3:
this.state = 57;
Common.ToastMessageShow(BA.ObjectToCharSequence(""),false);
if (true) break;

case 5:
this.state = 57;
Common.StartActivity(processBA,(Object)(_intentphone.OpenBrowser("market://details?id="+B4AApplication.getPackageName())));
if (true) break;

case 7:
this.state = 57;
Common.StartActivity(processBA,(Object)(_intentphone.OpenBrowser("")));
if (true) break;

case 9:
this.state = 10;
_t = "Game - BadMath. Link download: games.example/links/BadMath";
if (true) break;

case 10:
this.state = 15;
// Sharing runs in a guarded block whose catch state copies the text to the clipboard.
this.catchState = 14;
this.state = 12;
if (true) break;

case 12:
this.state = 15;
this.catchState = 14;
_sshareapp = new com.prirara.badmath.socialshare();
// This class is passed in both module positions of socialshare's initializer.
_sshareapp._initialize(processBA,main.getObject(),main.getObject());
_sshareapp._sharetext(_t,_sshareapp._getxui());
if (true) break;

case 14:
// sharing failed: copy the text to the clipboard instead
this.state = 15;
this.catchState = 0;
_clipboard1 = new BClipboard();
_clipboard1.setText(parent.mostCurrent.activityBA,_t);
Common.ToastMessageShow(BA.ObjectToCharSequence(_t),false);
Common.LogImpl("",BA.ObjectToString(Common.LastException(parent.mostCurrent.activityBA)),0);
if (true) break;

case 15:
this.state = 57;
this.catchState = 0;
if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
this.state = 23;
// Opening the page in the app is guarded; if it throws, the catch state opens the web address.
this.catchState = 22;
this.state = 20;
if (true) break;

case 20:
this.state = 23;
this.catchState = 22;
Common.StartActivity(processBA,(Object)(_intentphone.OpenBrowser("fb://page/000000000000000")));
if (true) break;

case 22:
// no Facebook app: open the page in the browser
this.state = 23;
this.catchState = 0;
Common.StartActivity(processBA,(Object)(_intentphone.OpenBrowser("http://facebook.com/example")));
if (true) break;

case 23:
this.state = 57;
this.catchState = 0;
if (true) break;

case 25:
this.state = 57;
_sb = new anywheresoftware.b4a.objects.CSBuilder();
_sb.Initialize();
// Builds the help text as styled spans: a centered 100 dip logo and a bold title 1.3 times larger,
// then bullet paragraphs, each starting with a bold "> ".
_sb.Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Image((android.graphics.Bitmap)(Common.LoadBitmapResize(File.getDirAssets(),"i_logo.png",Common.DipToCurrent((int) (100)),Common.DipToCurrent((int) (100)),true).getObject()),Common.DipToCurrent((int) (100)),Common.DipToCurrent((int) (100)),true).PopAll();
_sb.Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n")).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Bold().RelativeSize((float) (1.3)).Append(BA.ObjectToCharSequence(parent.mostCurrent._starter._localizator._translate("ajuda0"))).PopAll().Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_NORMAL"));
_sb.Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n")).Bold().Append(BA.ObjectToCharSequence("> ")).Pop().Append(BA.ObjectToCharSequence(parent.mostCurrent._starter._localizator._translate("ajuda1")));
// The width is 1.8495 times the height at both load and draw time. At density 1 that gives
// (int)(1.8495 × 150) = 277 by 150 pixels.
_sb.Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n")).Image((android.graphics.Bitmap)(Common.LoadBitmapResize(File.getDirAssets(),"i_ajuda.png",(int) (1.8495145631067962*Common.DipToCurrent((int) (150))),Common.DipToCurrent((int) (150)),true).getObject()),(int) (1.8495145631067962*Common.DipToCurrent((int) (150))),Common.DipToCurrent((int) (150)),true).PopAll();
_sb.Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n")).Bold().Append(BA.ObjectToCharSequence("> ")).Pop().Append(BA.ObjectToCharSequence(parent.mostCurrent._starter._localizator._translate("ajuda2")));
_sb.Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n")).Bold().Append(BA.ObjectToCharSequence("> ")).Pop().Append(BA.ObjectToCharSequence(parent.mostCurrent._starter._localizator._translate("ajuda3")));
_sb.Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n")).Bold().Append(BA.ObjectToCharSequence("> ")).Pop().Append(BA.ObjectToCharSequence(parent.mostCurrent._starter._localizator._translate("ajuda4")));
_sb.Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n")).Bold().Append(BA.ObjectToCharSequence("> ")).Pop().Append(BA.ObjectToCharSequence(parent.mostCurrent._starter._localizator._translate("ajuda5")));
_sb.Append(BA.ObjectToCharSequence("\n")).Append(BA.ObjectToCharSequence("\n")).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Bold().RelativeSize((float) (1.3)).Append(BA.ObjectToCharSequence(parent.mostCurrent._starter._localizator._translate("ajuda6"))).PopAll();
_sb.PopAll();
Common.MsgboxAsync(BA.ObjectToCharSequence(_sb.getObject()),BA.ObjectToCharSequence(parent.mostCurrent._starter._localizator._translate("Help me play")),processBA);
if (true) break;

case 27:
this.state = 28;
if (true) break;

case 28:
this.state = 33;
// The sound flag defaults to true when not stored. The caption and icon always show the action the
// next tap will take, so turning sound on displays "Sound off".
if (!BA.ObjectToBoolean(parent.mostCurrent._starter._keyvalues._getdefault("",(Object)(true)))) { 
this.state = 30;
}else {
this.state = 32;
}if (true) break;

case 30:
this.state = 33;
parent.mostCurrent._starter._keyvalues._setvalue("",(Object)(true));
parent.mostCurrent._lpdsom.setText(BA.ObjectToCharSequence(parent.mostCurrent._starter._localizator._translate("Sound off")));
parent.mostCurrent._imgpdsom.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe050))));
parent._music.Play();
if (true) break;

case 32:
this.state = 33;
parent.mostCurrent._starter._keyvalues._setvalue("",(Object)(false));
parent.mostCurrent._lpdsom.setText(BA.ObjectToCharSequence(parent.mostCurrent._starter._localizator._translate("Sound on")));
parent.mostCurrent._imgpdsom.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe04e))));
parent._music.Pause();
if (true) break;

case 33:
this.state = 57;
if (true) break;

case 35:
this.state = 36;
_lingu = new anywheresoftware.b4a.objects.collections.List();
_l = (int) (0);
_lingu.Initialize();
_lingu.Add((Object)(""));
_lingu.Add((Object)(""));
_lingu.Add((Object)(""));
if (true) break;

case 36:
// preselect the current language
this.state = 43;
// Maps the current language to its position in the list; any other language falls to position 0.
switch (BA.switchObjectToInt(parent.mostCurrent._starter._localizator._getlanguage(),(Object)(""),(Object)(""))) {
case 0: {
this.state = 38;
if (true) break;
}
case 1: {
this.state = 40;
if (true) break;
}
default: {
this.state = 42;
if (true) break;
}
}
;
if (true) break;

case 38:
this.state = 43;
_l = (int) (1);
if (true) break;

case 40:
this.state = 43;
_l = (int) (2);
if (true) break;

case 42:
this.state = 43;
_l = (int) (0);
if (true) break;

case 43:
this.state = 44;
// The list is translated before it is shown, and cancelling is not allowed. The flow waits for
// inputlist_result.
Common.InputListAsync((anywheresoftware.b4a.objects.collections.List)(parent.mostCurrent._starter._localizator._translatelist(_lingu)),BA.ObjectToCharSequence(parent.mostCurrent._starter._localizator._translate("Change language")),_l,processBA,false);
Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 58;
return;
case 58:
this.state = 44;
_result = (Integer) result[0];
if (true) break;

case 44:
this.state = 51;
// Each of the three positions stores its language setting and applies it at once.
switch (_result) {
case 0:
this.state = 46;
break;
case 1:
this.state = 48;
break;
case 2:
this.state = 50;
break;
}
;
if (true) break;

case 46:
this.state = 51;
parent.mostCurrent._starter._keyvalues._setvalue("idioma",(Object)(""));
parent.mostCurrent._starter._localizator._setlanguage("");
if (true) break;

case 48:
this.state = 51;
parent.mostCurrent._starter._keyvalues._setvalue("idioma",(Object)(""));
parent.mostCurrent._starter._localizator._setlanguage("");
if (true) break;

case 50:
this.state = 51;
parent.mostCurrent._starter._keyvalues._setvalue("idioma",(Object)(""));
parent.mostCurrent._starter._localizator._setlanguage("");
if (true) break;

case 51:
this.state = 54;
// A restart happens only when the choice differs from the preselected position; choosing the same
// entry changes nothing visible.
if (_result!=_l) { 
this.state = 53;
}if (true) break;

case 53:
// restart the activity so the new language is applied
this.state = 54;
parent.mostCurrent._activity.Finish();
Common.StartActivity(processBA,(Object)(main.getObject()));
if (true) break;

case 54:
this.state = 57;
if (true) break;

case 56:
this.state = 57;
Common.StartActivity(processBA,(Object)(_intentphone.OpenBrowser("market://search?q=pub:ExampleGames")));
if (true) break;

case 57:
this.state = -1;
// Sends the sender's tag with the hour of day, including for taps whose tag matched no action.
parent.mostCurrent._starter._analytics.SendEvent("main_"+Common.SmartStringFormatter("",_b.getTag()),Common.createMap(new Object[] {(Object)(""),(Object)(DateTime.GetHour(DateTime.getNow()))}));
if (true) break;

            }
        } catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
        }
    
}
}
/**
 * Starts the splash flow and returns a wrapper around it, so that a caller could wait for its
 * completion.
 */
public static Common.ResumableSubWrapper  _splashscreen() throws Exception{
ResumableSub_SplashScreen rsub = new ResumableSub_SplashScreen(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Splash flow: it animates the splash image, waits 3.5 s, fades the splash panel out over 0.5 s,
 * waits for the fade, shows the menu background and completes with true.
 */
public static class ResumableSub_SplashScreen extends BA.ResumableSub {
public ResumableSub_SplashScreen(main parent) {
this.parent = parent;
}
main parent;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
parent.mostCurrent._isplash.setBitmap((android.graphics.Bitmap)(Common.LoadBitmapResize(File.getDirAssets(),"i_splash.png",parent.mostCurrent._isplash.getWidth(),parent.mostCurrent._isplash.getHeight(),true).getObject()));
// Over 2.5 s the image grows to 1.8 times its size while its left and top move back by 0.4 times
// its size, which keeps its center in place. For example, a 200 px wide image at left 100 ends at
// left 20 with width 360, centered on 200 both times.
parent.mostCurrent._isplash.SetLayoutAnimated((int) (2500),(int) (parent.mostCurrent._isplash.getLeft()-parent.mostCurrent._isplash.getWidth()*0.4),(int) (parent.mostCurrent._isplash.getTop()-parent.mostCurrent._isplash.getHeight()*0.4),(int) (parent.mostCurrent._isplash.getWidth()*1.8),(int) (parent.mostCurrent._isplash.getHeight()*1.8));
Common.Sleep(parent.mostCurrent.activityBA,this,(int) (3500));
this.state = 1;
return;

case 1:
this.state = -1;
parent.mostCurrent._psplash.SetVisibleAnimated((int) (500),false);
Common.Sleep(parent.mostCurrent.activityBA,this,(int) (500));
this.state = 2;
return;

case 2:
this.state = -1;
parent.mostCurrent._pfundo.setVisible(true);
Common.ReturnFromResumableSub(this,true);
return;

            }
        }
    
}
}
public static void initializeProcessGlobals() {
    
    // The flag is set before the module routines run, so a failure is not retried later. Checked
    // exceptions are rethrown unchecked.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        dateutils._process_globals();
main._process_globals();
fasebm._process_globals();
geral._process_globals();
rankingbm._process_globals();
starter._process_globals();
httputils2service._process_globals();
xuiviewsutils._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Turns a byte array into a string by XORing it in place, in four passes, each with a repeating
 * key. The keys are the package name bytes, the version name bytes, the low byte of the version
 * code and the four big-endian bytes of the mixed key; the result is read as UTF-8. The caller's
 * array is changed, and since XOR undoes itself, running it again with the same key brings back
 * the original bytes.
 */
public static String  _decodestring(final byte[] _data,final int _key) throws Exception{
// The XOR pass runs in the initializer of an anonymous class.
new Runnable() {
    {
        // Integer division means nearby keys can give the same mixed key: keys 10 and 14 both give
        // 2 + 313992 = 313994.
        int mixedKey = _key / 5 + 313992;
        // The install-dependent keys are read once per process and kept in bb.
        if (main.bb == null) {
            main.bb = new byte[4][];
            main.bb[0] = BA.packageName.getBytes("UTF8");
            main.bb[1] = BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionName.getBytes("UTF8");
            if (main.bb[1].length == 0) {
                main.bb[1] = "".getBytes("UTF8");
            }
            // The cast to byte keeps only the low 8 bits of the version code, so a version code of
            // 300 gives 44.
            main.bb[2] = new byte[]{(byte) BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionCode};
        }
        main.bb[3] = new byte[]{(byte) (mixedKey >>> 24), (byte) (mixedKey >>> 16), (byte) (mixedKey >>> 8), (byte) mixedKey};
        for (int keyIndex = 0; keyIndex < 4; keyIndex++) {
            int byteIndex = 0;
            try {
                for (; byteIndex < _data.length; byteIndex++) {
                    // The key byte is chosen by the data position modulo the key length, so the
                    // key repeats across the data.
                    _data[byteIndex] ^= main.bb[keyIndex][byteIndex % main.bb[keyIndex].length];
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void run() {
    }
};
return new String(_data, "UTF8");
}
public static String  _process_globals() throws Exception{
// Resets the shared score state and creates a new player, which the first activity_create
// initializes.
_besttime = 0.0;
_bestscore = 0.0;
_practicelevel = (int) (0);
_levelcount = (int) (0);
_difficultycount = (int) (0);
_music = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
return "";
}
}
