/*
 * Read-only view of an image's mime type, implemented by ImageParams.
 */
package branorel.common.image;

public interface ImageProperties {
  public String getMimeType();
}
