/*
 * Sends the edit box text to the edit view's shareListener on submit, and does nothing when no
 * listener is set.
 */
package com.alipay.android.shareassist.ui;

import android.view.View;

/**
 * 分享提交按钮监听器
 *
 */
final class WeiboEditSubmitListener implements View.OnClickListener {
    final WeiboEditView editView;
    
    WeiboEditSubmitListener(WeiboEditView editView) {
        this.editView = editView;
    }
    
    @Override
    public final void onClick(View view) {
        if (editView.shareListener != null) {
            String shareContent = editView.contentEditText.getText().toString();
            // Only a leading RETWEET_PREFIX is cut: prefix + "abc" is submitted as "abc", and text
            // without the prefix is sent unchanged.
            if (shareContent != null && shareContent.startsWith(WeiboEditView.RETWEET_PREFIX)) {
                shareContent = shareContent.substring(WeiboEditView.RETWEET_PREFIX.length());
            }
            editView.shareListener.onSubmit(shareContent);
        }
    }

}
