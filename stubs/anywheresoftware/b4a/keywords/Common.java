// Stand-in for the B4A runtime's keywords: conversions, dialogs, activities, bitmaps and resumable subs.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.InputStream;
import java.util.Random;

public class Common {
    public static float Density = Resources.getSystem().getDisplayMetrics().density;
    public static final Object Null = null;
    public static final boolean False = false;
    private static final Random random = new Random();

    public static class Gravity {
        public static final int FILL = android.view.Gravity.FILL;
    }

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    public static int DipToCurrent(int dip) {
        return (int) (Density * dip);
    }

    public static boolean Not(boolean b) {
        return !b;
    }

    public static char Chr(int code) {
        return (char) code;
    }

    /** A random integer from min (included) to max (excluded). */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static Exception LastException(BA ba) {
        return BA.lastException;
    }

    /**
     * The color argument is dropped in this stub, unlike B4A, where LogColor shows the message in
     * that color in the IDE's log.
     */
    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    public static String SmartStringFormatter(String format, Object value) {
        return value instanceof Number ? BA.NumberToString(((Number) value).doubleValue()) : String.valueOf(value);
    }

    public static Map createMap(Object[] keysAndValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i < keysAndValues.length; i += 2) m.Put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String file) throws Exception {
        try (InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, file)) {
            Bitmap b = BitmapFactory.decodeStream(in);
            if (b == null) throw new java.io.IOException("Not a bitmap: " + file);
            return AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), b);
        }
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String file, int width, int height,
            boolean keepRatio) throws Exception {
        CanvasWrapper.BitmapWrapper w = LoadBitmap(dir, file);
        Bitmap b = w.getObject();
        if (width <= 0 || height <= 0) return w;
        if (keepRatio) {
            double r = Math.min((double) width / b.getWidth(), (double) height / b.getHeight());
            width = Math.max(1, (int) (b.getWidth() * r));
            height = Math.max(1, (int) (b.getHeight() * r));
        }
        w.setObject(Bitmap.createScaledBitmap(b, width, height, true));
        return w;
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** The activity now shown for this BA's process, where there is one. */
    static Activity activity(BA ba) {
        BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
        return a != null && a.activity != null ? a.activity : ba.activity;
    }

    /** Starts an Intent, an activity module's class, or an activity module named by a string. */
    public static void StartActivity(BA ba, Object o) throws ClassNotFoundException {
        Activity act = activity(ba);
        Context c = act != null ? act : BA.applicationContext;
        Intent i = o instanceof Intent ? (Intent) o : new Intent(c, o instanceof Class ? (Class<?>) o
                : Class.forName(BA.packageName + "." + String.valueOf(o).toLowerCase(BA.cul)));
        if (act == null) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    private static AlertDialog.Builder builder(BA ba, CharSequence title, String event) {
        return new AlertDialog.Builder(activity(ba)).setTitle(title)
                .setOnCancelListener(d -> ba.raiseEvent(null, event, DialogResponse.CANCEL));
    }

    private static void show(AlertDialog.Builder b) {
        Msgbox.current = b.show();
    }

    public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        show(builder(ba, title, "msgbox_result").setMessage(message)
                .setPositiveButton("OK", (d, w) -> ba.raiseEvent(null, "msgbox_result", DialogResponse.POSITIVE)));
    }

    public static void Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
            String negative, CanvasWrapper.BitmapWrapper icon, BA ba, boolean cancelable) {
        AlertDialog.Builder b = builder(ba, title, "msgbox_result").setMessage(message).setCancelable(cancelable);
        if (icon != null && icon.getObject() != null)
            b.setIcon(new BitmapDrawable(BA.applicationContext.getResources(), icon.getObject()));
        if (positive.length() > 0) b.setPositiveButton(positive, (d, w) -> ba.raiseEvent(null, "msgbox_result", w));
        if (cancel.length() > 0) b.setNeutralButton(cancel, (d, w) -> ba.raiseEvent(null, "msgbox_result", w));
        if (negative.length() > 0) b.setNegativeButton(negative, (d, w) -> ba.raiseEvent(null, "msgbox_result", w));
        show(b);
    }

    public static void InputListAsync(List items, CharSequence title, int checkedItem, BA ba, boolean cancelable) {
        CharSequence[] texts = new CharSequence[items.getSize()];
        for (int i = 0; i < texts.length; i++) texts[i] = BA.ObjectToCharSequence(items.Get(i));
        show(builder(ba, title, "inputlist_result").setCancelable(cancelable).setSingleChoiceItems(texts, checkedItem,
                (d, which) -> {
                    d.dismiss();
                    ba.raiseEvent(null, "inputlist_result", which);
                }));
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
        ba.waitFor(event, rs, sender);
    }

    public static void Sleep(BA ba, BA.ResumableSub rs, int milliseconds) {
        BA.handler.postDelayed(() -> {
            try {
                rs.resume(ba, null);
            } catch (Exception e) {
                throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
            }
        }, Math.max(0, milliseconds));
    }

    /** Ends the sub; whoever waits for it gets its complete event with the value. */
    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
        BA.handler.post(() -> {
            if (rs.waitForBA != null) rs.waitForBA.raiseEvent(rs, "complete", value);
        });
    }
}
