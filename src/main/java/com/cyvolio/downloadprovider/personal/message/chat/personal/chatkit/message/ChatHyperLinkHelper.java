package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.cyvolio.downloadprovider.lite.R;

public final class ChatHyperLinkHelper {

    public interface LinkClickListener {

        void onLinkClick(String url, int fromShare);
    }

    public static class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    public final static class ClickableLinkSpan extends ClickableSpan {

        private Context context;

        private String url;

        private LinkClickListener listener;

        public ClickableLinkSpan(Context context,
                                 String url,
                                 LinkClickListener listener) {
            this.context = context;
            this.url = url;
            this.listener = listener;
        }

        @Override
        public final void onClick(View widget) {

            final boolean hasAlreadyLongClicked = widget.getTag(R.id.tag_key_has_already_long_clicked) != null;
            if (hasAlreadyLongClicked) {
                widget.setTag(R.id.tag_key_has_already_long_clicked, null);
                return;
            }

            if (this.listener != null) {
                this.listener.onLinkClick(this.url, 1);
            }
        }

        public static void markLongClicked(View view) {
            view.setTag(R.id.tag_key_has_already_long_clicked, "longClicked");
        }
    }
}
