package com.prirara.badmath;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Properties;

/**
 * Translates texts into the current language with the asset strings_<language>.txt; a text without
 * an entry is its own translation. A language without strings falls back to English.
 */
public class localizator {
public String _language = "en";
public Properties _strings = new Properties();

public String  _initialize(BA _ba) throws Exception{
return _setlanguage(Locale.getDefault().getLanguage());
}
public String  _getlanguage() throws Exception{
return _language;
}
public String  _setlanguage(String _lang) throws Exception{
Properties _p = new Properties();
try (InputStreamReader _r = new InputStreamReader(BA.applicationContext.getAssets().open("strings_"+_lang+".txt"),"UTF-8")) {
_p.load(_r);
} catch (java.io.IOException e) {
if (!_lang.equals("en")) return _setlanguage("en");
}
_language = _lang;
_strings = _p;
return "";
}
public String  _translate(String _text) throws Exception{
return _strings.getProperty(_text,_text);
}
public List  _translatelist(List _list) throws Exception{
List _result = new List();
_result.Initialize();
for (int _i = 0; _i < _list.getSize(); _i++) _result.Add(_translate(BA.ObjectToString(_list.Get(_i))));
return _result;
}
/** Translates the text of every label of the panel, nested panels included. */
public String  _translatepanel(PanelWrapper _panel) throws Exception{
ViewGroup _g = _panel.getObject();
for (int _i = 0; _i < _g.getChildCount(); _i++) {
View _v = _g.getChildAt(_i);
if (_v instanceof ViewGroup) _translatepanel((PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),_v));
else if (_v instanceof TextView && !(_v instanceof EditText)) ((TextView) _v).setText(_translate(((TextView) _v).getText().toString()));
}
return "";
}
}
