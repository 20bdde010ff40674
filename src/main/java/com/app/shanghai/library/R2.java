package com.app.shanghai.library;

/**
 * Constant copies of the library's R ids, for annotations (@BindView) in code that names R2.
 */
public final class R2 {

    public static final class id {
        public static final int contentLayout = R.id.contentLayout;
        public static final int imgScanCode = R.id.imgScanCode;
        public static final int ivSj = R.id.ivSj;
        public static final int iv_ad = R.id.iv_ad;
        public static final int iv_exist = R.id.iv_exist;
        public static final int iv_help = R.id.iv_help;
        public static final int iv_journey = R.id.iv_journey;
        public static final int iv_refresh = R.id.iv_refresh;
        public static final int iv_wallet = R.id.iv_wallet;
        public static final int layHelp = R.id.layHelp;
        public static final int layNotice = R.id.layNotice;
        public static final int layScan = R.id.layScan;
        public static final int layTravelReord = R.id.layTravelReord;
        public static final int lyChooseTicketType = R.id.lyChooseTicketType;
        public static final int scrollTextView = R.id.scrollTextView;
        public static final int tickBanner = R.id.tickBanner;
        public static final int tvEnQrCodeTitle = R.id.tvEnQrCodeTitle;
        public static final int tvNewCity = R.id.tvNewCity;
        public static final int tvOpenTip = R.id.tvOpenTip;
        public static final int tvQrCodeTip = R.id.tvQrCodeTip;
        public static final int tvQrCodeTitle = R.id.tvQrCodeTitle;
        public static final int vMore = R.id.vMore;
    }
}
