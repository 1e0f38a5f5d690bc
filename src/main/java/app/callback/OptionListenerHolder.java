/*
 * Pairs a FilterNoticeModel with a Callback listener that stays null until assigned.
 */
package app.callback;

import app.model.FilterNoticeModel;

public class OptionListenerHolder {
    public FilterNoticeModel model;

    public Callback listener;

    public OptionListenerHolder(FilterNoticeModel model) {
        this.model = model;
    }

    public interface Callback{

    }
}
