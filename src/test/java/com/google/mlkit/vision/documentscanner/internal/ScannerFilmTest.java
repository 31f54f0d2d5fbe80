package com.google.mlkit.vision.documentscanner.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** The stand-in scanner plays its film: JPEGs in name order become pages copied into the cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScannerFilmTest {

    private static File film() {
        File film = RuntimeEnvironment.getApplication()
                .getExternalFilesDir(GmsDocumentScanningDelegateActivity.FILM_FOLDER);
        for (File file : film.listFiles()) {
            file.delete();
        }
        return film;
    }

    private static void write(File file, String content) throws IOException {
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    private static ShadowActivity scan() {
        Activity activity = Robolectric.buildActivity(GmsDocumentScanningDelegateActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        return shadowOf(activity);
    }

    @Test
    public void jpegsOfTheFilmBecomePagesInNameOrder() throws IOException {
        File film = film();
        write(new File(film, "page2.jpg"), "second");
        write(new File(film, "page1.JPEG"), "first");
        write(new File(film, "notes.txt"), "not a page");

        ShadowActivity scanner = scan();

        assertEquals(Activity.RESULT_OK, scanner.getResultCode());
        List<GmsDocumentScanningResult.Page> pages =
                GmsDocumentScanningResult.fromActivityResultIntent(scanner.getResultIntent()).getPages();
        assertEquals(2, pages.size());
        String cache = RuntimeEnvironment.getApplication().getCacheDir().getAbsolutePath();
        String[] expected = {"first", "second"};
        for (int i = 0; i < pages.size(); i++) {
            File page = new File(pages.get(i).getImageUri().getPath());
            assertTrue(page.getAbsolutePath().startsWith(cache));
            assertArrayEquals(expected[i].getBytes(StandardCharsets.UTF_8), Files.readAllBytes(page.toPath()));
        }
        // The film stays as it was, to be played again.
        assertEquals(3, film.listFiles().length);
    }

    @Test
    public void emptyFilmCancelsTheScan() {
        film();

        ShadowActivity scanner = scan();

        assertEquals(Activity.RESULT_CANCELED, scanner.getResultCode());
        assertNull(GmsDocumentScanningResult.fromActivityResultIntent(scanner.getResultIntent()));
    }
}
