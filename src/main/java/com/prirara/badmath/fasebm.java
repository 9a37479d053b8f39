/*
 * Runs the arithmetic game screen as an Android activity that bridges its lifecycle to B4A events:
 * onCreate waits for the first layout, then raises globals, activity_create and activity_resume on
 * processBA. activity_create loads the layout and operator bitmaps, picks the level and shows the
 * start panel. A start click resets the counters, deals a question and starts a one-second timer.
 * Each tick spends one second of _tempo, and each answer click checks the label against _resposta
 * and deals the next question. _fimdejogo stops the timer, stores ranking-mode records and returns
 * to the start panel; the game state lives in static fields that all these handlers share.
 */
package com.prirara.badmath;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;

/** The game screen: ranking mode when main._practicelevel is 0, else the practice of that row. */
public class fasebm extends Activity implements B4AActivity{
	/**
	 * The instance in front: set on create and resume, cleared on pause, so posted runnables and
	 * the static handlers can tell whether their activity is still current.
	 */
	public static fasebm mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process, which receives it as _firsttime.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
public static Timer _tmrelogio = null;
public static int _nivel = 0;
public static int _dificuldade = 0;
public static int _pontos = 0;
public static int _tempo = 0;
public static int _segundos = 0;
public static int _acertos = 0;
public static int _acertostotal = 0;
public static int _resposta = 0;
public static boolean _jogou = false;
public PanelWrapper _pcomecar = null;
public PanelWrapper _pjogo = null;
public PanelWrapper _pquestao2 = null;
public PanelWrapper _pquestao3 = null;
public PanelWrapper _presposta = null;
public LabelWrapper _linfo = null;
public LabelWrapper _rbestrelas = null;
public LabelWrapper _lshare = null;
public LabelWrapper _lnivel = null;
public LabelWrapper _ltempoatual = null;
public LabelWrapper _lganho = null;
public LabelWrapper _rbquestoes = null;
public LabelWrapper _lpontos = null;
public LabelWrapper _lq1a = null;
public LabelWrapper _lq2a = null;
public LabelWrapper _lq1b = null;
public LabelWrapper _lq2b = null;
public LabelWrapper _lq3b = null;
public ImageViewWrapper _iop1a = null;
public ImageViewWrapper _iop1b = null;
public ImageViewWrapper _iop2b = null;
public CanvasWrapper.BitmapWrapper[] _bmpop = null;
public com.prirara.badmath.main _main = null;
public com.prirara.badmath.geral _geral = null;
public com.prirara.badmath.starter _starter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA outlives single activity instances, so it is built and its subs are loaded
		// once per process.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.prirara.badmath", "com.prirara.badmath.fasebm");
			processBA.loadHtSubs(this.getClass());
		}
        processBA.setActivityPaused(true);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// Views can't be sized while the layout has no width, so WaitForLayout polls every 5 ms
		// until it has one.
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
			// Pins the layout's params at its first measured size before any view is loaded into
			// it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current during the wait; only the current one builds
        // its BA and raises events.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.prirara.badmath", "com.prirara.badmath.fasebm");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        // globals must run before activity_create, because it creates the _bmpop array that create
        // fills.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (fasebm) Create, isFirst = " + isFirst + " **");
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
	public void addMenuItem(B4AMenuItem item) {
	}
    public static Class<?> getObject() {
		return fasebm.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        if (_activity == null || this != mostCurrent)
            return;
        // The activity_pause argument is true when the activity is finishing rather than being
        // covered by another.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        if (activityBA != null) //null during create, which waits for the layout
        	BA.handler.post(new ResumeMessage(this));
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            // The activity is held only weakly; the event is dropped if another instance became
            // current or this one paused before the post ran.
            if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
public static String  _process_globals() throws Exception{
// Only _nivel and _dificuldade start above zero; _lcomecar_click resets the counters again at each
// start.
_tmrelogio = new Timer();
_nivel = (int) (1);
_dificuldade = (int) (1);
_pontos = (int) (0);
_tempo = (int) (0);
_segundos = (int) (0);
_acertos = (int) (0);
_acertostotal = (int) (0);
_resposta = (int) (0);
_jogou = false;
return "";
}
public static String  _globals() throws Exception{
// the views are made and bound by LoadLayout
mostCurrent._bmpop = new CanvasWrapper.BitmapWrapper[4];
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("d_fasebm",mostCurrent.activityBA);
String[] _arquivos = new String[] {"op_add.png","op_sub.png","op_mul.png","op_div.png"};
for (int _i = 0; _i < 4; _i++) {
mostCurrent._bmpop[_i] = Common.LoadBitmap(File.getDirAssets(),_arquivos[_i]);
}
// Raises tmrelogio_tick every 1000 ms once enabled, which happens only on a start click or on a
// resume with the game panel visible.
_tmrelogio.Initialize(processBA,"tmrelogio",1000);
_jogou = false;
_escolhernivel();
// Translating the panel before _mostrarinicio keeps the info text, already built from translated
// pieces, out of a second pass.
mostCurrent._starter._localizator._translatepanel(mostCurrent._pcomecar);
_mostrarinicio();
return "";
}
public static String  _activity_resume() throws Exception{
// a game left for a moment goes on
if (mostCurrent._pjogo.getVisible()) _tmrelogio.setEnabled(true);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
_tmrelogio.setEnabled(false);
return "";
}
/** Ranking mode starts at 1-1; practice row k plays level (k-1)\10+1, difficulty (k-1) mod 10 + 1. */
public static String  _escolhernivel() throws Exception{
// Example: practice row 23 gives (22)/10+1 = 3 and 22 mod 10 + 1 = 3, so level 3-3; row 10 gives
// 1-10.
if (mostCurrent._main._practicelevel==0) {
_nivel = (int) (1);
_dificuldade = (int) (1);
}else {
_nivel = (int) ((mostCurrent._main._practicelevel-1)/10+1);
_dificuldade = (int) ((mostCurrent._main._practicelevel-1)%10+1);
};
return "";
}
public static String  _mostrarinicio() throws Exception{
String _t = mostCurrent._starter._localizator._translate("Level")+" "+BA.NumberToString(_nivel)+"-"+BA.NumberToString(_dificuldade);
if (_jogou) _t = _t+"\n"+mostCurrent._starter._localizator._translate("Last result")+": "+BA.NumberToString(_pontos);
mostCurrent._linfo.setText(BA.ObjectToCharSequence(_t));
// One star per three right answers in the last game, at most three: seven right answers give 2,
// shown as ★★☆.
int _estrelas = Math.min(3,_acertostotal/3);
mostCurrent._rbestrelas.setText(BA.ObjectToCharSequence("★★★".substring(0,_estrelas)+"☆☆☆".substring(_estrelas)));
// Stars and the share label appear only after at least one game was played on this screen.
mostCurrent._rbestrelas.setVisible(_jogou);
mostCurrent._lshare.setVisible(_jogou);
return "";
}
public static String  _lcomecar_click() throws Exception{
_escolhernivel();
_pontos = (int) (0);
// A game starts with 60 seconds; _segundos counts the seconds actually played, for the stored
// total and record.
_tempo = (int) (60);
_segundos = (int) (0);
_acertos = (int) (0);
_acertostotal = (int) (0);
mostCurrent._lganho.setText(BA.ObjectToCharSequence(""));
mostCurrent._pcomecar.setVisible(false);
mostCurrent._pjogo.setVisible(true);
_novaquestao();
_tmrelogio.setEnabled(true);
return "";
}
/** An operand for operator _op (0 +, 1 -, 2 ×, 3 ÷): the difficulty sets its size. */
public static int  _numero(int _op) throws Exception{
// Rnd excludes its upper bound: + and - draw 1 to 5×difficulty (difficulty 3: 1-15), × and ÷ draw
// 2 to difficulty+3 (difficulty 3: 2-6).
if (_op<2) return Common.Rnd(1,5*_dificuldade+1);
return Common.Rnd(2,_dificuldade+4);
}
public static int  _calcular(int _a,int _op,int _b) throws Exception{
switch (_op) {
case 0: return _a+_b;
case 1: return _a-_b;
case 2: return _a*_b;
default: return _a/_b;
}
}
/** Levels 1-4 use the first 1-4 operators on two numbers, levels from 5 on three numbers. */
public static String  _novaquestao() throws Exception{
// Example: level 3 uses two numbers with +, - or ×; level 6 uses three numbers with + or -; level
// 9 and up use three numbers with all four operators.
boolean _tres = _nivel>4;
int _nops = Math.min(_tres ? _nivel-4 : _nivel,4);
int _k = _tres ? 2 : 1;
int[] _o = new int[] {Common.Rnd(0,_nops),_tres ? Common.Rnd(0,_nops) : 0};
// Two divisions in one question are never dealt; the second becomes ×.
if (_o[0]==3 && _o[1]==3) _o[1] = 2;
int[] _n = new int[3];
// The last number is drawn first, so a dividend can be built as a multiple of the number after it.
_n[_k] = _numero(_o[_k-1]);
// a number divided is a multiple of its divisor
for (int _i = _k-1; _i >= 0; _i--) {
// A dividend is its divisor times a number from the × range (divisor 4, factor 3: 12 ÷ 4); any
// other number uses the smaller range of the operators on its two sides.
_n[_i] = _o[_i]==3 ? _n[_i+1]*_numero(3) : _numero(Math.max(_o[_i],_i>0 ? _o[_i-1] : 0));
}
if (!_tres) {
_resposta = _calcular(_n[0],_o[0],_n[1]);
}else if (_o[1]>=2 && _o[0]<2) {
_resposta = _calcular(_n[0],_o[0],_calcular(_n[1],_o[1],_n[2]));
}else {
_resposta = _calcular(_calcular(_n[0],_o[0],_n[1]),_o[1],_n[2]);
};
mostCurrent._pquestao2.setVisible(!_tres);
mostCurrent._pquestao3.setVisible(_tres);
if (_tres) {
mostCurrent._lq1b.setText(BA.ObjectToCharSequence(BA.NumberToString(_n[0])));
mostCurrent._lq2b.setText(BA.ObjectToCharSequence(BA.NumberToString(_n[1])));
mostCurrent._lq3b.setText(BA.ObjectToCharSequence(BA.NumberToString(_n[2])));
mostCurrent._iop1b.setBitmap(mostCurrent._bmpop[_o[0]].getObject());
mostCurrent._iop2b.setBitmap(mostCurrent._bmpop[_o[1]].getObject());
}else {
mostCurrent._lq1a.setText(BA.ObjectToCharSequence(BA.NumberToString(_n[0])));
mostCurrent._lq2a.setText(BA.ObjectToCharSequence(BA.NumberToString(_n[1])));
mostCurrent._iop1a.setBitmap(mostCurrent._bmpop[_o[0]].getObject());
};
// six answers a step apart, the right one at a random place
int _certo = Common.Rnd(0,6);
int _passo = Common.Rnd(1,4);
for (int _i = 0; _i < 6; _i++) {
LabelWrapper _b = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), mostCurrent._presposta.GetView(_i).getObject());
_b.setText(BA.ObjectToCharSequence(BA.NumberToString(_resposta+(_i-_certo)*_passo)));
}
_mostrarstatus();
return "";
}
public static String  _mostrarstatus() throws Exception{
mostCurrent._lnivel.setText(BA.ObjectToCharSequence(BA.NumberToString(_nivel)+"-"+BA.NumberToString(_dificuldade)));
// _tempo is in seconds; _formattime takes milliseconds, so 75 seconds show as 1:15.
mostCurrent._ltempoatual.setText(BA.ObjectToCharSequence(mostCurrent._geral._formattime(mostCurrent.activityBA,(long) (_tempo*1000))));
mostCurrent._rbquestoes.setText(BA.ObjectToCharSequence(BA.NumberToString(_acertos)+"/10"));
mostCurrent._lpontos.setText(BA.ObjectToCharSequence(mostCurrent._starter._localizator._translate("Points")+": "+BA.NumberToString(_pontos)));
return "";
}
public static String  _tmrelogio_tick() throws Exception{
_tempo = (int) (_tempo-1);
_segundos = (int) (_segundos+1);
// A wrong answer can also drive _tempo to zero or below; both paths end the game through
// _fimdejogo.
if (_tempo<=0) {
_fimdejogo();
return "";
};
_mostrarstatus();
return "";
}
public static String  _br_click() throws Exception{
LabelWrapper _b = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(Common.Sender(mostCurrent.activityBA)));
// Clicks while the timer is off, on the start panel or after the game ended, are ignored.
if (!_tmrelogio.getEnabled()) return "";
// The six labels hold distinct numbers, so only the label whose text equals the answer counts as
// right.
if (!_b.getText().equals(BA.NumberToString(_resposta))) {
// a wrong answer costs five seconds
_tempo = (int) (_tempo-5);
mostCurrent._lganho.setText(BA.ObjectToCharSequence("-5s"));
if (_tempo<=0) _fimdejogo(); else _mostrarstatus();
return "";
};
// Points grow with the row number: level 2-3 is row 13, so each right answer there gains 130.
int _ganho = 10*((_nivel-1)*10+_dificuldade);
_pontos = (int) (_pontos+_ganho);
_acertos = (int) (_acertos+1);
_acertostotal = (int) (_acertostotal+1);
mostCurrent._lganho.setText(BA.ObjectToCharSequence("+"+BA.NumberToString(_ganho)));
// In practice mode ten right answers end the game; in ranking mode play goes on at the next
// difficulty.
if (_acertos==10) {
if (mostCurrent._main._practicelevel!=0) {
_fimdejogo();
return "";
};
// ten right answers raise the difficulty, and twenty seconds more
_acertos = (int) (0);
_tempo = (int) (_tempo+20);
_dificuldade = (int) (_dificuldade+1);
// Difficulty wraps after 10 into the next level: 1-10 becomes 2-1.
if (_dificuldade>10) {
_dificuldade = (int) (1);
_nivel = (int) (_nivel+1);
};
};
_novaquestao();
return "";
}
public static String  _fimdejogo() throws Exception{
_tmrelogio.setEnabled(false);
_jogou = true;
if (mostCurrent._main._practicelevel==0) {
keyvaluestore _kv = mostCurrent._starter._keyvalues;
// The total play time of ranking games grows after every game; a missing key reads as 0, and the
// sum is stored as a long.
_kv._setvalue("score_tempototal",(Object)((long) (BA.ObjectToNumber(_kv._getdefault("score_tempototal",(Object)(0)))+_segundos)));
// The record fields and the rank upload change only when the points beat the stored best score.
if (_pontos>BA.ObjectToNumber(_kv._getdefault("score_pontos",(Object)(0)))) {
_kv._setvalue("score_pontos",(Object)(_pontos));
_kv._setvalue("score_nivel",(Object)(_nivel));
_kv._setvalue("score_dificuldade",(Object)(_dificuldade));
_kv._setvalue("score_tempo",(Object)(_segundos));
mostCurrent._starter._ranking._savemyrank((long) (_pontos));
};
};
mostCurrent._pjogo.setVisible(false);
mostCurrent._pcomecar.setVisible(true);
_mostrarinicio();
return "";
}
public static String  _lshare_click() throws Exception{
String _t = mostCurrent._starter._localizator._translate("I scored {1} points, level {2}!");
// {1} takes the points, {2} the level and difficulty, e.g. 260 and 2-3.
_t = _t.replace("{1}",BA.NumberToString(_pontos)).replace("{2}",BA.NumberToString(_nivel)+"-"+BA.NumberToString(_dificuldade));
try {
socialshare _sshare = new socialshare();
_sshare._initialize(processBA,fasebm.getObject(),fasebm.getObject());
_sshare._sharetext(_t,_sshare._getxui());
} catch (Exception e) {
// sharing failed: copy the text to the clipboard instead, as main does
processBA.setLastException(e);
new b4a.util.BClipboard().setText(mostCurrent.activityBA,_t);
Common.ToastMessageShow(BA.ObjectToCharSequence(_t),false);
};
return "";
}
}
