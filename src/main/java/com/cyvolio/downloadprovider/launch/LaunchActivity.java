package com.cyvolio.downloadprovider.launch;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.app.initialization_new.impl.application.UIThread.InitializerApplication;
import com.cyvolio.downloadprovider.app.initialization_new.impl.application.worker.AfterAdShowInitializer;
import com.cyvolio.downloadprovider.dialog.ProtocolDialog;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.frame.MainTabSpec;
import com.cyvolio.downloadprovider.homepage.album.AlbumDetailActivity;
import com.cyvolio.downloadprovider.homepage.cinecism.CinecismDetailActivity;
import com.cyvolio.downloadprovider.homepage.cinecism.data.CinecismInfo;
import com.cyvolio.downloadprovider.launch.dispatch.DispatchManager;
import com.cyvolio.downloadprovider.launch.dispatch.LaunchDispatcher;
import com.cyvolio.downloadprovider.launch.dispatch.MultiUrlDispatchHandler;
import com.cyvolio.downloadprovider.launch.guide.GuidePresenter;
import com.cyvolio.downloadprovider.launch.guide.condition.GuideChecker;
import com.cyvolio.downloadprovider.launch.guide.condition.LaunchFirstRunCondition;
import com.cyvolio.downloadprovider.launch.permission.FirstLaunchReporter;
import com.cyvolio.downloadprovider.launch.permission.PermissionRequester;
import com.cyvolio.downloadprovider.launch.permission.PermissionTranslucentActivity;
import com.cyvolio.downloadprovider.launch.report.LaunchStatReporter;
import com.cyvolio.downloadprovider.lite.R;

/**
 * The launcher screen. In order: the privacy consent (nothing that needs it runs before), the
 * storage permission, the first-run guide, then the target of the start: a deep link, a push
 * notification (extra dispatch_from_key), or the main tab. The work that waits for the splash
 * (AfterAdShowInitializer) starts when the screen is left.
 */
public class LaunchActivity extends BaseActivity {
    public static final int DISPATCH_FROM_PUSH_CINECISM = 1121;
    public static final int DISPATCH_FROM_PUSH_ALBUM = 1122;

    ProtocolDialog protocolDialog;
    private boolean leaving = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        if (PrivacyPolicyHelper.hasAgreed()) {
            onPrivacyAgreed();
        } else {
            showProtocolDialog();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    private void showProtocolDialog() {
        protocolDialog = new ProtocolDialog(this);
        // Rejecting ends the process (ProtocolRejectListener); confirming stores the consent and
        // starts what waited for it.
        protocolDialog.onConfirmListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                protocolDialog = null;
                PrivacyPolicyHelper.setAgreed(true);
                InitializerApplication.initAfterAgreePrivacy(getPackageName());
                FirstLaunchReporter.reportOnce();
                onPrivacyAgreed();
            }
        };
        protocolDialog.show();
    }

    final void onPrivacyAgreed() {
        PermissionRequester.create(this).request(new PermissionTranslucentActivity.PermissionGrantedCallback() {
            @Override
            public void onGranted() {
                onPermissionResolved();
            }
        }, new PermissionTranslucentActivity.PermissionDeniedCallback() {
            @Override
            public void onDenied() {
                // The app still runs without storage; downloads ask again when they need it.
                onPermissionResolved();
            }
        });
    }

    final void onPermissionResolved() {
        if (isFinishing() || leaving) {
            return;
        }
        if (!hasLaunchTarget(getIntent()) && GuideChecker.canShowGuide() && new LaunchFirstRunCondition().isSatisfied()) {
            new GuidePresenter(this, new GuidePresenter.GuideFinishListener() {
                @Override
                public void onGuideFinished() {
                    leave();
                }
            }).show();
            return;
        }
        leave();
    }

    /**
     * True when the start has a target other than the main tab (a link or a push).
     */
    private static boolean hasLaunchTarget(Intent intent) {
        return intent != null && (intent.getData() != null || intent.getIntExtra("dispatch_from_key", 0) != 0);
    }

    /**
     * Goes to the target of this start and closes the launcher.
     */
    final void leave() {
        if (leaving) {
            return;
        }
        leaving = true;
        Intent intent = getIntent();
        AfterAdShowInitializer.getInstance().finishLoad();
        DispatchManager dispatchManager = new DispatchManager();
        dispatchManager.addHandler(new LaunchDispatcher());
        dispatchManager.addHandler(new MultiUrlDispatchHandler());
        if (!dispatchManager.dispatch(this, intent) && !dispatchPush(this, intent)) {
            LaunchStatReporter.reportLaunch();
            MainTabActivity.start(this, MainTabSpec.Tab.THUNDER.getTag(), null);
        }
        finish();
    }

    /**
     * A click on a push notification: 1121 opens a film review, 1122 an album. Returns false
     * for any other start.
     */
    static boolean dispatchPush(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }
        int dispatchFrom = intent.getIntExtra("dispatch_from_key", 0);
        String from = intent.getStringExtra("from");
        if (TextUtils.isEmpty(from)) {
            from = "push";
        }
        if (dispatchFrom == DISPATCH_FROM_PUSH_CINECISM) {
            Parcelable extra = intent.getParcelableExtra("cinecism_info");
            if (!(extra instanceof CinecismInfo) || TextUtils.isEmpty(((CinecismInfo) extra).id)) {
                return false;
            }
            LaunchStatReporter.reportLaunch(from, "cinecism");
            CinecismDetailActivity.start(context, from, (CinecismInfo) extra, null, false);
            return true;
        } else if (dispatchFrom == DISPATCH_FROM_PUSH_ALBUM) {
            String albumId = intent.getStringExtra("album_id");
            if (TextUtils.isEmpty(albumId)) {
                return false;
            }
            LaunchStatReporter.reportLaunch(from, "album");
            Intent albumIntent = new Intent(context, AlbumDetailActivity.class);
            albumIntent.putExtra("from", from);
            albumIntent.putExtra("album_id", albumId);
            context.startActivity(albumIntent);
            return true;
        }
        return false;
    }

    /**
     * Back is ignored while the consent dialog is up (the dialog has only its two buttons).
     */
    @Override
    public void onBackPressed() {
        if (protocolDialog != null && protocolDialog.isShowing()) {
            return;
        }
        super.onBackPressed();
    }
}
