/*
 * FLAG_HIDE_BAR is ImmersionBar's own hide-both-bars value, offered under this class.
 */
package lib.statusbar.core;

import com.gyf.immersionbar.BarHide;

public class BarFlags {
    public static final BarHide FLAG_HIDE_BAR = BarHide.FLAG_HIDE_BAR;
}
