/*
 * Replaces PdfRenderer under Robolectric by reading the whole file behind the descriptor into a
 * pdfbox-android PDDocument and a PDFRenderer, which ShadowPdfRendererPage reads through the
 * package-private fields. The openPage field allows one page at a time: openPage() builds a real
 * PdfRenderer.Page, whose shadow records the index, and that page's close() clears the field.
 * Closing the renderer is refused while a page is open, and after close each of getPageCount,
 * openPage and close throws.
 */
package com.zentenix.pdfreader.shadows;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.rendering.PDFRenderer;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Host stand-in for android.graphics.pdf.PdfRenderer, whose native part Robolectric lacks (its
 * constructor throws). The file behind the descriptor is read with pdfbox-android; pages are
 * opened one at a time as on a device, and ShadowPdfRendererPage renders them.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
  /**
   * The real renderer is passed to each page it opens, so the page shadow can find this shadow
   * again.
   */
  @RealObject private PdfRenderer realRenderer;
  /**
   * Shared with ShadowPdfRendererPage, which reads page sizes from it.
   */
  PDDocument document;
  PDFRenderer renderer;
  /**
   * Non-null while a page is open; only the page's close() resets it.
   */
  PdfRenderer.Page openPage;
  private boolean closed;

  @Implementation
  protected void __constructor__(ParcelFileDescriptor input) throws IOException {
    if (input == null) throw new NullPointerException("input cannot be null");
    // pdfbox-android loads its bundled resources through the application, so this must run before
    // PDDocument.load.
    PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
    // Read from the start without moving or closing the caller's descriptor.
    FileChannel channel = new FileInputStream(input.getFileDescriptor()).getChannel();
    ByteBuffer bytes = ByteBuffer.allocate((int) channel.size());
    // A positional read may fill only part of the buffer, so it repeats until the buffer is full
    // or a read returns 0 or -1 at end of file.
    while (bytes.hasRemaining() && channel.read(bytes, bytes.position()) > 0) {}
    try {
      document = PDDocument.load(bytes.array());
    } catch (InvalidPasswordException e) {
      // InvalidPasswordException is an IOException, so it must be caught before the clause below
      // or it would be reported as a corrupt file.
      throw new SecurityException("password required or incorrect password");
    } catch (IOException e) {
      throw new IOException("file not in PDF format or corrupted", e);
    }
    renderer = new PDFRenderer(document);
  }

  @Implementation
  protected int getPageCount() {
    throwIfClosed();
    return document.getNumberOfPages();
  }

  @Implementation
  protected PdfRenderer.Page openPage(int index) {
    throwIfClosed();
    if (openPage != null) throw new IllegalStateException("Current page not closed");
    if (index < 0 || index >= document.getNumberOfPages()) {
      throw new IllegalArgumentException("Invalid page index");
    }
    // The Page constructor is called reflectively, and Robolectric routes it to
    // ShadowPdfRendererPage.__constructor__, which extracts this shadow from realRenderer.
    openPage =
        ReflectionHelpers.callConstructor(
            PdfRenderer.Page.class,
            ClassParameter.from(PdfRenderer.class, realRenderer),
            ClassParameter.from(int.class, index));
    return openPage;
  }

  @Implementation
  protected void close() throws IOException {
    throwIfClosed();
    if (openPage != null) throw new IllegalStateException("Current page not closed");
    // Set before closing the document, so later calls report "Already closed" even if
    // document.close() throws.
    closed = true;
    document.close();
  }

  /**
   * Package-private because each page shadow checks it first, so a page of a closed renderer also
   * refuses to work.
   */
  void throwIfClosed() {
    if (closed) throw new IllegalStateException("Already closed");
  }
}
