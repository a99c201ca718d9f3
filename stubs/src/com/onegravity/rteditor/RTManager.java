package com.onegravity.rteditor;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;

import com.onegravity.rteditor.api.RTApi;
import com.onegravity.rteditor.api.format.RTFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the android-rteditor library (not served by any registry): ties toolbars to the
 * editors (the formatting goes to the editor that last had focus) and keeps each editor's HTML
 * across a recreation (saved in onSaveInstanceState, restored when the editor is registered again).
 */
public class RTManager {

    enum Effect { BOLD, ITALIC, UNDERLINE }

    private static final String KEY_PREFIX = "rte_html_";

    private final Bundle savedState;
    private final List<RTEditText> editors = new ArrayList<>();
    private final List<RTToolbar> toolbars = new ArrayList<>();
    private RTEditText activeEditor;

    /**
     * The api argument is ignored here, while the library keeps it for its media and link
     * handling.
     */
    public RTManager(RTApi api, Bundle savedInstanceState) {
        this.savedState = savedInstanceState;
    }

    /** The container stays as the layout has it; the toolbar acts on the active editor. */
    public void registerToolbar(ViewGroup toolbarContainer, RTToolbar toolbar) {
        // The library shows and hides the toolbar container as rich-text editors gain and lose
        // focus; this stub never changes its visibility.
        toolbar.manager = this;
        toolbars.add(toolbar);
    }

    public void registerEditor(RTEditText editor, boolean useRichTextEditing) {
        editor.manager = this;
        editors.add(editor);
        if (activeEditor == null) activeEditor = editor;
        String saved = savedState != null && editor.getId() != View.NO_ID
                ? savedState.getString(KEY_PREFIX + editor.getId()) : null;
        if (saved != null) {
            editor.setRichTextEditing(useRichTextEditing, saved);
        } else if (useRichTextEditing != editor.usesRichTextEditing()) {
            editor.setRichTextEditing(useRichTextEditing, editor.getText().toString());
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        for (RTEditText editor : editors) {
            if (editor.getId() != View.NO_ID) outState.putString(KEY_PREFIX + editor.getId(), editor.getText(RTFormat.HTML));
        }
    }

    /** Drops every editor and toolbar; after this the manager is not used again. */
    public void onDestroy(boolean isSaved) {
        for (RTEditText editor : editors) editor.manager = null;
        for (RTToolbar toolbar : toolbars) toolbar.manager = null;
        editors.clear();
        toolbars.clear();
        activeEditor = null;
    }

    void onEditorFocused(RTEditText editor) {
        activeEditor = editor;
    }

    /** Removes the style where the whole selection already has it, otherwise applies it. */
    void toggle(Effect effect) {
        RTEditText editor = activeEditor;
        if (editor == null || !editor.usesRichTextEditing() || !editor.isEnabled()) return;
        int start = Math.min(editor.getSelectionStart(), editor.getSelectionEnd());
        int end = Math.max(editor.getSelectionStart(), editor.getSelectionEnd());
        if (start < 0 || start == end) return;
        Editable text = editor.getText();
        List<CharacterStyle> covering = new ArrayList<>();
        for (CharacterStyle span : text.getSpans(start, end, CharacterStyle.class)) {
            if (matches(span, effect) && text.getSpanStart(span) <= start && text.getSpanEnd(span) >= end) covering.add(span);
        }
        if (covering.isEmpty()) {
            text.setSpan(newSpan(effect), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            return;
        }
        for (CharacterStyle span : covering) {
            int spanStart = text.getSpanStart(span), spanEnd = text.getSpanEnd(span);
            text.removeSpan(span);
            if (spanStart < start) text.setSpan(newSpan(effect), spanStart, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            if (spanEnd > end) text.setSpan(newSpan(effect), end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    private static boolean matches(CharacterStyle span, Effect effect) {
        if (effect == Effect.UNDERLINE) return span instanceof UnderlineSpan;
        int style = effect == Effect.BOLD ? Typeface.BOLD : Typeface.ITALIC;
        return span instanceof StyleSpan && ((StyleSpan) span).getStyle() == style;
    }

    private static CharacterStyle newSpan(Effect effect) {
        switch (effect) {
            case BOLD: return new StyleSpan(Typeface.BOLD);
            case ITALIC: return new StyleSpan(Typeface.ITALIC);
            default: return new UnderlineSpan();
        }
    }
}
