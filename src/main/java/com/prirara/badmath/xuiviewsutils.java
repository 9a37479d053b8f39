/*
 * Provides static view helpers: calling native View methods through reflection, creating image and
 * label views, setting text and bitmaps, and padding the end of a list with a filler panel.
 * _process_globals resets the flag and creates the shared XUI object that the panel-creating
 * helpers use, so it must run before _createimageview or _addfillerpanel.
 */
package com.prirara.badmath;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import b4a.example.dateutils;

public class xuiviewsutils {
private static xuiviewsutils mostCurrent = new xuiviewsutils();
    
/**
 * Set by _initialize and cleared by _process_globals; _initialize does nothing beyond setting it.
 */
public static boolean initialized;
	
    public static B4XViewWrapper.XUI _xui;
public static String  _initialize(BA _ba) throws Exception{
if (initialized == false) { 
initialized = true;
 };
return "";
}
/**
 * Wraps the native view in a JavaObject and calls the Android View method performHapticFeedback
 * with the argument 1 through reflection.
 */
public static String  _performhapticfeedback(BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _v) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_initialize(_ba);
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _v.getObject()));
_jo.RunMethod("performHapticFeedback",new Object[]{(Object)(1)});
return "";
}
public Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public fasebm _fasebm = null;
public geral _geral = null;
public rankingbm _rankingbm = null;
public starter _starter = null;
public httputils2service _httputils2service = null;
/**
 * Always throws, because a code module has no instance object to return.
 */
public static Object  getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
initialized = false;
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
return "";
}
/**
 * Calls setAlpha on the native view through reflection, passing the float unchanged.
 */
public static String  _setviewalpha(BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _v,float _alpha) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _v.getObject()));
_jo.RunMethod("setAlpha",new Object[]{(Object)(_alpha)});
return "";
}
/**
 * Sets the bitmap, then casts the native view to an ImageView to give it FILL gravity; a view that
 * is not an ImageView makes that cast throw.
 */
public static String  _setviewbitmap(BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _view,anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
_view.SetBitmap(_bmp.getObject());
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv = (anywheresoftware.b4a.objects.ImageViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_view.getObject())));
_iv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
return "";
}
public static b4ximageview  _createimageview(BA _ba) throws Exception{
b4ximageview _iv = null;
anywheresoftware.b4a.objects.B4XViewWrapper _v = null;
_iv = new b4ximageview();
_iv._initialize(_ba,anywheresoftware.b4a.keywords.Common.Null,"");
_v = new anywheresoftware.b4a.objects.B4XViewWrapper();
// Uses the process-level BA when one is present, otherwise the caller's BA.
_v = _xui.CreatePanel((_ba.processBA != null) ? _ba.processBA : _ba,"");
// Sizes the base panel to 100 by 100 dip, converted to pixels by DipToCurrent.
_v.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
// The panel serves as the base view; no label is attached
_iv._designercreateview(_v.getObject(),(anywheresoftware.b4a.objects.LabelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Null))),anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Round"),(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)("ResizeMode"),(Object)("FIT"),(Object)("BackgroundColor"),(Object)(-5592406),(Object)("CornersRadius"),(Object)(0)}));
return _iv;
}
public static anywheresoftware.b4a.objects.B4XViewWrapper  _createlabelview(BA _ba) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.Initialize(_ba,"");
return (anywheresoftware.b4a.objects.B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lb.getObject()));
}
public static String  _settext(BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _view,Object _text) throws Exception{
_view.setText(BA.ObjectToCharSequence(_text));
return "";
}
// Adds a panel that fills the empty space below the last list item
public static String  _addfillerpanel(BA _ba,b4a.example3.customlistview _clv,int _color) throws Exception{
b4a.example3.customlistview._clvitem _ci = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
int _itemheight = 0;
// An empty list gets no filler; otherwise only the last item's offset and panel height are
// checked.
if (_clv._getsize()!=0) { 
_ci = _clv._getrawlistitem((int) (_clv._getsize()-1));
// A filler is added only when the last item's bottom lies above the list view's bottom edge.
if (_ci.Offset+_ci.Panel.getHeight()<_clv._asview().getHeight()) { 
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = _xui.CreatePanel((_ba.processBA!= null) ? _ba.processBA : _ba,"stub");
_p.setColor(_color);
// The filler takes the remaining height minus 3 dip. A list 1000 px high whose last item sits at
// offset 600 with height 300 leaves 100 px minus 3 dip.
_itemheight = (int) (_clv._asview().getHeight()-_ci.Offset-_ci.Panel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
if (_xui.getIsB4J()) { 
// On B4J the filler is 5 px taller.
_itemheight = (int) (_itemheight+5);};
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_clv._asview().getWidth(),_itemheight);
_clv._add(_p,"");
// Compensate for the divider added after the filler panel
_clv._sv.setScrollViewContentHeight((int) (_clv._sv.getScrollViewContentHeight()-_clv._getdividersize()));
 };
 };
return "";
}
}
