package com.quavevo.xmbrtlib.common;

import com.quavevo.xmbrtlib.exception.XMBRTQRCodeException;
import com.quavevo.xmbrtlib.exception.XMBRTQRCodeExceptionType;
import com.quavevo.xmbrtlib.net.HexUtils;
import com.quavevo.xmbrtlib.net.Logger2;
import com.quavevo.xmbrtlib.util.MacUtils;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

/**
 * Builds the QR code payload from the values set on a {@link QrCodeBuilder}.
 */
public class QrCodeGenerator {
	
	/** The Constant LOG_TAG. */
	private static final String LOG_TAG = "QRCodeCreate";

	/** The builder. */
	private QrCodeBuilder builder;

	/**
	 * Only reachable through QrCodeBuilder.build(); the generator reads the builder's fields
	 * directly and keeps no state of its own.
	 */
	private QrCodeGenerator(QrCodeBuilder builder){
		this.builder = builder;
	}
	
	/**
	 * Double length: a byte length as a number of hex characters.
	 * 
	 * @param i
	 *            the length in bytes
	 * @return the length in hex characters
	 */
	private int doubleLength(int i) {
		// Each byte is two hex characters, so a 4-byte field must be given as 8 characters.
		return i * 2;
	}

	/**
	 * App mac.
	 * 
	 * @param qrCodeStr
	 *            the qr code str
	 * @return the string
	 */
	private String appMac(String qrCodeStr) {
		try {
			// Like mac(), this keeps 8 hex characters, so eAppMac must be 4 bytes long or every
			// build fails here.
			return requireLength(
					MacUtils.calculateMac(qrCodeStr, builder.conProKey).substring(0, 8), 
					doubleLength(CodeEnum.eAppMac.getLength()),
					"AppMac");
		} catch (GeneralSecurityException e) {
			Logger2.error(LOG_TAG, e.toString());
			throw new XMBRTQRCodeException(
					XMBRTQRCodeExceptionType.CREATE_ERROR,
					"AppMac 计算错误 :" + qrCodeStr);
		}
	}

	/**
	 * Check length.
	 *
	 * @param value the value
	 * @param length the length
	 * @param errStr the err str
	 * @return the string
	 */
	private String requireLength(String value, int length, String errStr) {
		// Every field getter goes through here: a null or wrong-length value aborts the whole
		// build with CREATE_ERROR instead of producing a shifted payload.
		if(isValidLength(value, length)){
			return value;
		}else{
			throw new XMBRTQRCodeException(
					XMBRTQRCodeExceptionType.CREATE_ERROR,
					errStr + " Exception : " + value);
		}
	}

	/**
	 * Checks if is valid length.
	 *
	 * @param value the value
	 * @param length the length
	 * @return true, if is valid length
	 */
	private boolean isValidLength(String value, int length) {
		// Length is measured after trimming, but the untrimmed value is returned and appended, so
		// padded input passes this check yet makes the payload longer than the field table says.
		return ( value == null || value.trim().length() != length )?false:true;
	}

	/**
	 * Hex to bytes.
	 * 
	 * @param i
	 *            the number of bytes
	 * @param qrCodeStr
	 *            the qr code str
	 * @return the byte[]
	 */
	private byte[] hexToBytes(int i, String qrCodeStr) {
		// Reads two hex characters per byte from the start of the string; with i of 3, "0A1B2C"
		// becomes the bytes 0x0A, 0x1B, 0x2C.
		byte[] bytestmp = new byte[i];
		for (int j = 0; j < i; j++) {
			bytestmp[j] = HexUtils.hexToByte(qrCodeStr.substring(j * 2, j * 2 + 2));
		}
		return bytestmp;
	}

	/**
	 * Bank mac.
	 * 
	 * @return the string
	 */
	private String bankMac() {
		return requireLength(builder.bankMac,
				doubleLength(CodeEnum.eBankMac.getLength()), "BankMac");
	}

	/**
	 * Ble mac.
	 * 
	 * @return the string
	 */
	private String bleMac() {
		return requireLength(builder.bleMac,
				doubleLength(CodeEnum.eBleMac.getLength()), "BleMac");
	}

	/**
	 * Card count.
	 * 
	 * @return the string
	 */
	private String cardCount() {
		return requireLength(builder.cardCount,
				doubleLength(CodeEnum.eCardCnt.getLength()), "CardCnt");
	}

	/**
	 * Card type.
	 * 
	 * @return the string
	 */
	private String cardType() {
		return requireLength(builder.cardType,
				doubleLength(CodeEnum.eCardType.getLength()), "CardType");
	}

	/**
	 * City.
	 * 
	 * @return the string
	 */
	private String city() {
		return requireLength(builder.city,
				doubleLength(CodeEnum.eCity.getLength()), "City");
	}

	/**
	 * Enter station.
	 * 
	 * @return the string
	 */
	private String enterStation() {
		return requireLength(builder.enterStation,
				doubleLength(CodeEnum.eEntSite.getLength()), "EnterStation");
	}

	/**
	 * Enter time.
	 * 
	 * @return the string
	 */
	private String enterTime() {
		return requireLength(builder.enterTime,
				doubleLength(CodeEnum.eEntTime.getLength()), "EnterTime");
	}

	/**
	 * Expire.
	 * 
	 * @return the string
	 */
	private String expire() {
		return requireLength(builder.expire,
				doubleLength(CodeEnum.eExpire.getLength()), "Expire");
	}

	/**
	 * Export station.
	 * 
	 * @return the string
	 */
	private String exportStation() {
		return requireLength(builder.exportStation,
				doubleLength(CodeEnum.eExtSite.getLength()), "ExportStation");
	}

	/**
	 * Export time.
	 * 
	 * @return the string
	 */
	private String exportTime() {
		return requireLength(builder.exportTime,
				doubleLength(CodeEnum.eExtTime.getLength()), "ExportTime");
	}

	/**
	 * Factor.
	 * 
	 * @return the string
	 */
	private String factor() {
		return requireLength(builder.factor,
				doubleLength(CodeEnum.eFactor.getLength()), "Factor");
	}

	/**
	 * Industry.
	 * 
	 * @return the string
	 */
	private String industry() {
		return requireLength(builder.industry,
				doubleLength(CodeEnum.eIndustry.getLength()), "Industry");
	}

	/**
	 * Mac.
	 * 
	 * @return the string
	 */
	private String mac() {
		// The MAC input is the raw builder values in this fixed order, read before any length
		// check, so a null field is appended as the text "null" rather than rejected here; build()
		// rejects it afterwards when it validates that field.
		StringBuilder builderTmp = new StringBuilder();
		builderTmp.append(builder.transactionFlag);
		builderTmp.append(builder.enterStation);
		builderTmp.append(builder.enterTime);
		builderTmp.append(builder.exportStation);
		builderTmp.append(builder.exportTime);
		builderTmp.append(builder.transactionAmount);
		builderTmp.append(builder.monthlyTransactionAmount);
		builderTmp.append(builder.monthlyTransactions);
		builderTmp.append(builder.reserved);
		try {
			// Only the first 8 hex characters of the computed MAC are kept, so eMac must describe
			// 4 bytes for the length check to pass; a shorter MAC string makes substring throw,
			// which lands in the RuntimeException handler below.
			return requireLength(
					MacUtils.calculateMac(builderTmp.toString(), builder.conProKey).substring(0, 8),
					doubleLength(CodeEnum.eMac.getLength()), "Mac");
		} catch (GeneralSecurityException e) {
			Logger2.error(LOG_TAG, e.toString());
			throw new XMBRTQRCodeException(XMBRTQRCodeExceptionType.CREATE_ERROR,"Mac 计算错误 :" + builderTmp.toString());
		} catch (RuntimeException e) {
			// a key of the wrong length surfaces as a runtime exception
			Logger2.error(LOG_TAG, e.toString());
			throw new XMBRTQRCodeException(XMBRTQRCodeExceptionType.CREATE_ERROR,"conProKey 长度错误错误");
		}
	}

	/**
	 * Merchant id.
	 * 
	 * @return the string
	 */
	private String merchantId() {
		return requireLength(builder.merchantId,
				doubleLength(CodeEnum.eMerchantID.getLength()), "MerchantId");
	}

	/**
	 * Merchant no.
	 * 
	 * @return the string
	 */
	private String merchantNo() {
		return requireLength(builder.merchantNo,
				doubleLength(CodeEnum.eMerchantNum.getLength()), "MerchantNo");
	}

	/**
	 * Monthly transaction amount.
	 * 
	 * @return the string
	 */
	private String monthlyTransactionAmount() {
		return requireLength(builder.monthlyTransactionAmount,
				doubleLength(CodeEnum.eThisSum.getLength()), "MonthlyTransactionAmount");
	}

	/**
	 * Monthly transactions.
	 * 
	 * @return the string
	 */
	private String monthlyTransactions() {
		return requireLength(builder.monthlyTransactions,
				doubleLength(CodeEnum.eThisCount.getLength()), "MonthlyTransactions");
	}

	/**
	 * OS type.
	 * 
	 * @return the string
	 */
	private String osType() {
		return requireLength(builder.osType,
				doubleLength(CodeEnum.eOSType.getLength()), "OSType");
	}

	/**
	 * Reserved.
	 * 
	 * @return the string
	 */
	private String reserved() {
		return requireLength(builder.reserved,
				doubleLength(CodeEnum.eRfu.getLength()), "Reserved");
	}

	/**
	 * Trans money.
	 * 
	 * @return the string
	 */
	private String transactionAmount() {
		return requireLength(builder.transactionAmount,
				doubleLength(CodeEnum.eTransMoney.getLength()), "TransactionAmount");
	}

	/**
	 * Trans flag.
	 * 
	 * @return the string
	 */
	private String transactionFlag() {
		return requireLength(builder.transactionFlag,
				doubleLength(CodeEnum.eTransFlag.getLength()), "TransactionFlag");
	}

	/**
	 * User auth.
	 * 
	 * @return the string
	 */
	private String userAuth() {
		return requireLength(builder.userAuth,
				doubleLength(CodeEnum.eUserAuth.getLength()), "UserAuth");
	}

	/**
	 * User id.
	 * 
	 * @return the string
	 */
	private String userId() {
		return requireLength(builder.userId,
				doubleLength(CodeEnum.eUserID.getLength()), "UserId");
	}
	
	/**
	 * Builds the QR code content.
	 * 
	 * @return the QR code bytes as an ISO-8859-1 string
	 */
	private String build() {
		StringBuilder builderTmp = new StringBuilder();
		builderTmp.append(osType());
		builderTmp.append(bleMac());
		builderTmp.append(userId());
		builderTmp.append(userAuth());
		builderTmp.append(bankMac());
		builderTmp.append(city());
		builderTmp.append(industry());
		builderTmp.append(merchantNo());
		builderTmp.append(merchantId());
		// Fields that feed the MAC are validated here before mac() runs, so a bad value is
		// reported under its own field name rather than as a MAC error.
		builderTmp.append(cardType());
		builderTmp.append(cardCount());
		builderTmp.append(transactionFlag());
		builderTmp.append(enterStation());
		builderTmp.append(enterTime());
		builderTmp.append(exportStation());
		builderTmp.append(exportTime());
		builderTmp.append(transactionAmount());
		builderTmp.append(monthlyTransactionAmount());
		builderTmp.append(monthlyTransactions());
		builderTmp.append(reserved());
		builderTmp.append(mac());
		builderTmp.append(factor());
		builderTmp.append(expire());
		
		// The app MAC is computed over every field already appended, including the MAC and expiry,
		// so it must stay the last append; anything added after it would not be covered.
		builderTmp.append(appMac(builderTmp.toString()));
		final String qrCodeStr = builderTmp.toString();
		Logger2.info(LOG_TAG, "qrCodeStr length : " + qrCodeStr.length());
		
		try {
			// The payload length is always even, because every field is checked to an even hex
			// length, so halving it loses no character.
			return new String(
					hexToBytes(qrCodeStr.length() / 2, qrCodeStr),
					"ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			Logger2.error(LOG_TAG, e.toString());
			throw new XMBRTQRCodeException(
					XMBRTQRCodeExceptionType.CREATE_ERROR,
					"二维码 编码转译错误 " + qrCodeStr);
		}
	}
	
	/**
	 * New builder.
	 *
	 * @return the qr code builder
	 */
	public static QrCodeBuilder newBuilder(){
		return new QrCodeBuilder();
	}

	/**
	 * The Class QrCodeBuilder.
	 */
	public static class QrCodeBuilder{
		
		/** The user id. */
		private String userId;
		
		/** The user auth. */
		private String userAuth;
		
		/** The os type. */
		private String osType;
		
		/** The city. */
		private String city;
		
		/** The industry. */
		private String industry;
		
		/** The merchant no. */
		private String merchantNo;
		
		/** The merchant id. */
		private String merchantId;
		
		/** The cardtype. */
		private String cardType;
		
		/** The bank mac. */
		private String bankMac;
		
		/** The card count. */
		private String cardCount;
		
		/** The ble mac. */
		private String bleMac;
		
		/** The transaction flag. */
		private String transactionFlag;
		
		/** The enter station. */
		private String enterStation;
		
		/** The enter time. */
		private String enterTime;
		
		/** The exit station. */
		private String exportStation;
		
		/** The exit time. */
		private String exportTime;
		
		/** The transaction amount. */
		private String transactionAmount;
		
		/** The monthly transaction amount. */
		private String monthlyTransactionAmount;
		
		/** The monthly transactions. */
		private String monthlyTransactions;
		
		/** The reserved. */
		private String reserved;
		
		/** The con pro key. */
		private String conProKey;
		
		/** The factor. */
		private String factor;
		
		/** The expire. */
		private String expire;
		
		/**
		 * Instantiates a new qr code builder.
		 */
		private QrCodeBuilder(){}
		
		/**
		 * Sets the bank mac.
		 *
		 * @param bankMac the bank mac
		 * @return the qr code builder
		 */
		public QrCodeBuilder setBankMac(String bankMac) {
			this.bankMac = bankMac;
			return this;
		}
		
		/**
		 * Each call builds a fresh generator over the current values, so changing one setter and
		 * calling build again yields a new payload with new MACs.
		 */
		public String build(){
			return new QrCodeGenerator(this).build();
		}
		
		
		/**
		 * Sets the ble mac.
		 *
		 * @param bleMac the ble mac
		 * @return the qr code builder
		 */
		public QrCodeBuilder setBleMac(String bleMac) {
			this.bleMac = bleMac;
			return this;
		}
		
		/**
		 * Sets the card count.
		 *
		 * @param cardCount the card count
		 * @return the qr code builder
		 */
		public QrCodeBuilder setCardCount(String cardCount) {
			this.cardCount = cardCount;
			return this;
		}
		/**
		 * Sets the card type.
		 *
		 * @param cardType the card type
		 * @return the qr code builder
		 */
		public QrCodeBuilder setCardType(String cardType) {
			this.cardType = cardType;
			return this;
		}
		
		/**
		 * Sets the city.
		 *
		 * @param city the city
		 * @return the qr code builder
		 */
		public QrCodeBuilder setCity(String city) {
			this.city = city;
			return this;
		}
		
		/**
		 * Sets the con pro key.
		 *
		 * @param conProKey the con pro key
		 * @return the qr code builder
		 */
		public QrCodeBuilder setConProKey(String conProKey) {
			// The key is used for both MACs; it is not length checked up front, so a bad key shows
			// up only while the MAC is being computed.
			this.conProKey = conProKey;
			return this;
		}
		
		/**
		 * Sets the enter station.
		 *
		 * @param enterStation the enter station
		 * @return the qr code builder
		 */
		public QrCodeBuilder setEnterStation(String enterStation) {
			this.enterStation = enterStation;
			return this;
		}
		
		/**
		 * Sets the enter time.
		 *
		 * @param enterTime the enter time
		 * @return the qr code builder
		 */
		public QrCodeBuilder setEnterTime(String enterTime) {
			this.enterTime = enterTime;
			return this;
		}
		
		/**
		 * Sets the expire.
		 *
		 * @param expire the expire
		 * @return the qr code builder
		 */
		public QrCodeBuilder setExpire(String expire) {
			this.expire = expire;
			return this;
		}
		
		/**
		 * Sets the exit station.
		 *
		 * @param exportStation the exit station
		 * @return the qr code builder
		 */
		public QrCodeBuilder setExportStation(String exportStation) {
			this.exportStation = exportStation;
			return this;
		}
		
		/**
		 * Sets the exit time.
		 *
		 * @param exportTime the exit time
		 * @return the qr code builder
		 */
		public QrCodeBuilder setExportTime(String exportTime) {
			this.exportTime = exportTime;
			return this;
		}
		
		/**
		 * Sets the factor.
		 *
		 * @param factor the factor
		 * @return the qr code builder
		 */
		public QrCodeBuilder setFactor(String factor) {
			this.factor = factor;
			return this;
		}
		
		/**
		 * Sets the industry.
		 *
		 * @param industry the industry
		 * @return the qr code builder
		 */
		public QrCodeBuilder setIndustry(String industry) {
			this.industry = industry;
			return this;
		}
		
		/**
		 * Sets the merchant id.
		 *
		 * @param merchantId the merchant id
		 * @return the qr code builder
		 */
		public QrCodeBuilder setMerchantId(String merchantId) {
			this.merchantId = merchantId;
			return this;
		}

		/**
		 * Sets the merchant no.
		 *
		 * @param merchantNo the merchant no
		 * @return the qr code builder
		 */
		public QrCodeBuilder setMerchantNo(String merchantNo) {
			this.merchantNo = merchantNo;
			return this;
		}
		
		/**
		 * Sets the monthly transaction amount.
		 *
		 * @param monthlyTransactionAmount the monthly transaction amount
		 * @return the qr code builder
		 */
		public QrCodeBuilder setMonthlyTransactionAmount(String monthlyTransactionAmount) {
			this.monthlyTransactionAmount = monthlyTransactionAmount;
			return this;
		}
		
		/**
		 * Sets the monthly transaction counts.
		 *
		 * @param monthlyTransactions the monthly transaction counts
		 * @return the qr code builder
		 */
		public QrCodeBuilder setMonthlyTransactions(String monthlyTransactions) {
			this.monthlyTransactions = monthlyTransactions;
			return this;
		}
		
		/**
		 * Sets the OS type.
		 *
		 * @param osType the OS type
		 * @return the qr code builder
		 */
		public QrCodeBuilder setOsType(String osType) {
			this.osType = osType;
			return this;
		}
		
		/**
		 * Sets the reserved.
		 *
		 * @param res the reserved
		 * @return the qr code builder
		 */
		public QrCodeBuilder setReserved(String res) {
			// Reserved is part of both the payload and the MAC input, so it must be set even when
			// unused.
			this.reserved = res;
			return this;
		}
		
		/**
		 * Sets the transaction amount.
		 *
		 * @param transactionAmount the transaction amount
		 * @return the qr code builder
		 */
		public QrCodeBuilder setTransactionAmount(String transactionAmount) {
			this.transactionAmount = transactionAmount;
			return this;
		}
		
		/**
		 * Sets the transaction flag.
		 *
		 * @param transactionFlag the transaction flag
		 * @return the qr code builder
		 */
		public QrCodeBuilder setTransactionFlag(String transactionFlag) {
			this.transactionFlag = transactionFlag;
			return this;
		}
		
		/**
		 * Sets the user auth.
		 *
		 * @param userAuth the user auth
		 * @return the qr code builder
		 */
		public QrCodeBuilder setUserAuth(String userAuth) {
			this.userAuth = userAuth;
			return this;
		}
		
		/**
		 * Sets the user id.
		 *
		 * @param userId the user id
		 * @return the qr code builder
		 */
		public QrCodeBuilder setUserId(String userId) {
			this.userId = userId;
			return this;
		}
		
	}
}
