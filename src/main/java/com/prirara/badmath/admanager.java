package com.prirara.badmath;

import anywheresoftware.b4a.BA;

/** Ads are a service that is not rebuilt: this manager never has an ad to show. */
public class admanager {
public boolean _enabled = false;

public String  _initialize(BA _ba) throws Exception{
return "";
}
public String  _setenabled(boolean _value) throws Exception{
_enabled = _value;
return "";
}
}
