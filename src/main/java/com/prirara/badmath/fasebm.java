package com.prirara.badmath;

public class fasebm extends android.app.Activity {
public static fasebm mostCurrent;
public static Class<?> getObject() {
return fasebm.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}
