/*
 * Requests one page of records from MetroRepository and routes the outcome to the attached view.
 * loadPage parses the page and size strings and passes them to getAllApply as size then page. It
 * handles the reply in a BaseObserver: a "9999" code leads to showItems, or to finishLoading past
 * the last page. Other codes show errMsg, and failures go to onError.
 */
package com.app.shanghai.metro.ui.lostfound.main;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse;
import com.app.shanghai.metro.output.categoryResp;
import com.app.shanghai.metro.utils.StringUtils;

public class LostFindPresenter extends LostFindContract.Presenter{
    public MetroRepository service;

    public LostFindPresenter(MetroRepository service) {
        this.service = service;
    }

    public void loadPage(String page, String pagesize, boolean refresh) {
        // Integer.parseInt throws NumberFormatException if page or size is not numeric.
        service.getAllApply(Integer.parseInt(pagesize), Integer.parseInt(page), new BaseObserver(view) {
            @Override
            protected void onSuccess(BaseResponse value) {
                handleResponse((categoryResp) value);
            }

            protected void handleResponse(categoryResp value) {
                if (StringUtils.equals(value.errCode, "9999")) {
                    if ((value.pageCount != null) && !value.pageCount.equals("")) {
                        // Example: with pageCount "3", page 4 only stops the indicators, while
                        // page 3 shows its records.
                        if (Integer.parseInt(page) > Integer.parseInt(value.pageCount)) {
                            view.finishLoading();
                        } else {
                            view.showItems(value.recordList);
                        }
                    } else {
                        view.onError("pageCount 为空");
                        view.showItems(value.recordList);
                        view.finishLoading();
                    }
                } else {
                    view.showMsg(value.errMsg);
                }
            }

            @Override
            protected void onFailure(String code, String msg) {
                view.onError(msg);
            }
        });
    }
}
