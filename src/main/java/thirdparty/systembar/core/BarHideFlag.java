/*
 * Empty subclass of lib.statusbar.core.BarFlags; it adds no members.
 */
package thirdparty.systembar.core;

public class BarHideFlag extends lib.statusbar.core.BarFlags {
}
