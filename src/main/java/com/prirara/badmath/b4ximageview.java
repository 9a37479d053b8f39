package com.prirara.badmath;

import anywheresoftware.b4a.BA;

public class b4ximageview {
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
return "";
}
public String  _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
return "";
}
}
