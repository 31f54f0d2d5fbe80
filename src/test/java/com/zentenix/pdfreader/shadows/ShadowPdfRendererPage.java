package com.zentenix.pdfreader.shadows;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Host stand-in for android.graphics.pdf.PdfRenderer.Page: size in points from the page's crop
 * box (rotation applied), render() draws the page's content with pdfbox-android into the given
 * Bitmap, leaving the rest as it was (transparent in a new one), scaled to fill it unless a
 * transform is given.
 */
@Implements(PdfRenderer.Page.class)
public class ShadowPdfRendererPage {
  private ShadowPdfRenderer owner;
  private int index;
  private boolean closed;

  @Implementation
  protected void __constructor__(PdfRenderer renderer, int index) {
    this.owner = Shadow.extract(renderer);
    this.index = index;
  }

  @Implementation
  protected int getIndex() {
    return index;
  }

  @Implementation
  protected int getWidth() {
    return (int) size()[0];
  }

  @Implementation
  protected int getHeight() {
    return (int) size()[1];
  }

  @Implementation
  protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
    throwIfClosed();
    if (destination.getConfig() != Bitmap.Config.ARGB_8888) {
      throw new IllegalArgumentException("Unsupported pixel format");
    }
    if (renderMode != PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
        && renderMode != PdfRenderer.Page.RENDER_MODE_FOR_PRINT) {
      throw new IllegalArgumentException("Unsupported render mode");
    }
    Canvas canvas = new Canvas(destination);
    if (destClip != null) canvas.clipRect(destClip);
    float[] size = size();
    float scaleX = destination.getWidth() / size[0];
    float scaleY = destination.getHeight() / size[1];
    if (transform != null) {
      canvas.concat(transform);
      scaleX = scaleY = 1f;
    }
    // renderPageToGraphics first fills the page with this paint: transparent, so only the page's
    // content is drawn, as on a device.
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(Color.TRANSPARENT);
    try {
      owner.renderer.renderPageToGraphics(index, paint, canvas, scaleX, scaleY);
    } catch (IOException e) {
      throw new IllegalStateException("error rendering page " + index, e);
    }
  }

  @Implementation
  protected void close() {
    throwIfClosed();
    closed = true;
    owner.openPage = null;
  }

  private float[] size() {
    PDPage page = owner.document.getPage(index);
    PDRectangle box = page.getCropBox();
    return page.getRotation() % 180 == 0
        ? new float[] {box.getWidth(), box.getHeight()}
        : new float[] {box.getHeight(), box.getWidth()};
  }

  private void throwIfClosed() {
    owner.throwIfClosed();
    if (closed) throw new IllegalStateException("Already closed");
  }
}
