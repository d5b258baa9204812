package com.cyvolio.downloadprovider.personal.message.chat.chatkit.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.widget.TextView;

import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.ChatHyperLinkHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Marks the download links (magnet, ed2k, thunder, ftp; each whole) and web addresses in a message text as
 * clickable links that go to a LinkClickListener.
 */
public final class ChatLinkify {
    private static final Pattern LINK = Pattern.compile("(?i:magnet:\\?|ed2k://|thunder://|ftp://)\\S+|" + Patterns.WEB_URL.pattern());

    private ChatLinkify() {
    }

    public static void attach(TextView view, ChatHyperLinkHelper.LinkClickListener listener) {
        CharSequence text = view.getText();
        if (text == null || text.length() == 0) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = LINK.matcher(text);
        boolean found = false;
        while (matcher.find()) {
            found = true;
            spannable.setSpan(new ChatHyperLinkHelper.ClickableLinkSpan(view.getContext(), matcher.group(), listener),
                    matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ChatHyperLinkHelper.NoUnderlineSpan(),
                    matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (found) {
            view.setText(spannable);
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
