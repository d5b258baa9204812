package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.display;

import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;

import java.text.NumberFormat;

public final class UnreadCountViewHelper {

    public static void setUnreadCount(final TextView view, final int unreadCount) {
        String unreadCountText;

        if (unreadCount <= 0) {
            unreadCountText = "";
        } else if (unreadCount < 1000) {
            unreadCountText = String.valueOf(unreadCount);

        } else if (unreadCount < 10000) {
            // [1000,1w)
            final NumberFormat format = NumberFormat.getInstance();

            format.setMaximumFractionDigits(1);
            double count = unreadCount;
            unreadCountText = format.format(count / 1000.0) + "k";

        } else {
            unreadCountText = "1w+";
        }

        if (unreadCountText.length() == 1) {
            view.setBackgroundResource(R.drawable.message_center_unread_count_bg);
        } else {
            view.setBackgroundResource(R.drawable.message_center_unread_count_long_bg);
        }
        view.setText(unreadCountText);
        view.setVisibility(unreadCountText.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }
}
