/*
 * Application entry point that prepares shared services before any screen runs. The static block
 * registers factories that give every SmartRefreshLayout the same classic header and footer. The
 * constructor sets the WeChat platform keys before onCreate. onCreate configures Baidu statistics,
 * runs the base setup, creates the project cache folder, calls MyExceptionHandler, initialises
 * Umeng analytics, and finally registers for Umeng push. Registration stores the returned token in
 * SharedPreferences under "deviceToken", or an empty string on failure, so other code can read it
 * later.
 */
package com.velmevan.jiongjia.app;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.baidu.mobstat.StatService;
import com.velmevan.jiongjia.common.Constant;
import com.velmevan.jiongjia.ui.notification.MyUmengNotificationClickHandler;
import com.velmevan.jiongjia.ui.notification.MyUmengMessageHandler;
import com.velmevan.jiongjia.utils.FileUtil;
import com.velmevan.jiongjia.utils.MyExceptionHandler;
import com.velmevan.library.utils.LogUtils;
import com.velmevan.library.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.PlatformConfig;

public class APP extends MultiDexApplication {
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installing MultiDex here, before onCreate, lets classes in secondary dex files load
		// during the rest of startup.
		MultiDex.install(base);
	}



	static {
		//设置全局的Header构建器
		SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
			// Called for each refresh layout that has no header of its own, so the colour and text
			// settings below apply to every such layout.
			@Override
			public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
				layout.setPrimaryColorsId(android.R.color.white, android.R.color.black);//全局设置主题颜色
				// Translate spinner style moves the header together with the content; titles use
				// 12 and the update time uses 10.
				return new ClassicsHeader(context).setTextSizeTitle(12).setTextSizeTime(10).setSpinnerStyle(SpinnerStyle.Translate);
			}
		});
		//设置全局的Footer构建器
		SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
			@Override
			public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
				//指定为经典Footer
				return new ClassicsFooter(context).setTextSizeTitle(12).setSpinnerStyle(SpinnerStyle.Translate);
			}
		});
	}

	public APP() {
		// This runs in the constructor, so the WeChat keys from Constant are set before onCreate
		// and before any share call.
		PlatformConfig.setWeixin(Constant.WE_CHAT_APP_ID, Constant.Appseret);

	}

	@Override
	public void onCreate() {
		//百度统计
		StatService.setDebugOn(false);
		StatService.setAppKey("YOUR_BAIDU_STAT_APP_KEY");
		StatService.setStartType(true);
		// autoTrace collects page and launch statistics automatically once the key and start type
		// above are set.
		StatService.autoTrace(this);
		StatService.setDebugOn(false);

		StatService.setAppKey("YOUR_BAIDU_STAT_APP_KEY");//初始化百度统计AppKey
		StatService.setStartType(true);//设置启动类型。true（有启动页），false（无启动页）
		StatService.autoTrace(this);//自动采集

		// Statistics are configured before the base onCreate, so they are active for the rest of
		// startup.
		super.onCreate();
		FileUtil.createProjectDirection();  //创建项目缓存文件夹
		MyExceptionHandler.create(this);

		//友盟设置
		MobclickAgent.setScenarioType(getApplicationContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);
		MobclickAgent.setSecret(getApplicationContext(), "YOUR_UMENG_SECRET");//设置密钥

		// Umeng init takes the channel "Umeng", the phone device type and the push secret; it
		// comes before initYouMengPush so the PushAgent finds the SDK initialised.
		UMConfigure.init(this, "YOUR_UMENG_APP_KEY",
				"Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");

		initYouMengPush();
	}

	//初始化推送
	private void initYouMengPush() {
		// Resets the "showNotificationDialog" preference to false on every app start.
		SPUtils.put(APP.this, "showNotificationDialog", false);
		//获取消息推送代理示例
		PushAgent mPushAgent = PushAgent.getInstance(this);
		//注册推送服务，每次调用register方法都会回调该接口
		mPushAgent.register(new IUmengRegisterCallback() {
			@Override
			public void onSuccess(String deviceToken) {
				//注册成功会返回device token
				LogUtils.d("返回的deviceToken是" + deviceToken);
				// The token is kept in preferences so code outside this callback can read it after
				// registration finishes.
				SPUtils.put(getApplicationContext(), "deviceToken", deviceToken);
			}

			@Override
			public void onFailure(String s, String s1) {
				//注册失败，清空deviceToken
				LogUtils.d("返回的错误信息是" + s + s1);
				// Storing an empty string means readers find "" instead of a token left over from
				// an earlier run.
				SPUtils.put(getApplicationContext(), "deviceToken", "");
			}

		});
		// Tells the push agent that the app has started; the click and message handlers are set
		// after it.
		mPushAgent.onAppStart();
		mPushAgent.setNotificationClickHandler(new MyUmengNotificationClickHandler());
		mPushAgent.setMessageHandler(new MyUmengMessageHandler());
	}


}
