/*
 * Adapts an RxJava subscription to a two-method listener: onNext forwards each item, and onError
 * turns the throwable into a readable message for the listener. When showProgress is true, it owns
 * a ProgressDialogHandler, posting a show message in onStart and a dismiss message on completion
 * or error. The handler receives this object as its cancel listener, so cancelling the dialog
 * unsubscribes and stops the request. The handler reference is cleared after the first dismissal,
 * so later dismiss calls do nothing.
 */
package com.velmevan.library.http;

import android.content.Context;
import android.os.NetworkOnMainThreadException;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.utils.LogUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public class ProgressSubscriber<T> extends Subscriber<T> implements IProgressCancelListener {
	/**
	 * Declared as a raw type, so onNext passes T through unchecked. When this is null, results and
	 * error messages are dropped.
	 */
	private ISubscriberOnNextListener mSubscriberOnNextListener;
	private Context context;
	private ProgressDialogHandler mProgressDialogHandler;

	public ProgressSubscriber(ISubscriberOnNextListener mSubscriberOnNextListener, Context context, Boolean showProgress) {
		this.mSubscriberOnNextListener = mSubscriberOnNextListener;
		// Only the application context is kept for toasts, while the dialog handler is built from
		// the original context passed in.
		this.context = context.getApplicationContext();
		// showProgress is a boxed Boolean, so a null argument throws NullPointerException when it
		// is unboxed here.
		if (showProgress) {
			mProgressDialogHandler = new ProgressDialogHandler(context, this, true);
		} else {
			mProgressDialogHandler = null;
		}
	}

	private void showProgressDialog() {
		if (mProgressDialogHandler != null) {
			mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
		}
	}

	private void dismissProgressDialog() {
		if (mProgressDialogHandler != null) {
			mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
			// Clearing the field means the dismiss message is posted at most once, even though
			// both onError and onCompleted reach this method.
			mProgressDialogHandler = null;
		}
	}

	/**
	 * 订阅开始时调用
	 * 显示ProgressDialog
	 */
	@Override
	public void onStart() {
		showProgressDialog();
	}

	/**
	 * 完成，隐藏ProgressDialog
	 */
	@Override
	public void onCompleted() {
		dismissProgressDialog();
	}

	/**
	 * 对错误进行统一处理
	 * 隐藏ProgressDialog
	 * @param e
	 */
	@Override
	public void onError(Throwable e) {
		// Holds the HTTP error body text; it stays null for non-HTTP failures, for a missing body,
		// or when reading fails.
		String error = null;
		LogUtils.i(e + "--------------------");
		// Only timeout and connection failures show a toast, and they show it in addition to any
		// listener message.
		if (e instanceof SocketTimeoutException) {
			Toast.makeText(context, "网络中断，请检查您的网络状态", Toast.LENGTH_SHORT).show();
		} else if (e instanceof ConnectException) {
			Toast.makeText(context, "网络中断，请检查您的网络状态", Toast.LENGTH_SHORT).show();
		}
		if (e instanceof HttpException) {
			// 错误响应体只能读取一次，读取结果留给下面解析
			ResponseBody body = ((HttpException) e).response().errorBody();
			if (body != null) {
				try {
					error = body.string();
				} catch (IOException el) {
					el.printStackTrace();
				}
			}
		}
		if (mSubscriberOnNextListener != null) {
			String message = "错误";
			if (e instanceof HttpException) {
				// An HttpException with no readable body keeps the default message.
				if (error != null) {
					// Only bodies containing a brace are parsed as HttpResult, and its message is
					// what the listener receives when the body parses.
					if (error.indexOf("{") != -1) {
						try {
							// Gson throws JsonSyntaxException, a subclass of JsonParseException,
							// for malformed JSON, and the catch maps it to the parse-error text.
							HttpResult httpResult = new Gson().fromJson(error, HttpResult.class);
							message = httpResult.getMessage();
						} catch (JsonParseException je) {
							message = "数据解析异常";
						}
					} else {
						// For example, an error response whose body is plain text with no brace
						// ends up with this disconnected message.
						message = "似乎已断开与互联网的连接！";
					}
				}
			} else if (e instanceof UnknownHostException) {
				message = "不知名主机！";
			} else if (e instanceof java.net.SocketTimeoutException) {
				message = "网络连接超时！";
			} else if (e instanceof com.google.gson.JsonSyntaxException) {
				message = "数据解析异常";
			} else if (e instanceof NetworkOnMainThreadException) {
				message = "似乎已断开与互联网的连接！";
			} else if (e instanceof ClassCastException) {
				message = "似乎已断开与互联网的连接！";
			} else {
				// The fallback appends the exception's own message; if that message is null, it
				// prints as "null".
				message = "未知异常！" + e.getMessage();
			}
			mSubscriberOnNextListener.onError(message);
		}
		// The dialog is dismissed last, so it stays up until the listener has been told about the
		// error.
		dismissProgressDialog();
	}


	/**
	 * 将onNext方法中的返回结果交给Activity或Fragment自己处理
	 * @param t 创建Subscriber时的泛型类型
	 */
	@Override
	public void onNext(T t) {
		if (mSubscriberOnNextListener != null) {
			mSubscriberOnNextListener.onNext(t);
		}
	}

	/**
	 * 取消ProgressDialog的时候取消对observable的订阅,同时也取消了http请求
	 */
	@Override
	public void onCancelProgress() {
		// The isUnsubscribed check avoids a second unsubscribe when the dialog is cancelled after
		// the subscription has already ended.
		if (!this.isUnsubscribed()) {
			this.unsubscribe();
		}
	}
}
