/*
 * Builds a slide-in side drawer from three panels stacked in the parent: the center panel, a dark
 * overlay above it, and the left panel above both. The left panel is parked just outside the
 * parent's left edge. _setleftopen moves the left panel to x 0 or back and shows the overlay only
 * while the drawer is open. A click on the overlay closes the drawer, and _setenabled(false)
 * closes it and refuses later opening.
 */
package com.prirara.badmath;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * Side drawer: a center panel that fills the parent and a left panel of the given width that slides
 * over it; a dark panel between them closes the drawer when touched.
 */
public class b4xdrawer {
public B4XViewWrapper _mcenterpanel = null;
public B4XViewWrapper _mleftpanel = null;
public B4XViewWrapper _mdarkpanel = null;
public int _mleftwidth = 0;
public boolean _enabled = true;
public boolean _leftopen = false;

public String  _initialize(BA _ba,Object _callback,String _eventname,B4XViewWrapper _parent,int _width) throws Exception{
B4XViewWrapper.XUI _xui = new B4XViewWrapper.XUI();
_mleftwidth = _width;
_mcenterpanel = _xui.CreatePanel(_ba,"");
_parent.AddView((android.view.View) _mcenterpanel.getObject(),0,0,_parent.getWidth(),_parent.getHeight());
_mdarkpanel = _xui.CreatePanel(_ba,"");
_mdarkpanel.setColor(0x99000000);
_mdarkpanel.setVisible(false);
((android.view.View) _mdarkpanel.getObject()).setOnClickListener(v -> _setleftopen(false));
_parent.AddView((android.view.View) _mdarkpanel.getObject(),0,0,_parent.getWidth(),_parent.getHeight());
_mleftpanel = _xui.CreatePanel(_ba,"");
_mleftpanel.setColor(0xFFFFFFFF);
// Added last so it draws over the dark panel; a left of minus its width puts its right edge
// exactly at the parent's left edge.
_parent.AddView((android.view.View) _mleftpanel.getObject(),-_width,0,_width,_parent.getHeight());
return "";
}
public B4XViewWrapper  _getcenterpanel() throws Exception{
return _mcenterpanel;
}
public B4XViewWrapper  _getleftpanel() throws Exception{
return _mleftpanel;
}
public String  _setenabled(boolean _value) throws Exception{
_enabled = _value;
if (!_value) _setleftopen(false);
return "";
}
public String  _setleftopen(boolean _open) {
// Closing is never refused, even when disabled, so _setenabled(false) can always shut an open
// drawer.
if (_open && !_enabled) return "";
_leftopen = _open;
_mleftpanel.setLeft(_open ? 0 : -_mleftwidth);
_mdarkpanel.setVisible(_open);
return "";
}
}
