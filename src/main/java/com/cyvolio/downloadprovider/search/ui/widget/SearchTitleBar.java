package com.cyvolio.downloadprovider.search.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;

/**
 * The search page's bar: back, the text box (with a clear button) and the search button, which
 * is on only when there is something to search.
 */
public class SearchTitleBar extends FrameLayout {
    public interface SearchListener {
        void onSearch(String text);

        void onBack();
    }

    public EditText editText;
    private View clearButton;
    private TextView searchButton;
    private SearchListener listener;

    public SearchTitleBar(Context context) {
        this(context, null);
    }

    public SearchTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_search_title_bar, this, true);
        editText = (EditText) findViewById(R.id.et_search_input);
        clearButton = findViewById(R.id.iv_search_clear);
        searchButton = (TextView) findViewById(R.id.tv_search_go);
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
        searchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fireSearch();
            }
        });
        findViewById(R.id.iv_search_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBack();
                }
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    fireSearch();
                    return true;
                }
                return false;
            }
        });
        setSearchEnabled(false);
    }

    void fireSearch() {
        if (listener != null && searchButton.isEnabled()) {
            String text = getEditTextContent();
            listener.onSearch(text.isEmpty() ? editText.getHint() == null ? "" : editText.getHint().toString() : text);
        }
    }

    public void setSearchListener(SearchListener listener) {
        this.listener = listener;
    }

    public String getEditTextContent() {
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    public void setEditText(String text) {
        editText.setText(text);
        if (text != null) {
            editText.setSelection(text.length());
        }
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setSearchEnabled(boolean enabled) {
        searchButton.setEnabled(enabled);
        clearButton.setVisibility(getEditTextContent().isEmpty() ? GONE : VISIBLE);
    }
}
