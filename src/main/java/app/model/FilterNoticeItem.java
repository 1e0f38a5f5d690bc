/*
 * A LauncherInfo subtype that adds no fields or methods of its own.
 */
package app.model;

import app.launcher.LauncherInfo;

public class FilterNoticeItem extends LauncherInfo{
}
