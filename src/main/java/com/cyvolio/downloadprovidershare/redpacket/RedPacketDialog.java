package com.cyvolio.downloadprovidershare.redpacket;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cyvolio.downloadprovidershare.R;
import com.cyvolio.downloadprovidershare.info.RedPacketShareInfo;

/**
 * Shows the red packet that comes with a video share; "share" draws the red packet card as the
 * image to share, closing it gives up the share.
 */
public class RedPacketDialog extends Dialog {
    public interface ImageCallback {
        void onImageResult(boolean ok, Bitmap image);
    }

    static final int CARD_WIDTH = 600;
    static final int CARD_HEIGHT = 800;

    final RedPacketShareInfo shareInfo;
    final ImageCallback callback;
    private boolean answered;

    public RedPacketDialog(Context context, RedPacketShareInfo shareInfo, ImageCallback callback) {
        super(context);
        this.shareInfo = shareInfo;
        this.callback = callback;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_red_packet);
        ((TextView) findViewById(R.id.tv_red_packet_text)).setText(shareInfo.getRedPacketText());
        findViewById(R.id.btn_red_packet_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(true, drawCard());
            }
        });
        findViewById(R.id.iv_red_packet_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(false, null);
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                answer(false, null);
            }
        });
    }

    void answer(boolean ok, Bitmap image) {
        if (answered) {
            return;
        }
        answered = true;
        dismiss();
        callback.onImageResult(ok, image);
    }

    /** A red card with the red packet text and the video title. */
    Bitmap drawCard() {
        Bitmap bitmap = Bitmap.createBitmap(CARD_WIDTH, CARD_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0xE8, 0x3B, 0x2E));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(0xFF, 0xE0, 0x8A));
        paint.setTextSize(40);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(shareInfo.getRedPacketText(), CARD_WIDTH / 2f, CARD_HEIGHT / 3f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(30);
        String title = shareInfo.getTitle() == null ? "" : shareInfo.getTitle();
        canvas.drawText(title, CARD_WIDTH / 2f, CARD_HEIGHT / 2f, paint);
        return bitmap;
    }
}
