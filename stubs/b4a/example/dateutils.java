// Stand-in for the DateUtils library: the period between two times in days, hours, minutes and seconds.
package b4a.example;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;

public class dateutils {
    public static String _process_globals() {
        return "";
    }

    public static class _period {
        public boolean IsInitialized;
        public int Years, Months, Days, Hours, Minutes, Seconds;

        public void Initialize() {
            IsInitialized = true;
            Years = Months = Days = Hours = Minutes = Seconds = 0;
        }
    }

    /** Whole days, then hours, minutes and seconds of what is left, from start to end. */
    public static _period _periodbetween(BA ba, long start, long end) {
        _period p = new _period();
        p.Initialize();
        long d = end - start;
        p.Days = (int) (d / DateTime.TicksPerDay);
        p.Hours = (int) (d % DateTime.TicksPerDay / DateTime.TicksPerHour);
        p.Minutes = (int) (d % DateTime.TicksPerHour / DateTime.TicksPerMinute);
        p.Seconds = (int) (d % DateTime.TicksPerMinute / DateTime.TicksPerSecond);
        return p;
    }
}
