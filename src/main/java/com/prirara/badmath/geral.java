package com.prirara.badmath;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

/** Code module of helpers shared by the screens. */
public class geral {
public static String  _process_globals() throws Exception{
return "";
}
/** The preferred drawer width, at most 80% of the screen's width. */
public static int  _getdrawerwidth(BA _ba,int _preferred) throws Exception{
return Math.min(_preferred,(int) (_ba.context.getResources().getDisplayMetrics().widthPixels*0.8));
}
/** m:ss, or h:mm:ss from one hour on. */
public static String  _formattime(BA _ba,long _millis) throws Exception{
long _s = _millis/1000;
if (_s >= 3600) return String.format(Locale.US,"%d:%02d:%02d",_s/3600,_s/60%60,_s%60);
return String.format(Locale.US,"%d:%02d",_s/60,_s%60);
}
/** Gives every label of the panel, nested ones included, the game's bold type. */
public static String  _stylepanel(BA _ba,PanelWrapper _panel) throws Exception{
ViewGroup _g = _panel.getObject();
for (int _i = 0; _i < _g.getChildCount(); _i++) {
View _v = _g.getChildAt(_i);
if (_v instanceof ViewGroup) _stylepanel(_ba,(PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),_v));
else if (_v instanceof TextView) ((TextView) _v).setTypeface(Typeface.DEFAULT_BOLD);
}
return "";
}
}
