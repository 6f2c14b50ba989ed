/*
 * Checks ImageUtils under Robolectric's native graphics mode, so the bitmaps hold real pixels. The
 * tests cover mirroring a 2x2 bitmap left to right, and listWebpFiles filtering names by the webp
 * extension, sorting them, creating a missing folder and returning null for a null path.
 * TemporaryFolder gives each test its own directory, which is deleted afterwards.
 */
package ads.store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void mirrorsPixelsHorizontally() {
        // Pixels fill the bitmap row by row: the top row is red then green, the bottom row is blue
        // then yellow.
        int[] pixels = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        Bitmap bitmap = Bitmap.createBitmap(pixels, 2, 2, Bitmap.Config.ARGB_8888);

        Bitmap mirrored = new ImageUtils().mirrorHorizontally(bitmap);

        int[] result = new int[4];
        mirrored.getPixels(result, 0, 2, 0, 0, 2, 2);
        // Mirroring swaps pixels within each row and leaves the rows in place, giving green then
        // red on top and yellow then blue below.
        assertArrayEquals(new int[]{Color.GREEN, Color.RED, Color.YELLOW, Color.BLUE}, result);
    }

    @Test
    public void listsOnlyWebpFilesSorted() throws Exception {
        // Created out of sorted order, with a png and a txt file that the result must leave out.
        for (String name : new String[]{"frame_2.webp", "frame_1.webp", "frame_3.png", "notes.txt"}) {
            folder.newFile(name);
        }

        assertArrayEquals(new String[]{"frame_1.webp", "frame_2.webp"},
                new ImageUtils().listWebpFiles(folder.getRoot().getPath()));
    }

    @Test
    public void missingFolderIsCreatedAndNullPathGivesNull() {
        File missing = new File(folder.getRoot(), "frames");

        // The folder does not exist before the call; the call is expected to create it and return
        // an empty array, not null.
        assertEquals(0, new ImageUtils().listWebpFiles(missing.getPath()).length);
        assertTrue(missing.isDirectory());
        assertNull(new ImageUtils().listWebpFiles(null));
    }
}
