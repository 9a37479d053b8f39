package com.prirara.badmath;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/** Custom view: an ImageView filling the base panel, which gives it its background and shape. */
public class b4ximageview {
public B4XViewWrapper _mbase = null;
public B4XViewWrapper _iv = null;

public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
return "";
}
public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
View _b = (View) _base;
_mbase = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_base);
ImageView _v = new ImageView(_b.getContext());
String _mode = BA.ObjectToString(_props.GetDefault("ResizeMode","FIT"));
// FIT shows the whole image, FILL stretches it, FILL_NO_DISTORTIONS crops it, NONE keeps its size.
_v.setScaleType(_mode.equals("FILL") ? ImageView.ScaleType.FIT_XY : _mode.equals("FILL_NO_DISTORTIONS") ? ImageView.ScaleType.CENTER_CROP
: _mode.equals("NONE") ? ImageView.ScaleType.CENTER : ImageView.ScaleType.FIT_CENTER);
GradientDrawable _bg = new GradientDrawable();
_bg.setColor((int) BA.ObjectToNumber(_props.GetDefault("BackgroundColor",0)));
// Round makes a circle, else the corners get CornersRadius (dip); the image is clipped to the shape.
if (BA.ObjectToBoolean(_props.GetDefault("Round",false))) _bg.setShape(GradientDrawable.OVAL);
else _bg.setCornerRadius(Common.DipToCurrent((int) BA.ObjectToNumber(_props.GetDefault("CornersRadius",0))));
_b.setBackground(_bg);
_b.setClipToOutline(true);
((ViewGroup) _b).addView(_v,new BALayout.LayoutParams(0,0,-1,-1));
_iv = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_v);
return "";
}
}
