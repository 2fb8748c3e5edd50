/*
 * Read view of a page's mime type, servlet name, full-page and accessible flags, and image
 * properties.
 */
package branorel.common.page;

import branorel.common.image.ImageProperties;

public interface PageProperties {
  public String getMimeType();

  public boolean isFullPage();

  public String getServletName();

  public boolean isAccessible();

  public ImageProperties getImageParams();
}
