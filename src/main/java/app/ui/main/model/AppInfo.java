/*
 * Plain data holder whose public fields are set directly, with no checks.
 */
package app.ui.main.model;

import android.graphics.drawable.Drawable;

/** An installed app as the app manager lists it. */
public class AppInfo {
    public Drawable icon;
    public String name;
    public String packageName;
    public String versionName;
    public String apkPath;
    public long size;
}
