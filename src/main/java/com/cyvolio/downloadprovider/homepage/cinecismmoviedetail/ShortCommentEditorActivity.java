/*
 * Hosts the short comment editor view for one movie and hands its want value back to the activity
 * that opened it. start packs the video info into the intent and launches the editor for a result.
 * onCreate reads the info back into a ShortCommentView and wires both its close and clear actions
 * to finish. finish adds the current want value as the result before closing, so every exit
 * through it reports back.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismVideoInfo;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.ui.ShortCommentView;
import com.cyvolio.downloadprovider.lite.R;

public class ShortCommentEditorActivity extends BaseActivity {
    ShortCommentView editorView;

    public static void start(Context context, CinecismVideoInfo videoInfo) {
        //打开评论编辑界面
        Intent intent=new Intent(context, ShortCommentEditorActivity.class);
        intent.putExtra("cinecism_video_info", videoInfo);
        // Only an Activity can start another for a result, so any other context is ignored and
        // nothing opens.
        if (context instanceof Activity ) {
            ((Activity) context).startActivityForResult(intent,1);
        }
    }

    @Override
    public void finish() {
        //关闭时把结果回传给调用方
        if (editorView!=null&&editorView.videoInfo!=null) {
            Intent intent = new Intent();
            intent.putExtra("wantValue", editorView.videoInfo.wantValue);
            // Result code 1 carries the want value under the key "wantValue".
            setResult(1, intent);
        }
        super.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_cinecism_short_comment_editor_layout);
        View commentEditorView = findViewById(R.id.short_comment_layout);
        editorView = new ShortCommentView(commentEditorView);
        Intent intent = getIntent();
        CinecismVideoInfo videoInfo;
        // The listeners and commentText are set only when an intent is present.
        if (intent != null) {
            videoInfo = intent.getParcelableExtra("cinecism_video_info");
            editorView.setVideoInfo(videoInfo);
            //给发表的控件设置监听
            editorView.closeListener = new ShortCommentEditorFinishListener(this);
            editorView.clearListener = new ShortCommentEditorCancelListener(this);
            editorView.commentText = "film_detailpage_comment_page";
        }

    }
}
