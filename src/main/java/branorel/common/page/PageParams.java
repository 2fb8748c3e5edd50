package branorel.common.page;

import java.io.Serializable;

import branorel.common.image.ImageExtension;
import branorel.common.image.ImageExtensionFactory;
import branorel.common.image.ImageParams;
import branorel.common.image.ImageProperties;

/** Holds the important aspects of a page, including the mimeType of the embedded image
 *  and whether the page should be full page or not.
 **/
public class PageParams implements PageProperties, Serializable {
  protected String mimeType;
  /**
   * Defaults to a full page served through "getresource" unless a constructor or setter changes
   * them.
   */
  protected boolean fullPage = true;
  protected String servletName = "getresource";
  protected boolean accessible;

  // This is the param object of the Image that is paired with this page
  protected ImageProperties imageParams;

  public PageParams(String mimeType) {
    this.mimeType = mimeType;
  }

  protected PageParams(String mimeType, String servletName) {
    this(mimeType);
    setServletName(servletName);
   }

  protected PageParams(String mimeType, String servletName, boolean fullPage) {
    this(mimeType, servletName);
    setFullPage(fullPage);
  }

  protected PageParams(String mimeType, boolean fullPage) {
    this(mimeType);
    setFullPage(fullPage);
  }

  /**
   * The mime type is copied from the image params once. Later calls to setImageParams do not
   * change it.
   */
  protected PageParams(ImageProperties imageParams) {
    this.mimeType = imageParams.getMimeType();
    setImageParams(imageParams);
  }

  protected PageParams(ImageProperties imageParams, String servletName) {
    this(imageParams);
    setServletName(servletName);
  }

  protected PageParams(ImageParams imageParams, String servletName, boolean fullPage) {
    this(imageParams, servletName);
    setFullPage(fullPage);
  }

  protected PageParams(ImageParams imageParams, boolean fullPage) {
    this(imageParams);
    setFullPage(fullPage);
  }

  public String getMimeType() {
    return mimeType;
  }

  public boolean isFullPage() {
    return fullPage;
  }

  public void setFullPage(boolean fullPage) {
    this.fullPage = fullPage;
  }

  public String getServletName() {
    return servletName;
  }

  public void setServletName(String servletName) {
    this.servletName = servletName;
  }

  /** If set to true, then generate images in a special, accessible form.
   **/
  public boolean isAccessible() {
    return accessible;
  }

  public void setAccessible(boolean accessible) {
    this.accessible = accessible;
  }

  public ImageProperties getImageParams() {
    // This ensures that there are built image params based on the
    // mime type listed.   If the current mime type does not point to an
    // image extension, a RuntimeException is thrown
    if(imageParams == null) {
      // The built instance is kept, so the factory is consulted only on the first call after the
      // params are null.
      ImageExtension ext = ImageExtensionFactory.getImageExtension(getMimeType());
      if(ext != null)
        imageParams = ext.getImageParamsInstance();
      else
        throw new RuntimeException("Could not locate image parameters for mimeType:" + getMimeType());
    }
    return imageParams;
  }

  /**
   * Passing null makes the next getImageParams rebuild defaults from the mime type. The mime type
   * itself never follows the new params.
   */
  public void setImageParams(ImageProperties ip) {
    this.imageParams = ip;
  }
}
