/*
 * A ChannelConfig subtype with only an explicit, empty no-argument constructor.
 */
package app.model;

import app.launcher.ChannelConfig;

public class FilterNoticeModel extends ChannelConfig {
    public FilterNoticeModel() {
    }
}
