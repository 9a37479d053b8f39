/*
 * Starts the app's main activity through Host on a 360 by 740 dp screen. It then prints each
 * visible non-empty text view and each image view with its window position and size, and finally
 * stops Host.server.
 */
package com.prirara.badmath;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start: runs the app under Robolectric and prints what its screen shows. Not a test. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        Host.reset();
        main m = Host.startMain();
        show(m.getWindow().getDecorView());
        Host.server.stop();
    }

    static void show(View v) {
        // Returning here skips the whole subtree, so no child of a hidden group is printed.
        if (!v.isShown()) return;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        String where = "(" + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight() + ") ";
        // Newlines become " / " so that each view prints on one line.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println(where + ((TextView) v).getText().toString().replace("\n", " / "));
        else if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) System.out.println(where + "[image]");
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) show(((ViewGroup) v).getChildAt(i));
    }
}
