/*
 * Sets a view's bounds through setLeftTopRightBottom, and records in a shared static flag when
 * that method is missing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(22)
public class ViewLayoutApi22 extends ViewLayoutBase {

    public static boolean canUseLeftTopRightBottom = true;

    @SuppressLint("NewApi")
    @Override
    public void applyLayout(@NonNull View view, int left, int top, int right, int bottom) {
        if(canUseLeftTopRightBottom) {
            try {
                view.setLeftTopRightBottom(left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                // Once cleared, the flag stays false for every instance, and later calls leave the
                // view's bounds unchanged.
                canUseLeftTopRightBottom = false;
            }
        }
    }
}
