package unnamed;

import com.brideza.enterprise.tutorial.TutTemplateSelector;

/**
 * The tutorial selector's template/color switch; TemplateTypeChangeListener does the switching.
 */
public class TemplateSelectorCheckListener extends TemplateTypeChangeListener {
    public TemplateSelectorCheckListener(TutTemplateSelector activity) {
        super(activity);
    }
}
