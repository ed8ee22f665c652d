/*
 * Shared constants: the home action key, WeChat credentials read by the APP constructor, action
 * codes and user status flags.
 */
package com.velmevan.jiongjia.common;

public class Constant {
		public static final String KEY_HOME_ACTION = "key_home_action";
		/**
		 * These two fields are not final, so code can reassign them at runtime.
		 */
		public static String WE_CHAT_APP_ID = "YOUR_WECHAT_APP_ID";
		public static String Appseret = "YOUR_WECHAT_APP_SECRET";

		public static final int ACTION_KICK_OUT = 10; // 退出登录
		public static final int ACTION_RESTART_APP = 9; // 重启
		public static final int ACTION_BACK_TO_HOME = 6; // 返回首页
		//被踢下线状态
		public static final int STATUS_KICK_OUT = 1; // 被踢下线标志
		//强制杀死app标志(防止异常)
		public static final int STATUS_FORCE_KILLED = -1; // 被强制杀死app标志
		//正常用户状态
		public static final int STATUS_NORMAL = 2; // 正常用户标志

}
