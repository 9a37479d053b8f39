package com.prirara.badmath;

import anywheresoftware.b4a.BA;

public class httpjob {
public boolean _success = false;
public String  _initialize(BA _ba,String _name,Object _target) throws Exception{
return "";
}
public String  _download(String _link) throws Exception{
return "";
}
public String  _postjson(String _link,String _json) throws Exception{
return "";
}
public String  _gettext() throws Exception{
return "";
}
}
