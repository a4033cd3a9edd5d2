// Stand-in for the Alipay billing SDK (com.norvarix.alipay.AlixPayment): no payment service is reached.
// It answers unpaid (onPayFailed) to every pay(); only a test's own call may make it answer paid
// by setting sAnswerPaidForTest, which nothing in the app sets.
package com.norvarix.alipay;

import android.content.Context;
import android.util.Log;

import com.norvarix.pay.PaymentListener;

public class AlixPayment {

	static final String LOG_TAG = "AlixPayment";
	static final boolean DBG = false;

	public static boolean sAnswerPaidForTest = false;

	private Context mContext;
	private PaymentListener mListener;

	public AlixPayment(Context ctx, PaymentListener listener) {
		mContext = ctx;
		mListener = listener;
	}

	public void pay(String productName, String version, String deviceId, String price) {
		Log.i(LOG_TAG, "pay " + productName + "|" + version + "|" + deviceId + " " + price);
		if (sAnswerPaidForTest)
			mListener.onPayOk();
		else
			mListener.onPayFailed();
	}
}
