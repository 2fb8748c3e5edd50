/*
 * Holds one image mime type, as read through ImageProperties, in a serializable form.
 */
package branorel.common.image;

import java.io.Serializable;

public class ImageParams implements ImageProperties, Serializable {
  protected String mimeType;

  public ImageParams(String mimeType) {
    this.mimeType = mimeType;
  }

  public String getMimeType() {
    return mimeType;
  }
}
