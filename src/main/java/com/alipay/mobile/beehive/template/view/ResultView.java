/*
 * Shows a result screen: an icon and title color chosen by status, then a title, subtitle and
 * description. Every constructor inflates the layout into this view and caches the four child
 * views, so setResult can be called right after construction. The icons come from the shared UI
 * resources and the colors from this module's resources.
 */
package com.alipay.mobile.beehive.template.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.alipay.mobile.beehive.R;
import com.alipay.mobile.beehive.template.model.ResultStatus;
import com.alipay.mobile.commonui.widget.APFrameLayout;
import com.alipay.mobile.commonui.widget.APImageView;
import com.alipay.mobile.commonui.widget.APTextView;

public class ResultView extends APFrameLayout {

	/** Logo */
	private APImageView resultImage;

	/** 主标题 */
	private APTextView titleView;

	/** 子标题 */
	private APTextView subtitleView;

	/** 描述 */
	private APTextView descriptionView;

	/**
	 * 构造函数
	 */
	public ResultView(Context context) {
		super(context);
		this.init(context);
	}

	public ResultView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	public ResultView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context);
	}

	private void init(Context context) {
		// Passing this view with true attaches the layout's root to it, so the findViewById calls
		// below search the inflated children.
		LayoutInflater.from(context).inflate(R.layout.common_result, this, true);

		resultImage = (APImageView) findViewById(R.id.result_image);
		titleView = (APTextView) findViewById(R.id.title);
		subtitleView = (APTextView) findViewById(R.id.subtitle);
		descriptionView = (APTextView) findViewById(R.id.description);

	}

	/**
	 * 设置结果页面显示相关信息
	 *
	 * @param resultIcon 结果页的图标
	 * @param title 标题
	 * @param subtitle 副标题
	 * @param description 描述信息
	 */
	public void setResult(ResultStatus resultIcon, String title,
			String subtitle, String description) {
		// Statuses are compared by identity; a null or unlisted status leaves the icon and title
		// color from the layout unchanged while the texts are still applied.
		if (resultIcon == ResultStatus.STATUS_ALIPAY) {
			resultImage.setImageResource(com.alipay.mobile.ui.R.drawable.icon_result_alipay);
			titleView.setTextColor(getResources().getColor(
					R.color.title_text_color_alipay));
		}
		else if (resultIcon == ResultStatus.STATUS_SUCCESS) {
			// 成功
			resultImage.setImageResource(com.alipay.mobile.ui.R.drawable.icon_result_ok);
			titleView.setTextColor(getResources().getColor(
					R.color.title_text_color_success));
		}
		else if (resultIcon == ResultStatus.STATUS_FAIL) {
			// 失败
			resultImage.setImageResource(com.alipay.mobile.ui.R.drawable.icon_result_close);
			titleView.setTextColor(getResources().getColor(
					R.color.title_text_color_fail));
		}
		else if (resultIcon == ResultStatus.STATUS_HELP) {
			// 帮助
			resultImage.setImageResource(com.alipay.mobile.ui.R.drawable.info_help_large);
			titleView.setTextColor(getResources().getColor(
					R.color.title_text_color_help));
		}
		else if (resultIcon == ResultStatus.STATUS_WARN) {
			// 警告
			resultImage.setImageResource(com.alipay.mobile.ui.R.drawable.info_warn_large);
			titleView.setTextColor(getResources().getColor(
					R.color.title_text_color_warn));
		}
		else if (resultIcon == ResultStatus.STATUS_PROMPT) {
			// 提示
			resultImage.setImageResource(com.alipay.mobile.ui.R.drawable.icon_result_notice);
			titleView.setTextColor(getResources().getColor(
					R.color.title_text_color_prompt));
		}

		// Visibility is only ever set to GONE here; a view hidden by an earlier call stays hidden
		// even when a later call gives it text.
		if (!TextUtils.isEmpty(title))
			titleView.setText(title);
		else
			titleView.setVisibility(View.GONE);

		if (!TextUtils.isEmpty(subtitle))
			subtitleView.setText(subtitle);
		else
			subtitleView.setVisibility(View.GONE);

		if (!TextUtils.isEmpty(description))
			descriptionView.setText(description);
		else
			descriptionView.setVisibility(View.GONE);
	}

}
