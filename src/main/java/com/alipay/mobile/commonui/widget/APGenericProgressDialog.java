/*
 * An AlertDialog that shows a message and an optional progress bar from its own layout. Message
 * and progress visibility are only stored by their setters and copied to the views in onCreate, so
 * they must be set before the dialog is first shown. Indeterminate mode goes straight to the bar
 * once it exists and is held until onCreate otherwise.
 */
package com.alipay.mobile.commonui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alipay.mobile.ui.R;

public class APGenericProgressDialog extends AlertDialog{
    private boolean progressVisible;
    private CharSequence message;
    private ProgressBar progressBar;
    private TextView messageView;
    private boolean pendingIndeterminate;  //progressBar尚未初始化时对indeterminate的设置先存入这个状态，
                                         //在onCreate时，根据该状态决定progressBar的indeterminate

    public APGenericProgressDialog(Context context) {
        super(context);
    }

    public APGenericProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle bundle){
        super.onCreate(bundle);
        this.setContentView(R.layout.generic_progress_dialog);
        progressBar = (ProgressBar) findViewById(android.R.id.progress);
        messageView = (TextView)findViewById(R.id.message);
        updateViews();
        // Replays any indeterminate value set before the bar existed; it is false if none was set.
        setIndeterminate(pendingIndeterminate);
    }

    private void updateViews(){
        messageView.setText(message);
        // A null or empty message hides the text view, and nothing here makes it visible again.
        if(message==null||"".equals(message)){
            messageView.setVisibility(View.GONE);
        }
        progressBar.setVisibility(progressVisible?View.VISIBLE:View.GONE);
    }

    @Override
    public void setMessage(CharSequence message){
        // Only stored; after onCreate this no longer changes messageView.
        this.message = message;
    }

    public TextView getMessageView(){
        return messageView;
    }

    public void setProgressVisiable(boolean progressVisiable){
        this.progressVisible = progressVisiable;
    }

    public void setIndeterminate(boolean indeterminate){
        if(progressBar!=null){
            progressBar.setIndeterminate(indeterminate);
        }else{
            pendingIndeterminate = indeterminate;
        }
    }
}
