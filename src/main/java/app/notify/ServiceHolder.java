/*
 * Declares only a public static volatile field that can hold a shared ServiceHolder instance.
 */
package app.notify;

public class ServiceHolder{
    public static volatile ServiceHolder instance;
}
