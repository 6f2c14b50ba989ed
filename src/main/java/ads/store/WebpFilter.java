/*
 * Accepts file names ending in the case-sensitive suffix .webp, so photo.WEBP is rejected.
 */
package ads.store;

import java.io.File;
import java.io.FilenameFilter;

class WebpFilter implements FilenameFilter {
    @Override
    public boolean accept(File file, String filename) {
        return filename.endsWith(".webp");
    }
}
