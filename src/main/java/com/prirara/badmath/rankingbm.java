/*
 * Shows the world ranking screen: the player's nickname and best score, the time to the next
 * refresh, and the stored ranking rows. Like the game screen, it waits for the first layout before
 * raising globals, activity_create and activity_resume; here main's process globals are set up
 * first. activity_create loads and translates the layout. Each activity_resume redraws the user
 * line, the countdown and the rows stored under the Ranking key. The nickname button runs a
 * resumable sub that validates the name, waits for the server's answer and reports it.
 */
package com.prirara.badmath;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.ref.WeakReference;

/** The world ranking: the player's nickname and score, the time to the next refresh, the stored ranking. */
public class rankingbm extends Activity {
	public static rankingbm mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
public LabelWrapper _lbluserws = null;
public LabelWrapper _lblinfo = null;
public B4XViewWrapper _txtnick = null;
public B4XViewWrapper _btnnick = null;
public customlistview _lstrank = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.prirara.badmath", "com.prirara.badmath.rankingbm");
			processBA.loadHtSubs(this.getClass());
		}
        processBA.setActivityPaused(true);
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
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
	private void afterFirstLayout() {
		activityBA = new BA(this, layout, processBA, "com.prirara.badmath", "com.prirara.badmath.rankingbm");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        // main's process globals are set up before any event of this screen runs, as _showuser
        // reads main._bestscore.
        main.initializeProcessGlobals();
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create led to a pause, onPause has cleared mostCurrent, so resume is not
		// raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        processBA.raiseEvent(null, "activity_resume");
    }
    @Override 
	public void onPause() {
		super.onPause();
        // Unlike the game screen, no activity_pause event is raised here.
        if (_activity == null || this != mostCurrent)
			return;
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        if (activityBA != null) //null during activity create, which waits for the layout
        	BA.handler.post(() -> {
				// The runnable captures this instance; it does nothing if another instance became
				// current or this one paused before it ran.
				if (mostCurrent != this) return;
				processBA.setActivityPaused(false);
				processBA.raiseEvent(_activity, "activity_resume");
			});
	}
    public static Class<?> getObject() {
		return rankingbm.class;
	}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _globals() throws Exception{
mostCurrent._lbluserws = new LabelWrapper();
mostCurrent._lblinfo = new LabelWrapper();
mostCurrent._txtnick = new B4XViewWrapper();
mostCurrent._btnnick = new B4XViewWrapper();
mostCurrent._lstrank = new customlistview();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("d_ranking",mostCurrent.activityBA);
// _translatepanel skips EditText views, so the nickname field's hint is translated separately on
// the next line.
starter._localizator._translatepanel((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), mostCurrent._activity.getObject()));
((EditText) mostCurrent._txtnick.getObject()).setHint(starter._localizator._translate("New nickname"));
return "";
}
public static String  _activity_resume() throws Exception{
_showuser();
// This also starts a refresh of a ranking six hours old or older.
dateutils._period _per = starter._ranking._getremainingperiod();
mostCurrent._lblinfo.setText(BA.ObjectToCharSequence(starter._localizator._translate("Next update in {1}h {2}min").replace("{1}",BA.NumberToString(_per.Hours)).replace("{2}",BA.NumberToString(_per.Minutes))));
// Rows are rebuilt on every resume, so they match the ranking stored at that moment.
mostCurrent._lstrank._clear();
// With no Ranking key stored, the list stays empty apart from the filler panel.
java.util.List<?> _l = (java.util.List<?>) starter._keyvalues._getdefault("Ranking",null);
if (_l != null) for (Object _o : _l) _addrow((arfranking._typeinfo) _o);
// The filler panel is added after all rows, so it always ends up last in the list.
xuiviewsutils._addfillerpanel(mostCurrent.activityBA,mostCurrent._lstrank,0xFFF5F5F5);
return "";
}
public static String  _showuser() throws Exception{
mostCurrent._lbluserws.setText(BA.ObjectToCharSequence(starter._ranking._nickname+"\n"+starter._localizator._translate("World score")+": "+BA.NumberToString(main._bestscore)));
return "";
}
/** One row: rank, nickname and score side by side. */
public static String  _addrow(arfranking._typeinfo _info) throws Exception{
// Row width follows the list view, so rows fit the width the list has at this moment.
int _w = mostCurrent._lstrank._asview().getWidth();
int _h = Common.DipToCurrent(36);
B4XViewWrapper _p = xuiviewsutils._xui.CreatePanel(mostCurrent.activityBA,"");
_p.SetLayoutAnimated(0,0,0,_w,_h);
Object[] _texts = {_info.Rank,_info.Nickname,_info.Score};
// The bounds give columns of 15%, 60% and 25%: a 400-pixel row has labels at 0-60, 60-300 and
// 300-400.
int[] _lefts = {0,15,75,100};
for (int _i = 0; _i < 3; _i++) {
B4XViewWrapper _lb = xuiviewsutils._createlabelview(mostCurrent.activityBA);
xuiviewsutils._settext(mostCurrent.activityBA,_lb,_texts[_i]);
_p.AddView((View) _lb.getObject(),_w*_lefts[_i]/100,0,_w*(_lefts[_i+1]-_lefts[_i])/100,_h);
}
mostCurrent._lstrank._add(_p,_info);
return "";
}
public static void  _btnnick_click() throws Exception{
new ResumableSub_btnNick_Click().resume(processBA, null);
}
/**
 * A state machine: state 0 checks the nickname and waits for the complete event of _savenickname;
 * state 1 runs when that event arrives, with its value in result[0].
 */
public static class ResumableSub_btnNick_Click extends BA.ResumableSub {
String _nick = "";

@Override
public void resume(BA ba, Object[] result) throws Exception {
switch (state) {
case 0:
_nick = mostCurrent._txtnick.getText().trim();
// An invalid nickname is refused here; a valid one is saved only when the server has it free.
if (!starter._ranking._isoknickname(_nick)) {
Common.ToastMessageShow(BA.ObjectToCharSequence(starter._localizator._translate("Invalid nickname")),false);
return;
}
state = 1;
Common.WaitFor("complete", processBA, this, starter._ranking._savenickname(_nick));
return;
case 1:
state = -1;
boolean _saved = (Boolean) result[0];
Common.ToastMessageShow(BA.ObjectToCharSequence(starter._localizator._translate(_saved ? "Nickname saved" : "Nickname not available")),false);
// The activity may have paused during the wait; the user line is redrawn only when an activity is
// current.
if (mostCurrent != null) _showuser();
}
}
}
}
