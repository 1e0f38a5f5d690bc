/*
 * An AdConfig subtype with an empty public no-argument constructor and no members of its own.
 */
package app.model;

import app.settings.AdConfig;

public class FilterItemModel extends AdConfig{
    public FilterItemModel() {
    }
}
