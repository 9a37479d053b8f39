// Stand-in for the analytics service, which is not rebuilt: SendEvent logs the event's name and parameters.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class FirebaseAnalyticsWrapper {
    public void Initialize() {
    }

    public void SendEvent(String name, Map parameters) {
        BA.LogInfo("Analytics event: " + name + " " + (parameters == null ? "{}" : parameters.getObject()));
    }
}
