// Stand-in for the B4A runtime's service helper: the Starter service runs its Service_Create before
// the first activity goes on. Creating the service from the recorded intent is the host's part.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        public static boolean starterCreated;
        private static Runnable waiting;

        /** True when the starter has run and the caller goes on itself; else the runnable runs after it. */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable afterStarter, boolean b) {
            if (starterCreated) return true;
            waiting = afterStarter;
            activity.startService(new Intent().setClassName(activity, BA.packageName + ".starter"));
            return false;
        }

        /** Called by the starter once its Service_Create has run. */
        public static void onStarterCreated() {
            starterCreated = true;
            if (waiting != null) BA.handler.post(waiting);
            waiting = null;
        }
    }
}
