/*
 * Gives Android the outline of one Chip. If Chip.a(chip) returns an object, that object writes the
 * outline; otherwise the outline gets alpha 0, so it is fully transparent.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public class ChipOutlineProvider extends ViewOutlineProvider {
  public final Chip chip;

  public ChipOutlineProvider(Chip chip) {
    this.chip = chip;
  }

  @Override
  @TargetApi(21)
  public void getOutline(View view, Outline outline) {
    if (Chip.a(this.chip) != null) {
      Chip.a(this.chip).getOutline(outline);
    } else {
      outline.setAlpha(0.0f);
    }
  }
}
