package com.prirara.badmath;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/** An HTTP request that httputils2service runs; when it ends, the target's JobDone gets the job on the main thread. */
public class httpjob {
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public String _link = "";
public String _method = "GET";
public String _json = null;
public String _text = "";
public BA _target = null;

public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
_jobname = _name;
// A class module gets the event on its own BA, an activity or service module on its processBA.
_target = _targetmodule instanceof B4AClass ? ((B4AClass) _targetmodule).getBA() : (BA) ((Class<?>) _targetmodule).getField("processBA").get(null);
return "";
}
public String  _download(String _link) throws Exception{
return _submit("GET",_link,null);
}
public String  _postjson(String _link,String _json) throws Exception{
return _submit("POST",_link,_json);
}
private String  _submit(String _method,String _link,String _json) {
this._method = _method;
this._link = _link;
this._json = _json;
httputils2service._submitjob(this);
return "";
}
public String  _gettext() throws Exception{
return _text;
}
}
