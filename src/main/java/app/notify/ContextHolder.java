/*
 * Declares only a public static volatile field that can hold a shared ContextHolder instance.
 */
package app.notify;

public class ContextHolder {
    public static volatile ContextHolder instance;
}
