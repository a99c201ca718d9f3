/*
 * Copies the text chosen in a DialogString into the owner's editText.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogString;

public class DialogTextListener implements DialogString.clickListener {

    public final SelectFieldClickListener owner;

    public DialogTextListener(SelectFieldClickListener tec) {
        owner = tec;
    }

    @Override
    public void buttonClicked(String text) {

        owner.editText.setText(text);

    }

}
