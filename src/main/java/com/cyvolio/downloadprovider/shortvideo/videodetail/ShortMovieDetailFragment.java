package com.cyvolio.downloadprovider.shortvideo.videodetail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.common.androidutil.ClipboardUtil;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.comment.entity.BaseCommentInfo;
import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.comment.entity.CommentListResult;
import com.cyvolio.downloadprovider.comment.entity.CommentParams;
import com.cyvolio.downloadprovider.homepage.follow.FollowCallback;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager2;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.BaseMediaInfo;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.BaseMovieScoreInfo;
import com.cyvolio.downloadprovider.homepage.recommend.model.LikeUserInfo;
import com.cyvolio.downloadprovider.member.login.realname.LoginChecker;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.personal.user.ReportActivity;
import com.cyvolio.downloadprovider.personal.user.account.AccountLoginLauncher;
import com.cyvolio.downloadprovider.publiser.per.PublisherActivity;
import com.cyvolio.downloadprovider.share.ShareInfoBuilder;
import com.cyvolio.downloadprovider.share.ShareManager;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.downloadprovider.shortvideo.videodetail.adapter.ShortMovieDetailAdapter;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.CommentModel;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailVideoInfo;
import com.cyvolio.downloadprovider.shortvideo.videodetail.model.FollowInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The list under a short video: its info (publisher, film card, title, likers), then the comments
 * (a head with their count, then the comments, or "no comments" / a retry row), with the rows'
 * actions (likes, replies, follows, a comment's menu, users' pages) handled here. Item types are
 * the adapter's: 0 info, 1 head, 2 comment, 4 empty, 5 error.
 */
public class ShortMovieDetailFragment extends Fragment implements ShortMovieDetailAdapter.OnItemActionListener {
    static final String ARG_VIDEO_ID = "video_id";
    /** Comment type of a short video on the comment server. */
    static final int COMMENT_TYPE_SHORT_VIDEO = 1;

    RecyclerView listView;
    ShortMovieDetailAdapter adapter;
    CommentModel commentModel;
    String videoId;
    /** The head is shown compact (the player is expanded over it). */
    boolean compactHead;
    DetailVideoInfo detail;
    final List<DetailItem> commentItems = new ArrayList<>();
    CommentDialog commentDialog;
    CommentDialog2 commentMenu;
    /** A follow made or loaded: the info row shows the publisher's follow state again. */
    final FollowCallback followListener = (unfollowed, uids) -> showItems();

    public static ShortMovieDetailFragment newInstance(String videoId) {
        ShortMovieDetailFragment fragment = new ShortMovieDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_VIDEO_ID, videoId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        listView = new RecyclerView(inflater.getContext());
        listView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return listView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoId = getArguments() != null ? getArguments().getString(ARG_VIDEO_ID) : null;
        adapter = new ShortMovieDetailAdapter(getContext(), this);
        listView.setAdapter(adapter);
        commentModel = new CommentModel(getContext(), new CommentParams(COMMENT_TYPE_SHORT_VIDEO, "", videoId));
        commentModel.init();
        commentModel.listener = new CommentModel.CommentDataCallback() {
            @Override
            public void onCommentDataComplete(int totalSize, CommentListResult data) {
                showComments(totalSize, data.comments);
            }

            @Override
            public void onMoreCommentDataComplete(CommentListResult data) {
                for (CommentInfo comment : data.comments) {
                    commentItems.add(new DetailItem(2, comment));
                }
                showItems();
            }

            @Override
            public void onCommentLikeCommitted(CommentInfo info) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCommentSent(CommentInfo comment) {
                commentDialog.setInputText("");
                loadComments();
            }

            @Override
            public void onVideoInfoResult(String result, Object info, Object extra) {
                if (info instanceof DetailVideoInfo) {
                    detail = (DetailVideoInfo) info;
                    if (getActivity() instanceof ShortMovieDetailActivity) {
                        ((ShortMovieDetailActivity) getActivity()).onVideoInfoLoaded(detail);
                    }
                } else if (detail != null) {
                    detail.mediaInfo = (BaseMediaInfo) info;
                    detail.mediaExtraInfo = (BaseMovieScoreInfo) extra;
                }
                showItems();
            }

            @Override
            public void onCommentDeleted(long id) {
                loadComments();
            }

            @Override
            public void onCommentFailed(int type, String message) {
                if (type == 1) {
                    commentItems.clear();
                    commentItems.add(new DetailItem(5));
                    showItems();
                } else if (type == 4) {
                    XLToast.showToast("评论失败");
                }
            }
        };
        commentModel.requestVideoInfo(videoId);
        loadComments();
        FollowManager2.getInstance().addListener(followListener);
        FollowManager2.getInstance().loadFollowing(null);
    }

    void loadComments() {
        commentModel.loadComments(videoId, 20);
    }

    void showComments(int total, List<CommentInfo> comments) {
        commentItems.clear();
        commentItems.add(new DetailItem(1, total));
        if (comments.isEmpty()) {
            commentItems.add(new DetailItem(4));
        }
        for (CommentInfo comment : comments) {
            commentItems.add(new DetailItem(2, comment));
        }
        showItems();
    }

    /** The video's info row (once loaded) above the comment rows. */
    void showItems() {
        List<DetailItem> items = new ArrayList<>();
        if (detail != null) {
            DetailItem info = new DetailItem(0, detail);
            VideoUserInfo publisher = detail.getPublisherInfo();
            info.extra = new FollowInfo(publisher != null && FollowManager2.getInstance().isFollowing(Long.parseLong(publisher.getUid())));
            items.add(info);
        }
        items.addAll(commentItems);
        adapter.clearItems();
        adapter.appendItems(items);
    }

    /** Opens the comment box: a reply when target is given; the text is sent on "send". */
    public void showCommentDialog(CommentInfo target) {
        if (commentDialog == null) {
            commentDialog = new CommentDialog(getContext());
            commentDialog.setSendClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = commentDialog.getInputText().trim();
                    if (!text.isEmpty()) {
                        commentModel.sendComment(text, "", commentDialog.targetComment);
                        commentDialog.dismiss();
                    }
                }
            });
        }
        commentDialog.setTargetComment(target);
        commentDialog.show();
    }

    /** The menu of a comment (reply, copy, report or delete, cancel), as the album and review pages show it. */
    void showCommentMenu(CommentInfo comment) {
        if (commentMenu == null) {
            commentMenu = new CommentDialog2(getContext());
            commentMenu.setOnReplyClickListener(v -> {
                commentMenu.dismiss();
                showCommentDialog(commentMenu.targetComment);
            });
            commentMenu.setCopyClickListener(v -> {
                commentMenu.dismiss();
                ClipboardUtil.copyText(getContext(), commentMenu.targetComment.getContent(), "text");
                XLToast.showToast("复制成功");
            });
            commentMenu.setOnReportClickListener(v -> {
                commentMenu.dismiss();
                ReportActivity.startForComment(getContext(), COMMENT_TYPE_SHORT_VIDEO, commentMenu.targetComment.getId(), videoId, videoId, "other");
            });
            commentMenu.setOnDeleteClickListener(v -> {
                commentMenu.dismiss();
                commentModel.deleteComment(commentMenu.targetComment.getId());
            });
        }
        commentMenu.setCommentInfo(comment);
        commentMenu.show();
    }

    /** A user's page (the publisher, a liker, a comment's author) opened from this page. */
    void openUser(long uid, String name, String avatar) {
        AccountLoginLauncher.launch(getContext(), uid, "per", name, avatar, PublisherActivity.From.OTHER);
    }

    /**
     * Row actions: 1 like the video (as the bottom bar's like), 2 the publisher's page, 3 follow the
     * publisher, 9 a comment's menu, 11 like a comment, 12 / 15 reply to it, 14 share the video, 16
     * the replied comment's author, 21 a liker's page, 25 load again.
     */
    @Override
    public void onItemAction(View view, int action, Object obj) {
        if (action == 1 && getActivity() instanceof ShortMovieDetailActivity) {
            ((ShortMovieDetailActivity) getActivity()).bottomActionBar.handleDoubleClick("detail_shortvideo_info");
        } else if (action == 11 && obj instanceof CommentInfo) {
            commentModel.likeComment((CommentInfo) obj);
        } else if ((action == 12 || action == 15) && obj instanceof CommentInfo) {
            showCommentDialog((CommentInfo) obj);
        } else if (action == 25) {
            loadComments();
        } else if (action == 2) {
            AccountLoginLauncher.launch(getContext(), (VideoUserInfo) obj, PublisherActivity.From.OTHER);
        } else if (action == 3 && !LoginChecker.getInstance().requireLogin(getContext(), LoginFrom.FEED_FOLLOW, null)) {
            FollowManager2.getInstance().follow(Long.parseLong(((VideoUserInfo) obj).getUid()), true, null);
        } else if (action == 9) {
            showCommentMenu((CommentInfo) obj);
        } else if (action == 14 && detail != null) {
            ShareManager.getInstance().tryShare(getActivity(), ShareInfoBuilder.buildVideoShare("short_video_detail", detail.getVideoInfo()), null);
        } else if (action == 16) {
            openUser(((BaseCommentInfo) obj).getUserId(), ((BaseCommentInfo) obj).getUserName(), ((BaseCommentInfo) obj).getUserAvatar());
        } else if (action == 21) {
            openUser(((LikeUserInfo) obj).userId, ((LikeUserInfo) obj).nickname, ((LikeUserInfo) obj).avatarUrl);
        }
    }

    /** The page's head is shown compact while the player is expanded over it. */
    public void changeHeadLayout(boolean compact) {
        compactHead = compact;
        if (listView != null) {
            listView.setPadding(0, 0, 0, 0);
            listView.scrollToPosition(0);
        }
    }

    @Override
    public void onDestroyView() {
        FollowManager2.getInstance().removeListener(followListener);
        if (commentModel != null) {
            commentModel.release();
        }
        super.onDestroyView();
    }
}
