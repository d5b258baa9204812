package com.cyvolio.downloadprovider.kuainiao;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cyvolio.common.net.HostRedirect;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

/**
 * The broadband speed-up page: the KuaiNiao web page for the entry it was opened from, and a toast
 * when the accelerator grants a trial while the page is shown.
 */
public class KuaiNiaoFragment extends Fragment {
    public static final String ARG_FROM = "from";
    static final String PAGE_URL = "https://kuainiao.example/h5/speedup";
    /** The words put before the trial message in the toast. */
    static String trialText = "快鸟加速试用：";
    WebView webView;
    private final KuaiNiaoStateListener trialToastListener = new KuaiNiaoTrialToastListener(this);

    public static KuaiNiaoFragment newInstance(String from) {
        KuaiNiaoFragment fragment = new KuaiNiaoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FROM, from);
        fragment.setArguments(args);
        return fragment;
    }

    /** The page of the entry: the speed-up page with its "from". */
    public static String pageUrl(String from) {
        return PAGE_URL + "?from=" + (from == null ? "" : from);
    }

    static void showTrialToast(KuaiNiaoFragment fragment, String message) {
        if (fragment.isAdded()) {
            XLToast.showToast(trialText + message);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.setWebViewClient(new KuaiNiaoWebViewClient(this));
        String from = getArguments() != null ? getArguments().getString(ARG_FROM) : null;
        webView.loadUrl(HostRedirect.apply(pageUrl(from)));
        return webView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KuaiNiaoManager.getInstance().listeners.add(trialToastListener);
        LoginHelper.getInstance().addFinishListener(new KuaiNiaoFragmentLoginListener(this));
        LoginHelper.getInstance().addBooleanResultListener(new KuaiNiaoFragmentPayListener(this));
    }

    @Override
    public void onDestroy() {
        KuaiNiaoManager.getInstance().listeners.remove(trialToastListener);
        super.onDestroy();
    }
}
