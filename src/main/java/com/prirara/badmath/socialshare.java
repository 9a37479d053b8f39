/*
 * Wraps a text in a plain-text ACTION_SEND intent and opens the Android share chooser for it.
 * `_initialize` must run first, because `_sharetext` starts the activity through the stored `_ba`.
 */
package com.prirara.badmath;

import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/** Shares a text through Android's share chooser. */
public class socialshare {
public BA _ba = null;
public B4XViewWrapper.XUI _xui = null;

public String  _initialize(BA _ba,Object _callback,Object _module) throws Exception{
this._ba = _ba;
_xui = new B4XViewWrapper.XUI();
return "";
}
public B4XViewWrapper.XUI  _getxui() throws Exception{
return _xui;
}
public String  _sharetext(String _text,B4XViewWrapper.XUI _x) throws Exception{
Intent _i = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,_text);
// `createChooser` gets a null title, so the system shows its default chooser title.
Common.StartActivity(_ba,Intent.createChooser(_i,null));
return "";
}
}
