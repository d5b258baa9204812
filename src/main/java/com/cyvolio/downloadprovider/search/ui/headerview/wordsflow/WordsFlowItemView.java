/*
 * Base chip view. Its constructor inflates the subclass's layout into the view, stores the data
 * and then calls bindViews, which subclasses extend to fill in their views.
 */
package com.cyvolio.downloadprovider.search.ui.headerview.wordsflow;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;

public abstract class WordsFlowItemView<T extends WordsFlowItem> extends ConstraintLayout {
    protected T data;
    protected TextView textView;

    public WordsFlowItemView(@NonNull Context context, T data) {
        super(context);
        // getResId runs inside the superclass constructor, before subclass fields are initialised,
        // so it must not rely on instance state.
        LayoutInflater.from(context).inflate(getResId(), this, true);
        // Data is assigned before bindViews so overrides can read it.
        this.data = data;
        bindViews();
    }

    @CallSuper
    protected void bindViews(){
        textView = (TextView)findViewById(R.id.text_view);
        // The text view is optional; a layout without text_view shows no word.
        if (textView != null) textView.setText(data.word);
    }

    public T getData() {
        return data;
    }

    /**
     * 获取布局id
     */
    protected abstract int getResId();

    @CallSuper
    public void setOnClickWordsFlowItemListener(@NonNull BaseWordsFlowLayout.ItemClickListener listener) {
        // Each call replaces the view's previous click listener.
        setOnClickListener(new WordsFlowItemClickListener(this, listener));
    }
}
