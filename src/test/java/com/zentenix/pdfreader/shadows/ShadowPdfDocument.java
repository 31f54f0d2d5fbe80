/*
 * Replaces android.graphics.pdf.PdfDocument under Robolectric with a version backed by bitmaps.
 * Callers use it in this order: startPage, draw on the page's canvas, finishPage, repeated for
 * each page, then writeTo and close. pages and bitmaps are parallel lists, with the same index for
 * each finished page. currentPage and currentBitmap hold the one page that is open, or null
 * between pages. After close, startPage, finishPage and writeTo throw.
 */
package com.zentenix.pdfreader.shadows;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Host stand-in for android.graphics.pdf.PdfDocument (with its Page and PageInfo), whose native
 * part Robolectric lacks ("document is closed!" on startPage). Each started page gets a real
 * Canvas over a white Bitmap of the page's size in points (its content rect applied); writeTo
 * puts every finished page's Bitmap, full page, into a PDF with pdfbox-android. PageInfo and
 * its Builder are plain Java and run as they are.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
  private final List<PdfDocument.PageInfo> pages = new ArrayList<>();
  private final List<Bitmap> bitmaps = new ArrayList<>();
  private PdfDocument.Page currentPage;
  private Bitmap currentBitmap;
  private boolean closed;

  /**
   * An empty constructor, so no native document is created.
   */
  @Implementation
  protected void __constructor__() {}

  @Implementation
  protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) {
    throwIfClosed();
    if (currentPage != null) throw new IllegalStateException("Previous page not finished!");
    if (pageInfo == null) throw new IllegalArgumentException("page cannot be null");
    // One bitmap pixel per point; for example, a 595×842 page gets a 595×842 bitmap.
    Bitmap bitmap =
        Bitmap.createBitmap(pageInfo.getPageWidth(), pageInfo.getPageHeight(), Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.WHITE);
    Canvas canvas = new Canvas(bitmap);
    Rect content = pageInfo.getContentRect();
    // The clip comes first and the translate second, so drawing at (0,0) lands at the content
    // rect's top-left and nothing outside the rect is painted.
    canvas.clipRect(content);
    canvas.translate(content.left, content.top);
    currentBitmap = bitmap;
    // Page's constructor is not public, so it is called by reflection with the canvas and the page
    // info.
    currentPage =
        ReflectionHelpers.callConstructor(
            PdfDocument.Page.class,
            ClassParameter.from(Canvas.class, canvas),
            ClassParameter.from(PdfDocument.PageInfo.class, pageInfo));
    return currentPage;
  }

  @Implementation
  protected void finishPage(PdfDocument.Page page) {
    throwIfClosed();
    if (page == null) throw new IllegalArgumentException("page cannot be null");
    if (page != currentPage) throw new IllegalStateException("invalid page");
    // A page whose canvas is null has already been finished.
    if (ReflectionHelpers.getField(page, "mCanvas") == null) {
      throw new IllegalStateException("page already finished");
    }
    pages.add(page.getInfo());
    bitmaps.add(currentBitmap);
    // Clearing mCanvas marks the page as finished for the check above.
    ReflectionHelpers.setField(page, "mCanvas", null);
    currentPage = null;
    currentBitmap = null;
  }

  @Implementation
  protected void writeTo(OutputStream out) throws IOException {
    throwIfClosed();
    if (currentPage != null) throw new IllegalStateException("Current page not finished!");
    if (out == null) throw new IllegalArgumentException("out cannot be null!");
    // PDFBox needs its resource loader set up with a context before documents are created.
    PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
    try (PDDocument document = new PDDocument()) {
      for (int i = 0; i < pages.size(); i++) {
        PdfDocument.PageInfo info = pages.get(i);
        PDPage page = new PDPage(new PDRectangle(info.getPageWidth(), info.getPageHeight()));
        document.addPage(page);
        // LosslessFactory encodes the bitmap without loss.
        PDImageXObject image = LosslessFactory.createFromImage(document, bitmaps.get(i));
        try (PDPageContentStream stream = new PDPageContentStream(document, page)) {
          // The image fills the whole page; the content rect only limited what was drawn on the
          // bitmap.
          stream.drawImage(image, 0, 0, info.getPageWidth(), info.getPageHeight());
        }
      }
      // pdfbox closes the stream it saves to; PdfDocument.writeTo leaves it open.
      document.save(
          new FilterOutputStream(out) {
            @Override
            public void write(byte[] b, int off, int len) throws IOException {
              // Bulk writes are passed straight through; FilterOutputStream's own write(byte[],
              // int, int) writes one byte at a time.
              out.write(b, off, len);
            }

            @Override
            public void close() throws IOException {
              // close only flushes, so the caller's stream stays open after save.
              flush();
            }
          });
    }
  }

  @Implementation
  protected List<PdfDocument.PageInfo> getPages() {
    return Collections.unmodifiableList(pages);
  }

  @Implementation
  protected void close() {
    // pages is kept, so getPages still lists the finished pages after close.
    closed = true;
    bitmaps.clear();
    currentPage = null;
  }

  private void throwIfClosed() {
    if (closed) throw new IllegalStateException("document is closed!");
  }
}
