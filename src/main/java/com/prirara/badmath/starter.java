/*
 * An Android service that builds the process-wide objects the other modules reach through its
 * static fields. `onCreate` makes a single `BA` for the process, has main initialize the process
 * globals, and then raises `service_create`. `_process_globals` only constructs the key-value
 * store, localizer, analytics, ad manager and ranking. `_service_create` then initializes them,
 * and the ranking gets the store after that store has been opened.
 */
package com.prirara.badmath;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.streams.File;

/** The Starter service: created before main, it holds the process-wide state. */
public class starter extends Service {
public static starter mostCurrent;
public static BA processBA;
public static keyvaluestore _keyvalues = null;
public static localizator _localizator = null;
public static FirebaseAnalyticsWrapper _analytics = null;
public static admanager _admanager = null;
public static arfranking _ranking = null;

	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		// `processBA` is static and outlives a re-created service, so the check keeps one `BA` per
		// process. `loadHtSubs` registers this class's subs so `raiseEvent` below can find
		// `_service_create` by its event name.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.prirara.badmath", "com.prirara.badmath.starter");
			processBA.loadHtSubs(this.getClass());
		}
		main.initializeProcessGlobals();
		BA.LogInfo("** Service (starter) Create **");
		processBA.raiseEvent(null, "service_create");
		// Marks the starter as created; the test Host clears this flag to simulate a fresh
		// process.
		ServiceHelper.StarterHelper.onStarterCreated();
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
    public static Class<?> getObject() {
		return starter.class;
	}
public static String  _process_globals() throws Exception{
_keyvalues = new keyvaluestore();
_localizator = new localizator();
_analytics = new FirebaseAnalyticsWrapper();
_admanager = new admanager();
_ranking = new arfranking();
return "";
}
public static String  _service_create() throws Exception{
// `datastore.db` in the internal files directory; the test Host opens the same file name there to
// seed scores before main starts.
_keyvalues._initialize(processBA,File.getDirInternal(),"datastore.db");
_localizator._initialize(processBA);
_analytics.Initialize();
// The ranking is initialized after `_keyvalues`, because it is handed the store that the line
// above opened.
_ranking._initialize(processBA,"ranking","nicknameavailable",_keyvalues);
return "";
}
}
