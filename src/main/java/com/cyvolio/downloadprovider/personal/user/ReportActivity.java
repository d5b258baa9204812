package com.cyvolio.downloadprovider.personal.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvolio.common.commonview.dialog.UnifiedLoadingDialog;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Report form for a user (type -2), a comment (type -1) or a resource (any other type: 1 video,
 * 5 website, 8 review, 10 album, 12 long video...). The user picks a reason, or "other" with a
 * text, and submits; the form closes once the server answers "ok".
 */
public class ReportActivity extends AppCompatActivity {
    public static final String EXTRA_REPORT_INFO = "report_info";
    public static final String REPORT_URL = "https://api-service.example/report/v1/submit";
    public static final int TYPE_USER = -2;
    public static final int TYPE_COMMENT = -1;

    /**
     * What is reported: its type, its id, the related resource id, an extra id and the source.
     */
    public static final class ReportInfo implements Parcelable {
        public static final Creator<ReportInfo> CREATOR = new ReportInfoCreator();
        public int type;
        public String id;
        public String resId;
        public String extraId;
        public String from;

        public ReportInfo(int type, String id, String resId, String extraId, String from) {
            this.type = type;
            this.id = id;
            this.resId = resId;
            this.extraId = extraId;
            this.from = from;
        }

        ReportInfo(Parcel in) {
            this.type = in.readInt();
            this.id = in.readString();
            this.resId = in.readString();
            this.extraId = in.readString();
            this.from = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.type);
            dest.writeString(this.id);
            dest.writeString(this.resId);
            dest.writeString(this.extraId);
            dest.writeString(this.from);
        }
    }

    ReportInfo reportInfo;
    RadioGroup reasonGroup;
    EditText otherReasonInput;
    View defaultFocusView;
    TextView submitButton;
    String reasonText;
    int reasonCode = -1;
    UnifiedLoadingDialog loadingDialog;

    public static void start(Context context, int type, Object id, Object resId, Object from) {
        start(context, new ReportInfo(type, str(id), str(resId), null, str(from)));
    }

    public static void start(Context context, int type, Object id, Object resId, Object extraId, String from) {
        start(context, new ReportInfo(type, str(id), str(resId), str(extraId), from));
    }

    public static void startForComment(Context context, int resourceType, Object commentId, Object resId, Object extraId, String from) {
        ReportInfo info = new ReportInfo(TYPE_COMMENT, str(commentId), str(resId), str(extraId), from);
        info.extraId = str(extraId) + "|" + resourceType;
        start(context, info);
    }

    private static void start(Context context, ReportInfo info) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra(EXTRA_REPORT_INFO, info);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static String str(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        this.reportInfo = getIntent().getParcelableExtra(EXTRA_REPORT_INFO);
        if (this.reportInfo == null) {
            finish();
            return;
        }
        findViewById(R.id.report_back).setOnClickListener(new ReportBackClickListener(this));
        this.reasonGroup = (RadioGroup) findViewById(R.id.report_reason_group);
        this.otherReasonInput = (EditText) findViewById(R.id.report_other_input);
        this.defaultFocusView = findViewById(R.id.report_default_focus);
        this.submitButton = (TextView) findViewById(R.id.report_submit);
        this.reasonGroup.setOnCheckedChangeListener(new ReportCheckChangeListener(this));
        this.otherReasonInput.setOnFocusChangeListener(new ReportOtherFocusListener(this));
        this.otherReasonInput.addTextChangedListener(new ReportTextWatcher(this));
        findViewById(R.id.rbtn_other).setOnClickListener(new ReportOtherRadioClickListener(this));
        findViewById(R.id.report_copyright).setOnClickListener(new ReportCopyrightClickListener(this));
        this.submitButton.setOnClickListener(new ReportSubmitClickListener(this));
        updateSubmitState();
    }

    /**
     * Submit is enabled once a reason is picked; "other" also needs some text.
     */
    final void updateSubmitState() {
        boolean enabled = this.reasonCode >= 0;
        if (enabled && this.reasonGroup.getCheckedRadioButtonId() == R.id.rbtn_other) {
            enabled = !TextUtils.isEmpty(this.otherReasonInput.getText().toString().trim());
        }
        this.submitButton.setEnabled(enabled);
    }

    final String reasonDescription() {
        if (this.reasonGroup.getCheckedRadioButtonId() == R.id.rbtn_other) {
            return this.otherReasonInput.getText().toString().trim();
        }
        return this.reasonText;
    }

    private JSONObject baseParams(String target) throws JSONException {
        JSONObject params = new JSONObject();
        params.put("target", target);
        params.put("type", this.reportInfo.type);
        params.put("id", this.reportInfo.id);
        params.put("res_id", this.reportInfo.resId);
        params.put("extra_id", this.reportInfo.extraId == null ? "" : this.reportInfo.extraId);
        params.put("from", this.reportInfo.from);
        params.put("reason_code", this.reasonCode);
        params.put("reason", reasonDescription());
        params.put("reporter", LoginHelper.getUserId());
        return params;
    }

    private void post(String target) {
        JSONObject params;
        try {
            params = baseParams(target);
        } catch (JSONException e) {
            onReportFailed(this.loadingDialog);
            return;
        }
        JsonPostRequest request;
        if (TYPE_USER == this.reportInfo.type) {
            request = new JsonPostRequest(1, REPORT_URL, params, new ReportResultListener(this, this.loadingDialog),
                    new ReportVolleyErrorHandler(this, this.loadingDialog));
        } else {
            request = new JsonPostRequest(1, REPORT_URL, params, new ReportVolleyResponseListener(this, this.loadingDialog),
                    new ReportVolleyErrorListener(this, this.loadingDialog));
        }
        request.setShouldCache(false);
        NetRequestManager.getRequestQueue().add(request);
    }

    final void submitUserReport() {
        post("user");
    }

    final void submitCommentReport() {
        post("comment");
    }

    final void submitResourceReport(int type) {
        post("resource");
    }

    final void showWaittingDialog() {
        if (this.loadingDialog == null) {
            this.loadingDialog = new UnifiedLoadingDialog(this);
            this.loadingDialog.setTip(getString(R.string.report_submitting));
        }
        this.loadingDialog.show();
    }

    final void onReportSuccess(UnifiedLoadingDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        XLToast.showToast(getString(R.string.report_success));
        finish();
    }

    static void onReportFailed(UnifiedLoadingDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        XLToast.showToast("举报失败，请重试");
    }
}
