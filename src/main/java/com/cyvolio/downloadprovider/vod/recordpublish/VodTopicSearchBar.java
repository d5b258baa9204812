package com.cyvolio.downloadprovider.vod.recordpublish;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Search box of the topic picker: the input and a clear button, with a border that shows focus.
 */
public class VodTopicSearchBar extends LinearLayout {
    public final EditText editText;
    final TextView clearButton;
    View.OnFocusChangeListener onFocusChangeListener;
    private final GradientDrawable background = new GradientDrawable();

    public VodTopicSearchBar(Context context) {
        this(context, null);
    }

    public VodTopicSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        background.setCornerRadius(16 * density);
        background.setColor(Color.rgb(0xF2, 0xF2, 0xF2));
        setBackground(background);
        int pad = (int) (10 * density);
        setPadding(pad, 0, pad, 0);
        editText = new EditText(context);
        editText.setBackground(null);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setTextSize(14);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        clearButton = new TextView(context);
        clearButton.setText("×");
        clearButton.setTextSize(18);
        clearButton.setPadding(pad, 0, 0, 0);
        clearButton.setOnClickListener(new ClearButtonClickListener(this));
        addView(clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        editText.setOnFocusChangeListener(new SearchBarFocusListener(this));
        setFocusState(false);
    }

    public void setOnSearchFocusChangeListener(View.OnFocusChangeListener listener) {
        onFocusChangeListener = listener;
    }

    void setFocusState(boolean focused) {
        float density = getResources().getDisplayMetrics().density;
        background.setStroke((int) density, focused ? Color.rgb(0x1E, 0x88, 0xE5) : Color.TRANSPARENT);
        clearButton.setVisibility(focused ? View.VISIBLE : View.GONE);
    }
}
