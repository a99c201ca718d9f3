package com.onegravity.rteditor;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import com.onegravity.rteditor.api.format.RTFormat;

/**
 * Stand-in for the android-rteditor library (not served by any registry): an EditText whose text
 * goes in and out as HTML (Html.fromHtml / Html.toHtml) while rich-text editing is on.
 */
public class RTEditText extends EditText {

    private boolean richTextEditing;
    RTManager manager;

    public RTEditText(Context context) {
        super(context);
    }

    public RTEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns rich text on or off and sets the content: HTML when rich, plain text otherwise. */
    @SuppressWarnings("deprecation")
    public void setRichTextEditing(boolean useRichTextEditing, String content) {
        richTextEditing = useRichTextEditing;
        if (content == null) content = "";
        if (useRichTextEditing) {
            setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(content));
        } else {
            setText(content);
        }
    }

    public boolean usesRichTextEditing() {
        return richTextEditing;
    }

    /** The content in the given format; plain-text editing gives HTML-escaped text. */
    @SuppressWarnings("deprecation")
    public String getText(RTFormat format) {
        Spanned text = getText();
        if (!richTextEditing) return Html.escapeHtml(text.toString());
        return text.length() == 0 ? "" : Html.toHtml(text).trim();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused && manager != null) manager.onEditorFocused(this);
    }
}
