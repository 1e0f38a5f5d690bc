/*
 * Produces the current local date and time as text. get() lazily creates the outer helper and
 * returns a new Timestamp on each call. The Timestamp constructor fills a GregorianCalendar and
 * formats value as yyyy-MM-dd HH:mm:ss using DateFormatHelper's Padder. getCompactDate then trims
 * value to its date part and strips the dashes.
 */
package app.notify;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.ads.HttpUtils;

public class TimestampHelper {

    public static TimestampHelper instance;

    public static Timestamp get(){
        if (instance == null) instance = new TimestampHelper();
        return instance.new Timestamp();
    }

    public class Timestamp {
        public String value;
        public GregorianCalendar calendar;

        private Timestamp(){
            if (DateFormatHelper.instance == null) { DateFormatHelper.instance = new DateFormatHelper(); }
            Calendar calendar = Calendar.getInstance();
            // A new GregorianCalendar already holds the current time, so the hour, minute and
            // second read below are the moment of construction. Only the date fields are copied
            // over from Calendar.
            GregorianCalendar gc = new GregorianCalendar();
            gc.set(GregorianCalendar.YEAR, calendar.get(GregorianCalendar.YEAR));
            gc.set(GregorianCalendar.MONTH, calendar.get(GregorianCalendar.MONTH));
            gc.set(GregorianCalendar.DAY_OF_MONTH, calendar.get(GregorianCalendar.DAY_OF_MONTH));
            this.calendar = gc;

            if (DateFormatHelper.instance == null) { DateFormatHelper.instance = new DateFormatHelper(); }
            DateFormatHelper.Padder padder = DateFormatHelper.instance.new Padder(this.calendar);
            int year = this.calendar.get(GregorianCalendar.YEAR),
                    month = 1 + this.calendar.get(GregorianCalendar.MONTH),
                    day = this.calendar.get(GregorianCalendar.DAY_OF_MONTH),
                    hour = this.calendar.get(GregorianCalendar.HOUR_OF_DAY),
                    minutes = this.calendar.get(GregorianCalendar.MINUTE),
                    seconds = this.calendar.get(GregorianCalendar.SECOND);
            // Month 3, day 5 and hour 9 become "03", "05" and "09", so a four-digit year gives a
            // fixed 19-character string.
            value = year + "-" + padder.pad(month) + "-" + padder.pad(day) + " " +
                    padder.pad(hour) + ":" + padder.pad(minutes) + ":" + padder.pad(seconds);
        }

        /**
         * @apiNote 날짜 부분만 남기고(value 도 잘라 둠) '-' 를 뺀 yyyyMMdd 문자열 리턴
         */
        public String getCompactDate() {
            // The pattern string is 10 characters long, which keeps "yyyy-MM-dd". Removing the two
            // dashes then leaves 8 digits.
            if (HttpUtils.isNotEmpty(value)) value = value.substring(0, "YYYY-MM-DD".length());
            return value.replace("-", "");
        }

    }

}
