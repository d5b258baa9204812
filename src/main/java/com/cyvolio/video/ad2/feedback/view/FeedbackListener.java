package com.cyvolio.video.ad2.feedback.view;

/**
 * 对反馈事件的处理接口
 */
public interface FeedbackListener {
	
	/**
	 * 反馈（举报）项目被选中
	 * 
	 * @param selectedItem
	 *            被选中的项目
	 */
	void onItemClick(BaseFeedbackDialog dialog, FeedbackInfoItem selectedItem);

	/**
	 * 反馈（举报）项目提交
	 * 
	 * @param selectedItem
	 *            被选中的项目
	 * @param customFeedback
	 *            用户选择自定义反馈输入的内容
	 */
	void onSubmit(BaseFeedbackDialog dialog, FeedbackInfoItem selectedItem,
			String customFeedback);
}
