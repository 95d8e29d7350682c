package ybad;

/**
 * Whole time units between two millisecond times.
 */
public class TimeUtil {
    private static final long HOUR = 60L * 60 * 1000;
    private static final long DAY = 24 * HOUR;

    //两个时间之间的整天数
    public static long daysBetween(long start, long end) {
        return (end - start) / DAY;
    }

    //两个时间之间的整小时数
    public static long hoursBetween(long start, long end) {
        return (end - start) / HOUR;
    }
}
