/*
 * Applies an image matrix to an ImageView in a way that depends on the platform level. API 29 and
 * up calls animateTransform directly, API 21 to 28 go through a guarded helper, and older levels
 * write into the view's private draw matrix by reflection. The reflective lookup runs once and is
 * cached in static state shared by all calls, as is a flag that turns animateTransform off once it
 * is found missing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.lang.reflect.Field;

public class ImageViewMatrixHelper
{
    public static boolean sUseAnimateTransform = true;

    public static Field sDrawMatrixField;

    /**
     * Set after the first lookup whether or not the field was found, so a failed lookup is never
     * retried.
     */
    public static boolean sDrawMatrixFieldResolved;

    public static void resolveDrawMatrixField() {
        if (!sDrawMatrixFieldResolved) {
            // mDrawMatrix
            try {
                sDrawMatrixField = ImageView.class.getDeclaredField("mDrawMatrix");
                sDrawMatrixField.setAccessible(true);
            }
            catch (NoSuchFieldException e) {
                // field not available on this platform
            }
            sDrawMatrixFieldResolved = true;
        }
    }

    public static void setImageMatrix(@NonNull ImageView imageView, @Nullable Matrix matrix) {
        if (Build.VERSION.SDK_INT >= 29) {
            imageView.animateTransform(matrix);
        } else {
            // On every level below 29, a null matrix resets the drawable bounds to the view size
            // minus padding, e.g. width 200 with 10 padding on each side gives 180; with no
            // drawable it returns without invalidating.
            if (matrix == null) {
                final Drawable drawable = imageView.getDrawable();
                if (drawable != null) {
                    drawable.setBounds(
                            0,
                            0,
                            imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight(),
                            imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom());
                } else {
                    return;
                }
            }
            else if (Build.VERSION.SDK_INT >= 21) {
                animateImageMatrix(imageView, matrix);
                return;
            } else {
                final Drawable drawable = imageView.getDrawable();
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                } else {
                    return;
                }

                // Older platforms: write the matrix into the ImageView's private draw matrix
                Matrix mDrawMatrix = null;

                resolveDrawMatrixField();
                if (sDrawMatrixField != null) {
                    try {
                        mDrawMatrix = (Matrix) sDrawMatrixField.get(imageView);
                        // 为空的话，新建 Matrix 对象
                        if (mDrawMatrix == null) {
                            mDrawMatrix = new Matrix();

                            // The new matrix is written back into the view so the view and this
                            // call share one object.
                            sDrawMatrixField.set(imageView, mDrawMatrix);
                        }
                    }
                    catch (IllegalAccessException ignored) { }
                }

                // If the field is absent or inaccessible, the matrix is not applied, but the view
                // is still invalidated.
                if (mDrawMatrix != null) {
                    mDrawMatrix.set(matrix);
                }
            }

            imageView.invalidate();
        }
    }

    @SuppressLint("NewApi")
    @RequiresApi(21)
    public static void animateImageMatrix(@NonNull ImageView imageView, @Nullable Matrix matrix)
    {
        if (sUseAnimateTransform)
        {
            try
            {
                imageView.animateTransform(matrix);
            }
            catch (NoSuchMethodError ignored)
            {
                // A missing method turns this path off for every later call in the process, making
                // them no-ops.
                sUseAnimateTransform = false;
            }
        }
    }

}
