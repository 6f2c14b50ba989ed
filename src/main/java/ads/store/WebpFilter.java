package ads.store;

import java.io.File;
import java.io.FilenameFilter;

class WebpFilter implements FilenameFilter {
    WebpFilter(ImageUtils imageUtils) {
    }

    @Override
    public boolean accept(File file, String filename) {
        return filename.endsWith(".webp");
    }
}
