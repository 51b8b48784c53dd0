package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Date texts as the server writes them ("yyyy-MM-dd HH:mm:ss") and the visit time slots. */
public final class DateUtils {

    public static Date parse(String text) {
        return parse(text, "yyyy-MM-dd HH:mm:ss");
    }

    /** The date of the text, or null when it is empty or does not fit the pattern. */
    public static Date parse(String text, String pattern) {
        try {
            return text == null ? null : new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** The slots of a visit day: morning and afternoon, only the afternoon once today's noon has passed. */
    public static List<String> getTimeSlots(Date date) {
        List<String> slots = new ArrayList<>();
        Calendar now = Calendar.getInstance();
        boolean today = format(date, "yyyy-MM-dd").equals(format(now.getTime(), "yyyy-MM-dd"));
        if (!today || now.get(Calendar.HOUR_OF_DAY) < 12) slots.add("上午");
        slots.add("下午");
        return slots;
    }
}
