// Stand-in for ML Kit's com.google.mlkit.vision.documentscanner.internal
// .GmsDocumentScanningDelegateActivity, the scanner's camera screen. The camera is a device, so
// this activity plays it from a film: the JPEG files (*.jpg, *.jpeg) in the folder
// context.getExternalFilesDir("scanner-film"), i.e. <app external files dir>/scanner-film. It
// copies them into the app's cache (cacheDir/scanner-pages) and returns the copies as the scanned
// pages, in file-name order (RESULT_OK, read with
// GmsDocumentScanningResult.fromActivityResultIntent). With no JPEG in the film, or if a copy
// fails, it returns RESULT_CANCELED, as when the user backs out of the real scanner.
package com.google.mlkit.vision.documentscanner.internal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class GmsDocumentScanningDelegateActivity extends Activity {
    /** The film folder's name under the app's external files dir. */
    public static final String FILM_FOLDER = "scanner-film";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File[] film = listFilm(getExternalFilesDir(FILM_FOLDER));
        if (film.length == 0) {
            setResult(RESULT_CANCELED);
        } else {
            try {
                File pagesDir = new File(getCacheDir(), "scanner-pages");
                pagesDir.mkdirs();
                ArrayList<Uri> pages = new ArrayList<>();
                for (File frame : film) {
                    File page = File.createTempFile("page", ".jpg", pagesDir);
                    copy(frame, page);
                    pages.add(Uri.fromFile(page));
                }
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(
                        GmsDocumentScanningResult.EXTRA_PAGE_URIS, pages));
            } catch (IOException e) {
                Log.w("DocumentScanner", "Could not copy the film into the cache", e);
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    private static File[] listFilm(File folder) {
        File[] files = folder == null ? null : folder.listFiles(file -> {
            String name = file.getName().toLowerCase(Locale.ROOT);
            return file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg"));
        });
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
        return files;
    }
}
