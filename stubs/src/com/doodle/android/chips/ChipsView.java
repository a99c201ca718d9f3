package com.doodle.android.chips;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.doodle.android.chips.model.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the material-chips library (not served by any registry): a wrapping row of chips
 * followed by an EditText to type in. Tapping a chip selects it, tapping it again removes it;
 * Delete in an empty field removes the last chip. The listener hears every add, removal and
 * text change.
 */
public class ChipsView extends ViewGroup {

    private final List<Chip> chips = new ArrayList<>();
    private final EditText editText;
    private final int gap;
    private ChipsListener chipsListener;
    private ChipValidator chipValidator;
    private ChipsValidator textValidator;

    public ChipsView(Context context) {
        this(context, null);
    }

    public ChipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = dp(4);
        editText = new EditText(context);
        editText.setBackground(null);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setMinWidth(dp(80));
        addView(editText);

        editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {
                if (chipsListener != null) chipsListener.onTextChanged(s);
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                onTextEntered(editText.getText().toString().trim());
                return true;
            }
            return false;
        });
        editText.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                    && editText.length() == 0 && !chips.isEmpty()) {
                removeChip(chips.get(chips.size() - 1));
                return true;
            }
            return false;
        });
        // A click anywhere on the view puts the cursor in the text field.
        setOnClickListener(v -> {
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    public EditText getEditText() {
        return editText;
    }

    public List<Chip> getChips() {
        return Collections.unmodifiableList(new ArrayList<>(chips));
    }

    public void setChipsListener(ChipsListener listener) {
        this.chipsListener = listener;
    }

    /** Judges each added contact; invalid chips are still shown, marked in red. */
    public void setChipsValidator(ChipValidator validator) {
        this.chipValidator = validator;
        for (Chip chip : chips) styleChip(chip);
    }

    /** Judges text typed and confirmed with Done: accepted text becomes a chip of its own. */
    public void setChipsValidator(ChipsValidator validator) {
        this.textValidator = validator;
    }

    public void addChip(String displayName, Uri avatarUri, Contact contact) {
        addChip(new Chip(displayName, avatarUri, contact));
    }

    public void addChip(Chip chip) {
        TextView view = new TextView(getContext());
        view.setText(chip.label);
        view.setSingleLine(true);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setPadding(dp(10), dp(4), dp(10), dp(4));
        view.setOnClickListener(v -> {
            if (chip.selected) {
                removeChip(chip);
            } else {
                for (Chip other : chips) {
                    other.selected = false;
                    styleChip(other);
                }
                chip.selected = true;
                styleChip(chip);
            }
        });
        chip.view = view;
        chips.add(chip);
        styleChip(chip);
        addView(view, getChildCount() - 1);
        editText.setText("");
        if (chipsListener != null) chipsListener.onChipAdded(chip);
    }

    public void removeChip(Chip chip) {
        if (!chips.remove(chip)) return;
        removeView(chip.view);
        chip.view = null;
        if (chipsListener != null) chipsListener.onChipDeleted(chip);
    }

    private void onTextEntered(String text) {
        if (text.isEmpty()) return;
        if (textValidator != null && textValidator.validate(text)) {
            addChip(text, null, new Contact(null, null, text, text, null));
        } else if (chipsListener != null && chipsListener.onInputNotRecognized(text)) {
            editText.setText("");
        }
    }

    private void styleChip(Chip chip) {
        if (chip.view == null) return;
        boolean valid = chipValidator == null || chip.contact == null || chipValidator.isValid(chip.contact);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(16));
        background.setColor(!valid ? 0xFFE53935 : chip.selected ? 0xFF455A64 : 0xFF78909C);
        chip.view.setBackground(background);
        chip.view.setText(chip.selected ? chip.label + "  \u2715" : chip.label);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // Flow layout: children left to right, wrapping; the text field takes the rest of its line.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE / 2 : MeasureSpec.getSize(widthMeasureSpec);
        int inner = width - getPaddingLeft() - getPaddingRight();
        int x = 0, lineHeight = 0, height = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean last = child == editText;
            child.measure(MeasureSpec.makeMeasureSpec(inner, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > inner) {
                height += lineHeight + gap;
                x = 0;
                lineHeight = 0;
            }
            if (last) {
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(inner - x, w), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                w = child.getMeasuredWidth();
            }
            x += w + gap;
            widest = Math.max(widest, x - gap);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        int measuredWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? width : Math.min(width, widest + getPaddingLeft() + getPaddingRight());
        setMeasuredDimension(measuredWidth, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int inner = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > inner) {
                y += lineHeight + gap;
                x = 0;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + h);
            x += w + gap;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    /** One entry in the view: its label, optional avatar and the contact it carries. */
    public static class Chip {
        private final String label;
        private final Contact contact;
        private TextView view;
        private boolean selected;

        /** The avatar is not drawn: chips show their label only. */
        public Chip(String label, Uri avatarUri, Contact contact) {
            this.label = label;
            this.contact = contact;
        }

        /** A chip for any item: a Contact is kept as is, anything else is shown by its text. */
        public Chip(Object item, Uri avatarUri) {
            this(String.valueOf(item), avatarUri, item instanceof Contact ? (Contact) item : null);
        }

        public Contact getContact() {
            return contact;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * The app implements this under two spellings (onChipDeleted / onChipRemoved,
     * onTextChanged(CharSequence) / onTextChanged(String)); the view calls onChipDeleted and
     * onTextChanged(CharSequence), which by default pass on to the other spelling.
     */
    public interface ChipsListener {
        void onChipAdded(Chip chip);

        default void onChipDeleted(Chip chip) {
            onChipRemoved(chip);
        }

        default void onChipRemoved(Chip chip) {
        }

        default void onTextChanged(CharSequence text) {
            onTextChanged(text.toString());
        }

        default void onTextChanged(String text) {
        }

        /** Typed text that no validator accepted; true clears the field. */
        default boolean onInputNotRecognized(String text) {
            return false;
        }
    }

    /** Decides whether a chip's contact is valid. */
    public abstract static class ChipValidator {
        public abstract boolean isValid(Contact contact);
    }

    /** Decides whether typed text may become a chip. */
    public interface ChipsValidator {
        boolean validate(String text);
    }
}
