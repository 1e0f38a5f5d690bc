package app.notify;

import android.util.Log;

/**
 * Writes the app's log lines to android.util.Log, tagged with the calling class and method.
 */
public class Logger {

    public static void debug(Object... args) {
        write(Log.DEBUG, getCaller(1, new Exception()), format(args));
    }

    public static void info(Object... args) {
        write(Log.INFO, getCaller(1, new Exception()), format(args));
    }

    public static void print(String tag, Object... args) {
        write(Log.INFO, tag, format(args));
    }

    public static void log(String msg) {
        write(Log.DEBUG, getCaller(1, new Exception()), msg);
    }

    public static void write(int priority, String caller, String msg) {
        Log.println(priority, caller, msg);
    }

    /**
     * The class and method of the frame depth levels below the one that created throwable; the
     * last frame when the stack is shorter.
     */
    public static String getCaller(int depth, Throwable throwable) {
        StackTraceElement[] stack = throwable.getStackTrace();
        if (stack.length == 0) return "Logger";
        StackTraceElement frame = stack[Math.min(depth, stack.length - 1)];
        String className = frame.getClassName();
        return className.substring(className.lastIndexOf('.') + 1) + "." + frame.getMethodName();
    }

    /** Joins the values with single spaces; null prints as "null". */
    public static String format(Object[] args) {
        StringBuilder text = new StringBuilder();
        for (Object arg : args) {
            if (text.length() > 0) text.append(' ');
            text.append(arg);
        }
        return text.toString();
    }
}
