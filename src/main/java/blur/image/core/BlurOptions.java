/*
 * A plain settings holder; a new instance's radius is 0, so it leaves images as they are.
 */
package blur.image.core;

public class BlurOptions {
    /** Pixels of spread on each side; 0 leaves the image as it is. */
    public int radius;
}
