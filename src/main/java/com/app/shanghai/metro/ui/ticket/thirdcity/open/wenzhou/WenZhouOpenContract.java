/*
 * Pairs the card-opening screen's view and presenter: the presenter base is typed to this view,
 * which receives sign info for launching payment signing, a success signal and the list of pay
 * channels.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.wenzhou;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.ChannelPayDetail;

import java.util.List;

public interface WenZhouOpenContract {
    abstract class WenZhouOpenPresenterBase extends BasePresenter<WenZhouOpenView>{ }
    interface WenZhouOpenView extends BaseView {
        void onSignInfo(String signInfo, String payCode);
        void showOpenSuccess();
        void showPayChannels(List<ChannelPayDetail> list);
    }
}
