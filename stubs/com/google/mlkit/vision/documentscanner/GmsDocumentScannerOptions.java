// Stand-in for ML Kit's com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions: the
// scanner's options and their Builder. The stand-in scanner (see
// internal.GmsDocumentScanningDelegateActivity) returns JPEG pages whatever they say.
package com.google.mlkit.vision.documentscanner;

/**
 * Every Builder setter here ignores its argument, unlike ML Kit's, which keeps it in the built
 * options.
 */
public class GmsDocumentScannerOptions {
    public static final int SCANNER_MODE_FULL = 1;
    public static final int SCANNER_MODE_BASE_WITH_FILTER = 2;
    public static final int SCANNER_MODE_BASE = 3;
    public static final int RESULT_FORMAT_JPEG = 101;
    public static final int RESULT_FORMAT_PDF = 102;

    private GmsDocumentScannerOptions() {
    }

    public static class Builder {
        public Builder setScannerMode(int scannerMode) {
            return this;
        }

        public Builder setResultFormats(int resultFormat, int... additionalResultFormats) {
            return this;
        }

        public Builder setPageLimit(int pageLimit) {
            return this;
        }

        public Builder setGalleryImportAllowed(boolean allowed) {
            return this;
        }

        public GmsDocumentScannerOptions build() {
            return new GmsDocumentScannerOptions();
        }
    }
}
