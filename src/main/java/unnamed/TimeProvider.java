package unnamed;

import java.util.Date;
import java.util.TimeZone;

/**
 * The clock of the reports and the licence check. Every time is kept in UTC.
 */
public final class TimeProvider {
    public static Date now() {
        return new Date();
    }

    public static TimeZone getTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }

    public Date current() {
        return now();
    }
}
