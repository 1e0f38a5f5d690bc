/*
 * Bundles a FilterItemModel given at construction with a listener field that starts null and is
 * set directly.
 */
package app.callback;

import app.model.FilterItemModel;

public class ScanListenerHolder {
    public FilterItemModel model;
    public Callback listener;

    public ScanListenerHolder(FilterItemModel model) {
        this.model = model;
    }

    public interface Callback{

    }
}
