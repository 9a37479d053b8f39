// Stand-in for Google Play's in-app review flow, which is not rebuilt: it only records each launch.
package com.pendrush.inappreview.wrapper;

import anywheresoftware.b4a.BA;

public class InaAppReviewWrapper {
    public static int launches;

    public void Initialize(BA ba, String eventName, boolean testMode) {
    }

    public void LaunchReview() {
        launches++;
        BA.LogInfo("In-app review launched");
    }
}
