package yedemo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date keys of the step rows.
 */
public class StepDateUtils {

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * True in the first minute after midnight.
     */
    public static boolean isNewDay() {
        return "00:00".equals(new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date()));
    }
}
