package com.prirara.badmath;

public class rankingbm extends android.app.Activity {
public static rankingbm mostCurrent;
public static Class<?> getObject() {
return rankingbm.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}
