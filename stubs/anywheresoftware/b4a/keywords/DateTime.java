// Stand-in for the B4A runtime's DateTime keyword: ticks are milliseconds since 1970.
package anywheresoftware.b4a.keywords;

import java.util.Calendar;

public class DateTime {
    public static final long TicksPerSecond = 1000L, TicksPerMinute = 60000L, TicksPerHour = 3600000L,
            TicksPerDay = 86400000L;

    public static long getNow() {
        return System.currentTimeMillis();
    }

    public static int GetHour(long ticks) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ticks);
        return c.get(Calendar.HOUR_OF_DAY);
    }
}
