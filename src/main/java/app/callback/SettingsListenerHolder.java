/*
 * Holds a FilterSettingsModel passed to the constructor and a public Callback listener, which is
 * left null until assigned from outside.
 */
package app.callback;

import app.model.FilterSettingsModel;

public class SettingsListenerHolder{
    public FilterSettingsModel model;
    public Callback listener;

    public SettingsListenerHolder(FilterSettingsModel model) {
        this.model = model;
    }

    public interface Callback{

    }
}
