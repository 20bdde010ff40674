/*
 * One ActivityFlow stack entry: a string key plus its activity, held weakly so the entry alone
 * does not keep the activity from being collected.
 */
package com.alipay.mobile.common.misc;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityFlow$ActivityItem{

	
	public ActivityFlow$ActivityItem(ActivityFlow activityFlow) {
		super();
		this.activityFlow = activityFlow;
	}

	protected WeakReference actRef;
	
	protected String key;
	
	final ActivityFlow activityFlow;
	

	public String getKey() {
		return key;
	}


	public void setKey(String key) {
		this.key = key;
	}


	public Activity getActivity() {
		// Returns null once the activity is collected.
		return (Activity) actRef.get();
	}

	public void setActivity(Activity activity) {
		this.actRef =new WeakReference(activity);
	}		
	
}
