package com.altetec.polagram.text;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

public class MaxLinesFilter implements InputFilter {
    private final EditText view;
    private final int maxLines;

    public MaxLinesFilter(EditText view, int maxLines) {
        super();
        this.view = view;
        this.maxLines = maxLines;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Judged on the line count before this edit applies and on whether the edit adds a line break.
        // Returning "" drops the typed text and null keeps it, so deletions still go through.
        int delta = maxLines - view.getLineCount();
        if (delta < 0 || (delta == 0 && source.subSequence(start, end).toString().indexOf('\n') >= 0)) {
            return "";
        } else {
            return null;
        }
    }

    public int getMaxLines() {
        return maxLines;
    }
}
