package com.cyvolio.downloadprovider.shortvideo.videodetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 23: the shared comment box (quick comments, send state, a draft per reply target). */
@RunWith(RobolectricTestRunner.class)
public class CommentDialogTest {

    private static CommentDialog openDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommentDialog dialog = new CommentDialog(activity);
        dialog.show();
        return dialog;
    }

    @Test
    public void quickCommentIsSelectedAndHandedToTheOwner() {
        CommentDialog dialog = openDialog();
        final CommentInput[] picked = new CommentInput[1];
        dialog.quickCommentListener = c -> picked[0] = c;
        CommentInput nice = new CommentInput("好看", "quick");
        dialog.setQuickComments(new CommentInput[]{new CommentInput("支持", "quick"), nice});
        ViewGroup row = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.qk_comment)).getChildAt(0);
        assertEquals(2, row.getChildCount());
        row.getChildAt(1).performClick();
        assertSame(nice, picked[0]);
        assertSame(nice, dialog.selectedQuickComment);
    }

    @Test
    public void sendFollowsTextAndDraftsAreKeptPerTarget() {
        CommentDialog dialog = openDialog();
        assertFalse(dialog.sendButton.isEnabled());
        dialog.setInputText("   ");
        assertFalse("blank text cannot be sent", dialog.sendButton.isEnabled());
        dialog.setInputText("first comment");
        assertTrue(dialog.sendButton.isEnabled());

        CommentInfo target = new CommentInfo();
        target.setId(42L);
        dialog.setTargetComment(target);
        assertEquals("", dialog.getInputText());
        dialog.setInputText("reply to 42");
        dialog.setTargetComment(null);
        assertEquals("first comment", dialog.getInputText());
        assertEquals("first comment", String.valueOf(dialog.getDefaultDraft()));
        dialog.setTargetComment(target);
        assertEquals("reply to 42", dialog.getInputText());
    }
}
