package branorel.common.image;

public class ImageExtensionFactory {
  /** Returns the extension for SVG, the one image type served here, or null for any other. **/
  public static ImageExtension getImageExtension(String mimeType) {
    if("image/svg+xml".equals(mimeType))
      return new ImageExtension(mimeType);
    return null;
  }
}
