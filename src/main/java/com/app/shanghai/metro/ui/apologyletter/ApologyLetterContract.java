/*
 * Pairs the apology letter screen's presenter and view. The presenter is a BasePresenter bound to
 * ApologyLetterContractView and must provide loadLetters, while the view receives the letters and
 * banner ads to display.
 */
package com.app.shanghai.metro.ui.apologyletter;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.ApologyLetter;
import com.app.shanghai.metro.output.BannerAd;

import java.util.List;

public interface ApologyLetterContract {
    abstract class ApologyLetterContractPresenter extends BasePresenter<ApologyLetterContractView> {
        abstract void loadLetters();
    }


    interface ApologyLetterContractView extends BaseView {
        //显示道歉函列表
        void showLetters(List<ApologyLetter> ads);

        void showBanners(List<BannerAd> ads);
    }

}
