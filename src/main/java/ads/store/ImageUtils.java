/*
 * Two independent helpers: one returns a left-right mirrored copy of a bitmap, and the other lists
 * the .webp file names in a directory.
 */
package ads.store;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

public class ImageUtils {
    /**
     * preScale(-1, 1) negates x over the full source rectangle, so the copy keeps the same size
     * and is drawn with filtering.
     */
    public Bitmap mirrorHorizontally(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Creates the directory if it is absent (mkdir makes only the last level), then returns the
     * .webp names in String order: b.webp and a.webp give a.webp, b.webp. A null path, a directory
     * that cannot be created or a failed listing gives null, and an empty directory gives an empty
     * array.
     */
    public String[] listWebpFiles(String dirPath) {
        Collection<String> files = new HashSet<String>();
        if (dirPath != null) {
            File f = new File(dirPath);
            if (!f.exists()) {
                f.mkdir();
            }

            if (f.exists()) {
                File[] entries = f.listFiles(new WebpFilter());
                if (entries != null) {
                    for (File entry : entries) {
                        files.add(entry.getName());
                    }

                    String[] fileNames = files.toArray(new String[files.size()]);
                    Arrays.sort(fileNames);
                    return fileNames;
                }
            }
        }
        return null;
    }
}
