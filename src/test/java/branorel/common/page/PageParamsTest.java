/*
 * Checks PageParams for an SVG page: full page on and servlet name "getresource" by default, and
 * image params that are reused until set to null. It also expects a RuntimeException for a mime
 * type with no image extension, and checks that Java serialization keeps the servlet name and the
 * built image params.
 */
package branorel.common.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import branorel.common.image.ImageProperties;

import org.junit.Test;

public class PageParamsTest {
  @Test
  public void buildsImageParamsForItsMimeTypeOnce() {
    PageParams page = new PageParams("image/svg+xml");
    assertTrue(page.isFullPage());
    assertEquals("getresource", page.getServletName());
    ImageProperties params = page.getImageParams();
    assertEquals("image/svg+xml", params.getMimeType());
    assertSame(params, page.getImageParams());
    page.setImageParams(null);
    // Clearing the params makes the next get build a new instance.
    assertNotSame(params, page.getImageParams());
  }

  @Test(expected = RuntimeException.class)
  public void unknownMimeTypeThrows() {
    // ImageExtensionFactory gives no extension for image/png, and the test expects a
    // RuntimeException here.
    new PageParams("image/png").getImageParams();
  }

  @Test
  public void survivesSerialization() throws Exception {
    PageParams page = new PageParams("image/svg+xml");
    page.setServletName("chart");
    // Builds the image params before writing, so the copy's imageParams field is set and can be
    // read directly.
    page.getImageParams();
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    new ObjectOutputStream(bytes).writeObject(page);
    PageParams copy = (PageParams)new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    assertEquals("chart", copy.getServletName());
    assertEquals("image/svg+xml", copy.imageParams.getMimeType());
  }
}
