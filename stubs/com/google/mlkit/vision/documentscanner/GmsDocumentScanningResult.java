// Stand-in for ML Kit's com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult: the
// scanned pages that internal.GmsDocumentScanningDelegateActivity puts in its result intent.
package com.google.mlkit.vision.documentscanner;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class GmsDocumentScanningResult {
    /** The result intent's extra holding the page image URIs, in page order. */
    public static final String EXTRA_PAGE_URIS = "com.google.mlkit.vision.documentscanner.PAGE_URIS";

    private final List<Page> pages;

    private GmsDocumentScanningResult(List<Page> pages) {
        this.pages = pages;
    }

    /** Returns null when the intent holds no scan result. */
    @SuppressWarnings("deprecation")
    public static GmsDocumentScanningResult fromActivityResultIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        ArrayList<Uri> uris = intent.getParcelableArrayListExtra(EXTRA_PAGE_URIS);
        if (uris == null) {
            return null;
        }
        List<Page> pages = new ArrayList<>();
        for (Uri uri : uris) {
            pages.add(new Page(uri));
        }
        return new GmsDocumentScanningResult(pages);
    }

    public List<Page> getPages() {
        return pages;
    }

    public static final class Page {
        private final Uri imageUri;

        private Page(Uri imageUri) {
            this.imageUri = imageUri;
        }

        public Uri getImageUri() {
            return imageUri;
        }
    }
}
