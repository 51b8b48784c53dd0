/*
 * Formats a date as text relative to the current time. The superclass first renders "year
 * month-day time" with single spaces between the parts, and format then splits that result. It
 * keeps only as much as needed: the time with a day-period word, a "yesterday" or "day before"
 * prefix, a weekday name, the month and day, or the full year. The result is wrapped in mFormat.
 */
package com.pelrivo.administration.affairs.base.utils;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Description: 时间日期格式化到年月日时分(目前提供中文环境格式化)
 */
public class DynamicTimeFormat extends SimpleDateFormat {

    /**
     * Static and shared by every instance; it is read when the pattern is built and when mFormat
     * is applied.
     */
    public static Locale locale = Locale.CHINA;

    /**
     * 周名称
     */
    public static String[] weekNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六",};

    /**
     * 时段名称：中午、凌晨、早上、下午、晚上
     */
    public static String[] dayPeriods = {"中午", "凌晨", "早上", "下午", "晚上",};

    /**
     * Must contain exactly one %s, which receives the relative text; the default "%s" leaves the
     * text unchanged.
     */
    private String mFormat = "%s";

    public DynamicTimeFormat() {
        // 24小时制 年月日 
        this("%s", "yyyy年", "M月d日", "HH:mm");
    }

    public DynamicTimeFormat(String format) {
        this();
        mFormat = format;
    }

    /**
     * The three patterns are joined with single spaces, and format splits on spaces. Each pattern
     * must therefore contain no spaces, or split[1] and split[2] would be wrong.
     */
    public DynamicTimeFormat(String pattern1, String pattern2, String pattern3) {
        super(String.format(locale, "%s %s %s", pattern1, pattern2, pattern3), locale);
    }

    public DynamicTimeFormat(String format, String pattern1, String pattern2, String pattern3) {
        this(pattern1, pattern2, pattern3);
        mFormat = format;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
        //根据 pattern(yyyy年 M月d日 HH:mm) 格式化，同时把 calendar 设为此时间
        StringBuffer buffer = super.format(date, toAppendTo, fieldPosition);
        //此时间的日历
        Calendar now = calendar;
        //当前时间
        Calendar cur = Calendar.getInstance();

        // Picks the period word: hour 12 maps to index 0, and any other hour maps to hour/6+1. For
        // example, 3 gives 1, 9 gives 2, 14 gives 3 and 20 gives 4.
        int hour = now.get(Calendar.HOUR_OF_DAY);
        String res = buffer.toString();
        
        //[年, 月日, 时分]
        String[] split = res.split(" ");
        //时段 时分
        String timeString = (hour == 12 ? dayPeriods[0] : dayPeriods[hour / 6 + 1])+" "+split[2];
        //月日 时段 时分
        String dayString = split[1]+" "+timeString;
        //年月日 时段 时分
        String yearString = split[0]+dayString;

        // The whole buffer is cleared here, including any text that toAppendTo held on entry.
        buffer.delete(0, buffer.length());

        final boolean isSameYear = (cur.get(Calendar.YEAR) == now.get(Calendar.YEAR));    //是同年

        if (isSameYear) {
            if (cur.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
                // This compares day-of-month within the same month. A later date gives a negative
                // difference and falls to default.
                switch ((cur.get(Calendar.DATE) - now.get(Calendar.DATE))) {
                    case 0:
                        //今天
                        buffer.append(timeString);
                        break;
                    case 1:
                        //昨天
                        buffer.append("昨天 ").append(timeString);
                        break;
                    case 2:
                        //前天
                        buffer.append("前天 ").append(timeString);
                        break;
                    // A difference of 3 to 6 shows a weekday only when the date is in the same
                    // WEEK_OF_MONTH and is not a Sunday. Otherwise control falls through to
                    // default.
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // 同一周 周几
                        if (now.get(Calendar.WEEK_OF_MONTH) == cur.get(Calendar.WEEK_OF_MONTH)) {
                            //并且不是周日
                            if (now.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                                // DAY_OF_WEEK runs from 1 (Sunday) to 7, hence the -1; Tuesday (3)
                                // picks weekNames[2].
                                buffer.append(weekNames[now.get(Calendar.DAY_OF_WEEK)-1]).append(' ').append(timeString);
                                break;
                            }
                            
                        }
                    default:
                        //周日 或 非本周
                        buffer.append(dayString);
                        break;
                }

            } else {
                //不是本月
                buffer.append(dayString);
            }
        } else {
            //不是同年
            buffer.append(yearString);
        }

        //按 mFormat 包装结果
        int length = buffer.length();
        // The wrapped text is appended after the plain text, and the plain prefix is then deleted,
        // leaving only the wrapped result.
        buffer.append(String.format(locale, mFormat, buffer.toString()));
        buffer.delete(0, length);

        return buffer;
    }
}
