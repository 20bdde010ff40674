/*
 * Declares the two sides of the Ningbo open flow. The package-private presenter operations cover
 * the announcement page, registration, org lookups, listing pay channels and binding one. The view
 * callbacks receive their results, so the fragment and presenter in this package talk only through
 * these methods.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.ningbo;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.output.PayBean;

import java.util.List;

public interface NingBoOpenContract {
	interface NingBoOpenView extends BaseView {
		void showSuccess();
		void showOrgInfo(OrgBean orgBean);
		void showWebPage(String url);
		void showPayChannels(List<PayBean> payBeanList);
	}

	abstract class Presenter extends BasePresenter<NingBoOpenView> {
		abstract void loadWebPage(String orgID);
		abstract void registerUser(String orgID);
		abstract void queryOrgInfo(String orgId, String txHash);
		abstract void loadPayChannels(String targetOrgID, String targetUserID);
		abstract void payWithChannel(String targetOrgID, String targetUserID, PayBean payBean);
		abstract void loadOrgInfo(String orgID);
	}
}
