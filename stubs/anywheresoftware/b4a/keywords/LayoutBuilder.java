// Stand-in for the B4A runtime's layout loader. A layout is the asset <name>.bal: one JSON object a line,
// one line a view, parents before their children (see README). Each view is created, bound to the loading
// module's _<name> field, wired to <event>_click, and the designer script LS_<name> then places them.
package anywheresoftware.b4a.keywords;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class LayoutBuilder {
    private static double scaleRate;
    private static double screenScale = 1;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<View> vw = new ViewWrapper<>();
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** Scales position, size and text of every view by 1 + rate * (screen / 320x480 dip - 1). */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        double f = 1 + scaleRate * (screenScale - 1);
        for (ViewWrapperAndAnchor v : views.values()) {
            ViewWrapper<View> w = v.vw;
            w.SetLayoutAnimated(0, (int) (w.getLeft() * f), (int) (w.getTop() * f), (int) (w.getWidth() * f),
                    (int) (w.getHeight() * f));
            if (w.getObject() instanceof TextView) {
                TextView t = (TextView) w.getObject();
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * f));
            }
        }
    }

    public static void loadLayout(String name, BA ba, ViewGroup parent, int width, int height) throws Exception {
        float density = Common.Density;
        android.util.DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
        screenScale = (dm.widthPixels + dm.heightPixels) / (800.0 * density);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        Object target = ba.target();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(ba.context.getAssets().open(name + ".bal"), "UTF-8"))) {
            for (String line; (line = r.readLine()) != null; ) {
                if (line.trim().isEmpty()) continue;
                JSONObject j = new JSONObject(line);
                String vname = j.getString("name").toLowerCase(BA.cul), type = j.getString("type");
                // Any type but these four becomes a bare BALayout, so a designer ScrollView,
                // CheckBox or Spinner loads as an empty panel here, whereas B4A's loader creates
                // each designer view type as its own widget.
                View v = type.equals("Label") ? new TextView(ba.context) : type.equals("Button") ? new Button(ba.context)
                        : type.equals("EditText") ? new EditText(ba.context) : type.equals("ImageView")
                        ? new ImageView(ba.context) : new BALayout(ba.context);
                String p = j.optString("parent", "").toLowerCase(BA.cul);
                ViewGroup into = p.isEmpty() ? parent : (ViewGroup) views.get(p).vw.getObject();
                into.addView(v, new BALayout.LayoutParams(dip(j, "left"), dip(j, "top"), dip(j, "width"), dip(j, "height")));
                v.setTag(j.optString("tag", ""));
                if (!j.optBoolean("visible", true)) v.setVisibility(View.GONE);
                if (j.has("color")) v.setBackgroundColor(Color.parseColor(j.getString("color")));
                if (v instanceof ImageView) ((ImageView) v).setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (v instanceof TextView) {
                    TextView t = (TextView) v;
                    t.setText(j.optString("text", ""));
                    t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) j.optDouble("textSize", 14));
                    if (j.has("textColor")) t.setTextColor(Color.parseColor(j.getString("textColor")));
                    // Only "center" or left with vertical centring is set here, while the B4A
                    // designer offers separate horizontal and vertical alignments, such as right
                    // or top.
                    t.setGravity(j.optString("gravity").equals("center") ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
                }
                String event = j.optString("event", vname).toLowerCase(BA.cul);
                ViewWrapper.setClick(ba, v, event);
                ViewWrapperAndAnchor a = new ViewWrapperAndAnchor();
                a.vw.setObject(v);
                views.put(vname, a);
                bind(ba, target, vname, v, event, j);
            }
        }
        String pkg = ba.className.substring(0, ba.className.lastIndexOf('.'));
        Class.forName(pkg + ".designerscripts.LS_" + name)
                .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, width, height, density);
    }

    private static int dip(JSONObject j, String key) {
        return Common.DipToCurrent(j.optInt(key, 0));
    }

    private static void bind(BA ba, Object target, String name, View v, String event, JSONObject j) throws Exception {
        Field f;
        try {
            f = target.getClass().getField("_" + name);
        } catch (NoSuchFieldException e) {
            return;
        }
        Object w = f.get(target);
        if (w == null || !f.getType().isInstance(w)) w = f.getType().getDeclaredConstructor().newInstance();
        if (w instanceof AbsObjectWrapper) {
            ((AbsObjectWrapper<?>) w).setObject(v);
        } else {
            // a custom view: the view made for it is its base panel
            LabelWrapper lbl = new LabelWrapper();
            lbl.Initialize(ba, "");
            lbl.setText(j.optString("text", ""));
            w.getClass().getMethod("_initialize", BA.class, Object.class, String.class).invoke(w, ba, target, event);
            w.getClass().getMethod("_designercreateview", Object.class, LabelWrapper.class,
                    anywheresoftware.b4a.objects.collections.Map.class)
                    .invoke(w, v, lbl, JSONParser.toMap(j.optJSONObject("props")));
        }
        f.set(target, w);
    }
}
