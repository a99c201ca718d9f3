/*
 * Animation Property that exposes a MaterialRippleLayout's ripple alpha as an Integer, so property
 * animators can read and write it.
 */
package unnamed;

import android.util.Property;

import com.balysv.materialripple.MaterialRippleLayout;

public class RippleAlphaProperty extends Property<MaterialRippleLayout,Integer> {
    public final MaterialRippleLayout layout;
    public RippleAlphaProperty(MaterialRippleLayout layout, Class integerClass, String name) {
        super(integerClass, name);
        this.layout=layout;
    }
    /**
     * Acts on the layout the animator passes in on each call.
     */
    @Override
    public void set(MaterialRippleLayout layout, Integer rippleAlpha) {
        layout.setRippleAlpha(rippleAlpha);
    }

    @Override
    public Integer get(MaterialRippleLayout layout) {
        return layout.getRippleAlpha();
    }
}
