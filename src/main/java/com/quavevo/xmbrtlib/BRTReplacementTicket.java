/*
 * Builds a replacement ticket leg for a bus journey and submits it to the server. Construction
 * through the Builder immediately loads the latest stored transaction, takes its flag as the
 * current state and pushes the station list and a status code to the status listener.
 * replacementTicket then builds the opposite leg from that stored transaction and the chosen site,
 * wraps it in a signed order request and posts it. Only on a successful response is the new leg
 * saved locally and reported to the caller's listener.
 */
package com.quavevo.xmbrtlib;

import android.content.Context;

import com.quavevo.xmbrtlib.db.TransactionStore;
import com.quavevo.xmbrtlib.bean.OrderDtoBean;
import com.quavevo.xmbrtlib.bean.SiteInfoBean;
import com.quavevo.xmbrtlib.bean.TransactionBean;
import com.quavevo.xmbrtlib.common.Constants;
import com.quavevo.xmbrtlib.listener.OnCurrentStatusListener;
import com.quavevo.xmbrtlib.listener.OnNetListener;
import com.quavevo.xmbrtlib.listener.OnReplacementTicketListener;
import com.quavevo.xmbrtlib.net.NetUtils;
import com.quavevo.xmbrtlib.net.ObjectFieldMapper;
import com.quavevo.xmbrtlib.net.RequestParams;
import com.quavevo.xmbrtlib.net.StationHolder;
import com.quavevo.xmbrtlib.net.TerminalStore;

import java.util.HashMap;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * The state fields are filled once by initState at construction. transFlag starts as "81" and is
 * replaced by the stored flag when one exists.
 */
public class BRTReplacementTicket {
    private OnCurrentStatusListener currentStatusListener;
    private String transFlag = "81";
    private TransactionBean lastTransaction;
    private TransactionBean newTransaction;
    private TransactionStore transactionStore;

    /**
     * The listener must be set on the builder before build(), because initState calls it straight
     * away.
     */
    private BRTReplacementTicket(Builder builder) {
        currentStatusListener = builder.currentStatusListener;
        initState();
    }

    /**
     * Copies the leg's fields into the order body. The sign is computed last, from a reflection
     * map of the finished orderDTO, so every setter has to run before getFieldMap.
     */
    private OrderDtoBean buildOrderDto(TransactionBean transactionBean) {
        OrderDtoBean orderDtoBean = new OrderDtoBean();
        orderDtoBean.setTicketSign("");
        orderDtoBean.setTransFlag(transactionBean.getStrTransFlag());
        OrderDtoBean.OrderDTOBean orderDTO = new OrderDtoBean.OrderDTOBean();
        orderDTO.setUserId(XMBRTLib.getUserId());
        orderDTO.setArea("350200");
        orderDTO.setIndustry("6102221");
        orderDTO.setEnterSite(transactionBean.getStrEntSite());
        orderDTO.setEnterTime(transactionBean.getStrEntTime());
        orderDTO.setExitSite(transactionBean.getStrExtSite());
        orderDTO.setExitTime(transactionBean.getStrExtTime());
        orderDTO.setThisFee(transactionBean.getStrTransMoney());
        orderDTO.setConsumptionNum(transactionBean.getStrThisCount());
        orderDTO.setQrcodeNum(transactionBean.getStrCardCnt());
        orderDTO.setBluetoothAddr(XMBRTLib.getBleMac());
        orderDTO.setConsumptionSign(transactionBean.getStrAppMAC());
        orderDTO.setTransFlag(transactionBean.getStrTransFlag());
        orderDTO.setUserToken("x");
        // createTransaction always sets type "6C", so orders built in this class always carry
        // make-up flag "1".
        if (Objects.equals(transactionBean.getStrTransType(), "6C"))
            orderDTO.setMakeUpFlag("1");
        else
            orderDTO.setMakeUpFlag("0");

        // This is set before the field map is taken, so it is included in the sign.
        orderDTO.setThisSum("0");
        orderDtoBean.setOrderDTO(orderDTO);

        HashMap<String, Object> fieldMap = ObjectFieldMapper.getFieldMap(orderDTO);
        // serialVersionUID is removed because it is a class constant and not order data, so it
        // must not take part in the sign.
        fieldMap.remove("serialVersionUID");
        String signParams = RequestParams.Companion.newBuilder()
                .putAll(fieldMap).build();
        orderDtoBean.setSign(signParams);
        return orderDtoBean;
    }

    /**
     * Amount, counters, MAC and agreement fields are zero-filled fixed-width hex strings. Only the
     * flag, the sites and times, and the rfu value from TerminalStore vary.
     */
    private TransactionBean createTransaction(String transFlag,
                                              String entSite,
                                              String enterTime,
                                              String exitSite,
                                              String exitTime) {
        TransactionBean transactionBean = new TransactionBean();
        transactionBean.setStrTransType("6C");
        transactionBean.setStrCurSite("00000000");
        transactionBean.setStrAgmNum("00000000");
        // This reads the clock separately from the caller's currentTimeHex, so the two values can
        // differ if a second boundary passes between the calls.
        transactionBean.setStrTransTime(Long.toHexString(System.currentTimeMillis() / 1000).toUpperCase());
        transactionBean.setStrTransFlag(transFlag);

        transactionBean.setStrEntSite(entSite);
        transactionBean.setStrEntTime(enterTime);
        transactionBean.setStrExtSite(exitSite);
        transactionBean.setStrExtTime(exitTime);

        transactionBean.setStrTransMoney("0000");
        transactionBean.setStrThisSum("00000000");
        transactionBean.setStrThisCount("0000");
        transactionBean.setStrMac("00000000");
        transactionBean.setStrCardCnt("0000");
        transactionBean.setStrRfu(TerminalStore.INSTANCE.getRfu());
        transactionBean.setStrAppMAC("00000000");

        return transactionBean;
    }

    /**
     * Returns Unix seconds as uppercase hex. For example, 1700000000 becomes "6553F100".
     */
    private String currentTimeHex() {
        return Long.toHexString(System.currentTimeMillis() / 1000).toUpperCase();
    }

    private void initState() {
        transactionStore = new TransactionStore(XMBRTLib.getContext());
        // The stored flag, when present, decides which leg replacementTicket builds next.
        lastTransaction = transactionStore.getLatest();
        if (lastTransaction.getStrTransFlag() != null)
            transFlag = lastTransaction.getStrTransFlag();

        // The station list is reported before the status code on every construction.
        currentStatusListener.onEffectiveSiteInfo(StationHolder.INSTANCE.getStations());
        assert transFlag != null;
        switch (transFlag) {
            // Because default falls through to "81", any unrecognised stored flag reports status
            // 1.
            default:
            case "81":
                currentStatusListener.onCurrentCodeStatus(1);
                break;
            case "41":
                currentStatusListener.onCurrentCodeStatus(2);
                break;

        }
    }

    public static Builder with() {
        return new Builder();
    }

    /**
     * Creates the opposite leg: after exit ("81", or any other flag, as initState reports it) it
     * creates an entry ("41") at the chosen site, and after entry it creates an exit. The site id
     * is padded with "0000".
     */
    public void replacementTicket(SiteInfoBean siteInfoBean,
                                  OnReplacementTicketListener onReplacementTicketListener) {
        // The same value is used as the new leg's site time and, parsed back from hex, as the time
        // passed to the success callback.
        String currentTime = currentTimeHex();
        switch (transFlag) {
            default:
            case "81":
                // A site id of "1234" becomes "12340000". The exit fields are carried over from
                // the stored transaction.
                newTransaction = createTransaction("41",
                        siteInfoBean.getSiteId() + "0000",
                        currentTime,
                        lastTransaction.getStrExtSite(),
                        lastTransaction.getStrExtTime()
                );
                break;
            case "41":
                // The entry fields are carried over from the stored transaction, and the chosen
                // site and current time become the exit.
                newTransaction = createTransaction("81",
                        lastTransaction.getStrEntSite(),
                        lastTransaction.getStrEntTime(),
                        siteInfoBean.getSiteId() + "0000",
                        currentTime);
                break;
        }
        newTransaction.setBusinessCode(Constants.BUSINESS_CODE);
        NetUtils.getInstance()
                .postReplacementTicket(
                        Constants.REPLACEMENT_TICKET, buildOrderDto(newTransaction),
                        new OnNetListener<String>() {
                            @Override
                            public void onRequestFailed(int errorCode, @NotNull String errorMessage) {
                                onReplacementTicketListener.onReplacementFailed(errorCode, errorMessage);
                            }

                            @Override
                            public void onRequestSuccess(String data) {
                                // The leg is persisted only after the server accepts it, so a
                                // failed request leaves the stored state unchanged.
                                transactionStore.saveTransaction(newTransaction);
                                onReplacementTicketListener.onReplacementSuccess(
                                        siteInfoBean.getSiteName(),
                                        siteInfoBean.getSiteId(),
                                        Objects.requireNonNull(newTransaction.getStrAgmNum()),
                                        transFlag.equals("41") ? 2 : 1,
                                        Integer.parseInt(currentTime, 16),
                                        newTransaction
                                );
                            }
                        });
    }

    /**
     * with() returns a fresh instance, and build() constructs the ticket object and runs initState
     * at once.
     */
    public static class Builder {
        private Context context;
        private OnCurrentStatusListener currentStatusListener;

        private Builder() {
        }

        public BRTReplacementTicket build() {
            return new BRTReplacementTicket(this);
        }

        /**
         * This listener is the only builder value the constructor reads.
         */
        public Builder setOnCurrentCodeStatusListener(
                OnCurrentStatusListener listener) {
            this.currentStatusListener = listener;
            return this;
        }
    }
}
