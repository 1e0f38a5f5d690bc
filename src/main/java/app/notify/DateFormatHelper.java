/*
 * Supplies the inner Padder that TimestampHelper uses to print date and time numbers with two
 * digits.
 */
package app.notify;

import java.util.GregorianCalendar;

public class DateFormatHelper {
    public static DateFormatHelper instance;

    public class Padder {
        public GregorianCalendar calendar;

        public Padder(GregorianCalendar cal) {
            calendar = cal;
        }
        /**
         * Single digits gain a leading zero, so 7 becomes "07" while 12 stays "12".
         */
        public String pad(int number){
            return number < 10 ? ("0" + String.valueOf(number)) : String.valueOf(number);
        }
    }

}
