/*
 * Turns the activity's bitmap into a low-poly image on a worker thread and saves the result from
 * the main thread. render scales the image, gathers frame, edge and random points, asks
 * triangulate for triangles and paints each one. triangulate and addTriangle share two parallel
 * lists: the triangles and their circumcircles. done is the hook a subclass uses after a
 * successful save.
 */
package app.tool.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ralverel.tool.LowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.tool.ui.image.ImageConfig;
import lib.tool.listeners.SaveListener;

/**
 * Renders the picked image low-poly off the main thread and saves it: points are sampled over the
 * image, more of them along its edges, triangulated (Delaunay), and each triangle is filled with the
 * colour under its centre. busy keeps a second run from starting while one is under way.
 */
public class SaveClickListener implements View.OnClickListener {
    public final LowActivity activity;

    public SaveClickListener(LowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.bitmap == null || activity.busy) {
            return;
        }
        // busy is set here and cleared in a runnable posted to the main thread, so the check above
        // and the reset both happen on the main thread.
        activity.busy = true;
        // The bitmap is captured now, so picking another image during the render does not change
        // what is drawn.
        final Bitmap source = activity.bitmap;
        final Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap lowPoly = render(source);
            mainThread.post(() -> {
                // busy is cleared before saving, so a failed save (a null file) still allows
                // another try.
                activity.busy = false;
                File file = SaveListener.save(activity, lowPoly, "LowPoly图片生成");
                if (file != null) {
                    done(file);
                }
            });
        }).start();
    }

    /** What follows a save; sharing extends this. */
    protected void done(File file) {
    }

    public static Bitmap render(Bitmap source) {
        // scale never exceeds 1, so small images are not enlarged: a 4000 by 3000 source with a
        // maxSize of 1000 scales by 0.25 to 1000 by 750.
        float scale = Math.min(1f, (float) ImageConfig.maxSize / Math.max(source.getWidth(), source.getHeight()));
        Bitmap image = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)), Math.max(1, Math.round(source.getHeight() * scale)), true);
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        List<float[]> points = new ArrayList<>();
        // Frame points: 9 along the top and 9 along the bottom, corners included, plus 7 down each
        // side, 32 in all, so the triangles reach every edge of the picture.
        for (int i = 0; i <= 8; i++) {
            points.add(new float[] {(width - 1) * i / 8f, 0});
            points.add(new float[] {(width - 1) * i / 8f, height - 1});
            if (i > 0 && i < 8) {
                points.add(new float[] {0, (height - 1) * i / 8f});
                points.add(new float[] {width - 1, (height - 1) * i / 8f});
            }
        }
        // Seeded from the size, so the same image gives the same result on every run.
        Random random = new Random(width * 31L + height);
        // Grid spacing grows with area: 1000 by 750 gives sqrt(37.5), so a step of 6. The step is
        // never below 2.
        int step = Math.max(2, (int) Math.sqrt(width * height / 20000.0));
        // These bounds keep x and y at least one step from every side, so the neighbouring pixels
        // read below stay inside pixels.
        for (int y = step; y < height - step; y += step) {
            for (int x = step; x < width - step; x += step) {
                // Sums the luminance differences across the point horizontally and vertically.
                // Where the sum exceeds 60, about one in four such grid points is kept, which
                // crowds points along edges.
                int gradient = Math.abs(luminance(pixels[y * width + x + step]) - luminance(pixels[y * width + x - step]))
                        + Math.abs(luminance(pixels[(y + step) * width + x]) - luminance(pixels[(y - step) * width + x]));
                if (gradient > 60 && random.nextInt(4) == 0) {
                    points.add(new float[] {x, y});
                }
            }
        }
        for (int i = 0; i < 300; i++) {
            points.add(new float[] {random.nextFloat() * (width - 1), random.nextFloat() * (height - 1)});
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(false);
        for (int[] triangle : triangulate(points)) {
            float[] a = points.get(triangle[0]);
            float[] b = points.get(triangle[1]);
            float[] c = points.get(triangle[2]);
            // Integer centroid. All vertices lie within the image, so the pixel index is always
            // valid.
            int x = (int) ((a[0] + b[0] + c[0]) / 3);
            int y = (int) ((a[1] + b[1] + c[1]) / 3);
            paint.setColor(pixels[y * width + x]);
            Path path = new Path();
            path.moveTo(a[0], a[1]);
            path.lineTo(b[0], b[1]);
            path.lineTo(c[0], c[1]);
            path.close();
            canvas.drawPath(path, paint);
        }
        return result;
    }

    private static int luminance(int color) {
        // Integer weights of 299, 587 and 114 per thousand give 0 for black and 255 for white.
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
    }

    /** Bowyer-Watson: each point replaces the triangles whose circumcircle holds it by a fan to their outline. */
    public static List<int[]> triangulate(List<float[]> points) {
        // Three far vertices, appended after the real points at indices n to n+2, form a starting
        // triangle that holds every point as long as coordinates stay well inside 100000.
        List<float[]> all = new ArrayList<>(points);
        int n = points.size();
        all.add(new float[] {-1e5f, -1e5f});
        all.add(new float[] {1e5f, -1e5f});
        all.add(new float[] {0, 1e5f});
        List<int[]> triangles = new ArrayList<>();
        List<double[]> circles = new ArrayList<>();
        addTriangle(all, triangles, circles, n, n + 1, n + 2);
        for (int p = 0; p < n; p++) {
            float[] point = all.get(p);
            Map<Long, int[]> outline = new HashMap<>();
            // Walks backwards so that removing triangle t does not shift the ones still to be
            // checked; circles stays index-aligned with triangles.
            for (int t = triangles.size() - 1; t >= 0; t--) {
                double[] circle = circles.get(t);
                double dx = point[0] - circle[0];
                double dy = point[1] - circle[1];
                // circle[2] is the squared radius, so no square root is needed.
                if (dx * dx + dy * dy <= circle[2]) {
                    int[] bad = triangles.remove(t);
                    circles.remove(t);
                    for (int e = 0; e < 3; e++) {
                        int u = Math.min(bad[e], bad[(e + 1) % 3]);
                        int v = Math.max(bad[e], bad[(e + 1) % 3]);
                        // The smaller index goes in the high half and the larger in the low half.
                        // Indices are non-negative, so the OR cannot spill into the high half.
                        long key = (long) u << 32 | v;
                        // An edge shared by two removed triangles is seen twice and cancelled,
                        // leaving only the outline of the hole.
                        if (outline.remove(key) == null) {
                            outline.put(key, new int[] {u, v});
                        }
                    }
                }
            }
            for (int[] edge : outline.values()) {
                // Joining each outline edge to p refills the hole.
                addTriangle(all, triangles, circles, edge[0], edge[1], p);
            }
        }
        // Triangles touching a starting vertex are dropped, leaving only those over real points.
        triangles.removeIf(triangle -> triangle[0] >= n || triangle[1] >= n || triangle[2] >= n);
        return triangles;
    }

    private static void addTriangle(List<float[]> points, List<int[]> triangles, List<double[]> circles, int i, int j, int k) {
        float[] a = points.get(i);
        float[] b = points.get(j);
        float[] c = points.get(k);
        double d = 2 * (a[0] * (b[1] - c[1]) + b[0] * (c[1] - a[1]) + c[0] * (a[1] - b[1]));
        // d is zero when the three points lie on one line; such a triangle has no circumcircle and
        // is not added.
        if (d == 0) {
            return;
        }
        double aa = a[0] * a[0] + a[1] * a[1];
        double bb = b[0] * b[0] + b[1] * b[1];
        double cc = c[0] * c[0] + c[1] * c[1];
        // Circumcentre. For a=(0,0), b=(2,0) and c=(0,2): d=8, aa=0 and bb=cc=4, so x=8/8=1 and
        // y=8/8=1, and the squared radius stored below is 2.
        double x = (aa * (b[1] - c[1]) + bb * (c[1] - a[1]) + cc * (a[1] - b[1])) / d;
        double y = (aa * (c[0] - b[0]) + bb * (a[0] - c[0]) + cc * (b[0] - a[0])) / d;
        triangles.add(new int[] {i, j, k});
        circles.add(new double[] {x, y, (a[0] - x) * (a[0] - x) + (a[1] - y) * (a[1] - y)});
    }
}
