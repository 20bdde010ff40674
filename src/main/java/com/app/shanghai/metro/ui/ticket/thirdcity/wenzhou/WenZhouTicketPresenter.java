/*
 * Presenter for the Wenzhou ticket screen, adding to the shared third-city presenter a factory for
 * the QR code SDK client.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.wenzhou;

import android.content.Context;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityTicketPresenter;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.neusoft.wzqr.wzqrsdk.QrCodeClient;
import com.neusoft.wzqr.wzqrsdk.data.QrCodeRequest;

public class WenZhouTicketPresenter extends ThirdCityTicketPresenter {

    private String shortcutName = "metro_shortcut";

    private QrCodeClient qrCodeSdk;

    WenZhouTicketPresenter(MetroRepository metroRepository) {
        super(metroRepository);
    }

    /**
     * Builds the request from the current user id and the fixed code "15", then creates the client
     * with the given context; each call replaces the stored client.
     */
    public QrCodeClient createQrCodeSdk(Context context){
        String phone = AppUserInfoUitl.getInstance().getUserId();
        QrCodeRequest request = new QrCodeRequest(phone,
                "15");
        qrCodeSdk = new QrCodeClient(request,
                context);
        return qrCodeSdk;
    }

}
