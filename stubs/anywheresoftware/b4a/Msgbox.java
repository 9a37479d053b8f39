// Stand-in for the B4A runtime's message box bookkeeping: dismisses the dialog still shown.
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
    public static boolean isDismissing;
    public static Dialog current;

    public static void dismiss(boolean onlyIfActivityPaused) {
        if (current != null && current.isShowing()) {
            isDismissing = true;
            current.dismiss();
        }
        current = null;
    }
}
