/*
 * Serializable data model for a card entry: a top-level holder with a card code, a CardDetailBean
 * and a CardConfigBean. CardDetailBean carries text fields, a style block with two image URLs, an
 * extra-info block of URLs and settings, a list of scenes and a list of card models with number
 * and balance. CardConfigBean holds four int settings. Every class, nested ones included,
 * implements Serializable and has only plain getters and setters, so the whole graph can go
 * through Java serialization as long as the List instances set into it are themselves
 * serializable. None declares a serialVersionUID, so adding, removing or renaming a field changes
 * the computed id and older serialized copies no longer read back.
 */
package com.app.shanghai.metro.ui.ticket.model;

import java.io.Serializable;
import java.util.List;

public class HZQrModel  implements Serializable{

    /**
     * All three fields start null and stay so until set; no getter builds a default, so callers
     * must check for null before reading nested data.
     */
    private CardDetailBean cardDetail;
    private CardConfigBean cardConfig;
    /**
     * Plain string; nothing here checks its format or ties it to cardDetail.
     */
    private String cardCode;

    public CardDetailBean getCardDetail() {
        return cardDetail;
    }

    public void setCardDetail(CardDetailBean cardDetail) {
        this.cardDetail = cardDetail;
    }

    public CardConfigBean getCardConfig() {
        return cardConfig;
    }

    public void setCardConfig(CardConfigBean cardConfig) {
        this.cardConfig = cardConfig;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    /**
     * No setter in this class validates or copies its argument; every value is stored by reference
     * exactly as passed.
     */
    public static class CardDetailBean implements Serializable{

        /**
         * gmtCreate and gmtModified are raw strings; no parsing or time-zone handling happens
         * here, so ordering or comparing them needs parsing first.
         */
        private String gmtCreate;
        private String gmtModified;
        private String cardType;
        private String functionType;
        private String cardTitle;
        /**
         * styleConfig and extInfo may be null when unset, so URL reads through them need a null
         * check.
         */
        private StyleConfigBean styleConfig;
        private ExtInfoBean extInfo;
        /**
         * Both lists may be null or empty; getters return the stored list itself, so editing a
         * list obtained from a getter changes this bean too.
         */
        private List<CardScenesBean> cardScenes;
        private List<CardModelsBean> cardModels;

        public String getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public String getGmtModified() {
            return gmtModified;
        }

        public void setGmtModified(String gmtModified) {
            this.gmtModified = gmtModified;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getFunctionType() {
            return functionType;
        }

        public void setFunctionType(String functionType) {
            this.functionType = functionType;
        }

        public String getCardTitle() {
            return cardTitle;
        }

        public void setCardTitle(String cardTitle) {
            this.cardTitle = cardTitle;
        }

        public StyleConfigBean getStyleConfig() {
            return styleConfig;
        }

        public void setStyleConfig(StyleConfigBean styleConfig) {
            this.styleConfig = styleConfig;
        }

        public ExtInfoBean getExtInfo() {
            return extInfo;
        }

        public void setExtInfo(ExtInfoBean extInfo) {
            this.extInfo = extInfo;
        }

        public List<CardScenesBean> getCardScenes() {
            return cardScenes;
        }

        public void setCardScenes(List<CardScenesBean> cardScenes) {
            this.cardScenes = cardScenes;
        }

        public List<CardModelsBean> getCardModels() {
            return cardModels;
        }

        public void setCardModels(List<CardModelsBean> cardModels) {
            this.cardModels = cardModels;
        }

        /**
         * This class implements Serializable, so a CardDetailBean whose styleConfig is non-null
         * can be serialized.
         */
        public static class StyleConfigBean implements Serializable{

            /**
             * Both URLs are stored as unchecked strings and may be null.
             */
            private String imageUrl;
            private String logoUrl;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }
        }

        /**
         * This class is Serializable as well, so a non-null extInfo can be serialized with the
         * enclosing CardDetailBean.
         */
        public static class ExtInfoBean implements Serializable{

            /**
             * Every URL field here is an unchecked string; an empty or null value is stored as is.
             */
            private String cardHistoryRecordUrl;
            private String userCenterIconUrl;
            private String cardDetailUrl;
            private String cardApplyUrl;
            private String cardDescText;
            /**
             * The two polling values are strings, so any numeric use needs parsing by the caller,
             * which must handle null or non-numeric text.
             */
            private String showOrderResultPollingSec;
            private String showOrderResultPollingMaxSec;
            private String cardHistoryRecordIconUrl;
            /**
             * Stored as a string too, not a boolean; any test on it is up to the caller.
             */
            private String showOrderResult;

            public String getCardHistoryRecordUrl() {
                return cardHistoryRecordUrl;
            }

            public void setCardHistoryRecordUrl(String cardHistoryRecordUrl) {
                this.cardHistoryRecordUrl = cardHistoryRecordUrl;
            }

            public String getUserCenterIconUrl() {
                return userCenterIconUrl;
            }

            public void setUserCenterIconUrl(String userCenterIconUrl) {
                this.userCenterIconUrl = userCenterIconUrl;
            }

            public String getCardDetailUrl() {
                return cardDetailUrl;
            }

            public void setCardDetailUrl(String cardDetailUrl) {
                this.cardDetailUrl = cardDetailUrl;
            }

            public String getCardApplyUrl() {
                return cardApplyUrl;
            }

            public void setCardApplyUrl(String cardApplyUrl) {
                this.cardApplyUrl = cardApplyUrl;
            }

            public String getCardDescText() {
                return cardDescText;
            }

            public void setCardDescText(String cardDescText) {
                this.cardDescText = cardDescText;
            }

            public String getShowOrderResultPollingSec() {
                return showOrderResultPollingSec;
            }

            public void setShowOrderResultPollingSec(String showOrderResultPollingSec) {
                this.showOrderResultPollingSec = showOrderResultPollingSec;
            }

            public String getShowOrderResultPollingMaxSec() {
                return showOrderResultPollingMaxSec;
            }

            public void setShowOrderResultPollingMaxSec(String showOrderResultPollingMaxSec) {
                this.showOrderResultPollingMaxSec = showOrderResultPollingMaxSec;
            }

            public String getCardHistoryRecordIconUrl() {
                return cardHistoryRecordIconUrl;
            }

            public void setCardHistoryRecordIconUrl(String cardHistoryRecordIconUrl) {
                this.cardHistoryRecordIconUrl = cardHistoryRecordIconUrl;
            }

            public String getShowOrderResult() {
                return showOrderResult;
            }

            public void setShowOrderResult(String showOrderResult) {
                this.showOrderResult = showOrderResult;
            }
        }

        /**
         * This class is Serializable, so a non-empty cardScenes list can be serialized with the
         * enclosing CardDetailBean.
         */
        public static class CardScenesBean implements Serializable{

            private String sceneCode;
            private String subSceneCode;
            /**
             * This per-scene cardType is a separate field from CardDetailBean's cardType; nothing
             * here keeps the two equal.
             */
            private String cardType;
            private String subCodeName;
            /**
             * Typed as ExtInfoBeanX, a distinct class from CardDetailBean.ExtInfoBean with a
             * single field, so the two types cannot be swapped.
             */
            private ExtInfoBeanX extInfo;

            public String getSceneCode() {
                return sceneCode;
            }

            public void setSceneCode(String sceneCode) {
                this.sceneCode = sceneCode;
            }

            public String getSubSceneCode() {
                return subSceneCode;
            }

            public void setSubSceneCode(String subSceneCode) {
                this.subSceneCode = subSceneCode;
            }

            public String getCardType() {
                return cardType;
            }

            public void setCardType(String cardType) {
                this.cardType = cardType;
            }

            public String getSubCodeName() {
                return subCodeName;
            }

            public void setSubCodeName(String subCodeName) {
                this.subCodeName = subCodeName;
            }

            public ExtInfoBeanX getExtInfo() {
                return extInfo;
            }

            public void setExtInfo(ExtInfoBeanX extInfo) {
                this.extInfo = extInfo;
            }

            /**
             * Extra data for one scene. It is Serializable, the same as its enclosing class.
             */
            public static class ExtInfoBeanX implements Serializable{

                private String subCodePinYin;

                public String getSubCodePinYin() {
                    return subCodePinYin;
                }

                public void setSubCodePinYin(String subCodePinYin) {
                    this.subCodePinYin = subCodePinYin;
                }
            }
        }

        /**
         * This class is Serializable, so a non-empty cardModels list can be serialized with the
         * enclosing CardDetailBean.
         */
        public static class CardModelsBean implements Serializable{

            /**
             * A separate field per card model, not linked to CardDetailBean.gmtCreate.
             */
            private String gmtCreate;
            private String cardNo;
            /**
             * cardNo and cardBalance are strings, so a balance must be parsed before any
             * arithmetic, and a null or malformed value must be handled by the caller.
             */
            private String cardBalance;

            public String getGmtCreate() {
                return gmtCreate;
            }

            public void setGmtCreate(String gmtCreate) {
                this.gmtCreate = gmtCreate;
            }

            public String getCardNo() {
                return cardNo;
            }

            public void setCardNo(String cardNo) {
                this.cardNo = cardNo;
            }

            public String getCardBalance() {
                return cardBalance;
            }

            public void setCardBalance(String cardBalance) {
                this.cardBalance = cardBalance;
            }
        }
    }

    /**
     * Unlike the other beans, these four settings are primitive ints, so an unset value reads as 0
     * rather than null and cannot be told apart from an explicit 0.
     */
    public static class CardConfigBean implements Serializable{

        /**
         * Field names use upper case with underscores, and the accessors keep them as they stand,
         * as in getQR_MG_TIM and setQR_MG_TIM.
         */
        private int QR_MG_TIM;
        private int QR_AR_SEC;
        private int QR_OG_TIM;
        private int QR_MR_SEC;

        public int getQR_MG_TIM() {
            return QR_MG_TIM;
        }

        public void setQR_MG_TIM(int QR_MG_TIM) {
            this.QR_MG_TIM = QR_MG_TIM;
        }

        public int getQR_AR_SEC() {
            return QR_AR_SEC;
        }

        public void setQR_AR_SEC(int QR_AR_SEC) {
            this.QR_AR_SEC = QR_AR_SEC;
        }

        public int getQR_OG_TIM() {
            return QR_OG_TIM;
        }

        public void setQR_OG_TIM(int QR_OG_TIM) {
            this.QR_OG_TIM = QR_OG_TIM;
        }

        public int getQR_MR_SEC() {
            return QR_MR_SEC;
        }

        public void setQR_MR_SEC(int QR_MR_SEC) {
            this.QR_MR_SEC = QR_MR_SEC;
        }
    }
}
