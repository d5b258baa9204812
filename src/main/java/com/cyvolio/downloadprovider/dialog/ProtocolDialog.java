/*
 * Privacy consent dialog that the user can leave only through its two buttons: back is ignored,
 * outside touches do not cancel it, confirm calls onConfirmListener and reject ends the process.
 * onCreate sizes the window, wires up the buttons and turns the colored policy title in a built-in
 * HTML text into a PrivacyPolicySpan link. The nested LinkTouchMovementMethod lets that link
 * respond to taps while the rest of the text still scrolls.
 */
package com.cyvolio.downloadprovider.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.common.androidutil.ScreenUtil;
import com.cyvolio.common.dialog.XLBaseDialog;
import com.cyvolio.downloadprovider.lite.R;

public final class ProtocolDialog extends XLBaseDialog {
    public DialogInterface.OnClickListener onConfirmListener;
    
    public ProtocolDialog(Context context) {
        super(context, R.style.XLProtocolDialogStyle);
        this.setCanceledOnTouchOutside(false);
    }
    
    /**
     * Left empty so the back key cannot dismiss the dialog.
     */
    @Override
    public final void onBackPressed() {
    }
    
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.xl_protocol_alert_dialog);
        View protocolConfirm = this.findViewById(R.id.protocol_confirm);
        // The window is fixed at 320 by 450 dp and the confirm button at 40 dp tall. ScreenUtil is
        // set up with this context before these conversions run.
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        ScreenUtil.initScreenMetrics(getContext());
        layoutParams.width = DensityUtil.dp2px(320f);// 320dp
        layoutParams.height = DensityUtil.dp2px(450f);// 450dp
        protocolConfirm.getLayoutParams().height = DensityUtil.dp2px((float)40);
        protocolConfirm.setLayoutParams(protocolConfirm.getLayoutParams());
        this.getWindow().setAttributes(layoutParams);
        this.findViewById(R.id.protocol_confirm).setOnClickListener(new ProtocolConfirmListener(this));
        this.findViewById(R.id.protocol_reject).setOnClickListener(new ProtocolRejectListener(this));
        final String str = "<p>我们依据最新的监管要求更新了星帆产品《隐私权政策》，请充分阅读并理解：</p>\n"
                + "<p>1、 为向您提供下载、加速、视频播放及直播服务，我们会收集、使用必要的信息；</p>\n"
                + "<p>2、 我们会采用法律法规要求的数据安全保护措施；</p>\n<p>3、 未经您的同意我们不会与第三方获取，共享或提供您的信息；</p>" +
                "\n<p>4、 您可以查询、更正、删除您的个人信息，注销您的账号；</p>\n"
                + "<p>5、 您有权拒绝本协议，但由于未获取必要的授权与信息，"
                + "我们将无法为您提供完整服务。</p>\n阅读完整<font color='#3f85ff'>《隐私权政策》</font>获取更详细内容。";
        // Html.fromHtml turns the font tag around the policy title into a ForegroundColorSpan,
        // which the block below looks for.
        SpannableStringBuilder ssb = new SpannableStringBuilder(Html.fromHtml(str));
        // Turn the colored policy title into a clickable link.
        ForegroundColorSpan[] colorSps = ssb.getSpans(0, ssb.length(), ForegroundColorSpan.class);
        // Only the first color span is used. The link keeps that span's range and flags, and the
        // color span is removed because PrivacyPolicySpan paints the same color. An empty or
        // detached span is left alone.
        if(colorSps.length > 0) {
            ForegroundColorSpan colorSp = colorSps[0];
            int start = ssb.getSpanStart(colorSp);
            int end = ssb.getSpanEnd(colorSp);
            int intervalFlag = ssb.getSpanFlags(colorSp);
            if(start < end && start != -1) {
                ssb.setSpan(new PrivacyPolicySpan(this), start, end, intervalFlag);
                ssb.removeSpan(colorSp);
            }
        }

        TextView protocolContent = this.findViewById(R.id.protocol_content);
        // Not focusable, and given the custom movement method, which is what lets taps reach the
        // span.
        protocolContent.setFocusable(false);
        protocolContent.setMovementMethod(LinkTouchMovementMethod.getInstance());
        protocolContent.setText(ssb);
    }

    // Dispatches taps to clickable spans and otherwise falls back to plain touch scrolling.
    public static final class LinkTouchMovementMethod extends LinkMovementMethod {
        static LinkTouchMovementMethod instance;

        public static LinkTouchMovementMethod getInstance() {
            if(LinkTouchMovementMethod.instance == null) {
                LinkTouchMovementMethod.instance = new LinkTouchMovementMethod();
            }

            return LinkTouchMovementMethod.instance;
        }

        @Override
        public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            try {
                int action = event.getAction();
                // Actions other than up (1) and down (0), such as moves, go to Touch so the text
                // can still scroll.
                if(action != 1 && action != 0) {
                    return Touch.onTouchEvent(widget, buffer, event);
                }

                int x = ((int)event.getX());
                int y = ((int)event.getY());
                // Converts the touch to content coordinates, then to a character offset, with y
                // reused to hold that offset. For example, a touch at x 50 with 10 px of left
                // padding and no scroll is looked up 40 px into the line under y.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();
                Layout layout = widget.getLayout();
                y = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                ClickableSpan[] spans = buffer.getSpans(y, y, ClickableSpan.class);
                // A touch that misses every link clears the highlight, is handed to Touch and
                // returns false.
                if(spans.length == 0) {
                    Selection.removeSelection(buffer);
                    Touch.onTouchEvent(widget, buffer, event);
                    return false;
                }

                // Up fires the first span under the finger and clears the highlight; down only
                // selects that span's range as a pressed highlight.
                if(action == 1) {
                    spans[0].onClick(widget);
                    Selection.removeSelection(buffer);
                }
                else {
                    Selection.setSelection(buffer, buffer.getSpanStart(spans[0]), buffer.getSpanEnd(spans[0]));
                }

                return true;
            }
            catch(Throwable ex) {
            }

            // Any throwable above also falls back to Touch.
            return Touch.onTouchEvent(widget, buffer, event);
        }
    }
}
