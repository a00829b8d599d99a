/*
 * Holds one public, mutable static setting that any class may change at run time.
 */
package app.tool.ui.image;

public class ImageConfig {
    /** The long side, in pixels, of the low-poly images. */
    public static int maxSize = 1200;
}
