package branorel.common.image;

/** The image type for one mime type. **/
public class ImageExtension {
  protected String mimeType;

  public ImageExtension(String mimeType) {
    this.mimeType = mimeType;
  }

  public ImageParams getImageParamsInstance() {
    return new ImageParams(mimeType);
  }
}
