/*
 * An AdConfig subtype that declares no members and relies on the default constructor.
 */
package app.model;

import app.settings.AdConfig;

public class FilterSettingsModel extends AdConfig{
}
