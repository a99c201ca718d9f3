/*
 * Exposes an ImageView's image matrix as a write-only Property: set delegates to
 * ImageViewMatrixHelper, while get always returns null.
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public final class ImageViewMatrixProperty extends Property<ImageView, Matrix> {

  public ImageViewMatrixProperty(Class type, String name) {
    super(type, name);
  }

  @Override
  public Matrix get(ImageView object) {
    return null;
  }

  @Override
  public void set(ImageView object, Matrix value) {
    ImageViewMatrixHelper.setImageMatrix(object, value);
  }
}
