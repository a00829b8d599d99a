/*
 * Names lib.statusbar.core.BarFlags in this package and adds nothing.
 */
package shared.statusbar.core;

public class BarFlags extends lib.statusbar.core.BarFlags {
}
