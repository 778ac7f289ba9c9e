/*
 * Shows a short custom toast describing a numeric response code. The method inflates the toast
 * layout, picks a Chinese message from a switch, optionally centers the toast, dims its background
 * and shows it. Many codes share a message through case fall-through. One code also opens the
 * sign-in screen. Codes the switch does not list show the raw number.
 */
package com.lordavex.android.tool.chattingtool;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lordavex.android.R;
import com.lordavex.android.activity.SignInNewActivity;

/**
 * Toast 提示异常相关
 */
public class HandleResponseCode {

	/**
	 * mContext is used both to inflate the view and to start an activity; isCenter true centers
	 * the toast, false keeps Toast's default position.
	 */
	public static void onHandle(Context mContext, int responseCode, boolean isCenter) {
		Toast toast = new Toast(mContext);

		LayoutInflater inflater = LayoutInflater.from(mContext);
		View view = inflater.inflate(R.layout.jmui_default_toast, null);
		TextView content = (TextView) view.findViewById(R.id.jmui_toast_content_tv);
		switch (responseCode) {

		// 0 and 871504 set no text, yet the toast below is still shown, carrying whatever text the
		// layout itself defines.
		case 0:
		case 871504:
			break;
		case 800002:
			content.setText("AppKey信息为空");
			break;
		case 800003:
			content.setText("AppKey未注册");
			break;
		case 800004:
			content.setText("用户ID为空");
			break;
		case 800005:
			content.setText("用户ID未注册(AppKey无该UID)");
			break;
		case 800006:
			content.setText("用户ID不存在(数据库中无该UID)");
			break;
		case 800009:
		// Fall-through maps several codes to one message; for example, 800009 and 871104 both show
		// the server-error text.
		case 871104:
			content.setText("服务器返回错误");
			break;
		case 800012:
			content.setText("请重新登录");
			break;
		case 800013:
			content.setText("您的账号已登出，请重新登录");
			// Besides setting the message, this opens the sign-in screen; the method then
			// continues and still shows the toast.
			Intent intent=new Intent(mContext, SignInNewActivity.class);
			mContext.startActivity(intent);
			break;
		case 800014:
			content.setText("发起的用户与目标用户appkey不匹配");
			break;
		case 801001:
		case 802001:
			content.setText("用户名为空");
			break;
		case 801003:
		case 802002:
		case 898002:
		case 899002:
			content.setText("用户名不存在");
			break;
		case 801004:
		case 899004:
			content.setText("密码错误");
			break;
		case 803001:
			content.setText("发送消息失败，状态存储异常");
			break;
		case 803002:
			content.setText("发送消息失败，系统网络异常");
			break;
		case 803003:
			content.setText("发送失败，目标用户未注册或不存在");
			break;
		case 803004:
			content.setText("发送失败，此群已被删除");
			break;
		case 803005:
			content.setText("您已被请出此群，不能发送消息");
			break;
		case 803008:
			content.setText("消息已发出，但被对方拒收了。");
			break;
		case 803010:
			content.setText("发送消息的频率超过限制，发送失败");
			break;
		case 808003:
			content.setText("讨论组数量已达上限，创建失败");
			break;
		case 808004:
			content.setText("群组名长度超出上限");
			break;
		case 810003:
			content.setText("用户不属于该群组");
			break;
		case 810005:
			content.setText("要添加的用户尚未注册");
			break;
		case 810007:
			content.setText("用户已存在");
			break;
		case 810008:
			content.setText("讨论组的成员数量已达上限，添加失败");
			break;
		case 810009:
			content.setText("该用户拥有的讨论组数量已达上限，添加失败");
			break;
		case 811003:
			content.setText("用户不在该讨论组中，删除成员失败");
			break;
		case 812002:
			content.setText("您已被请出此群，不能修改相关信息");
			break;
		case 818001:
			content.setText("要添加的黑名单列表为空，添加失败");
			break;
		case 818002:
			content.setText("要添加的黑名单列表中有成员不存在，添加失败");
			break;
		case 818003:
			content.setText("要添加的黑名单列表中有成员不能被添加，添加失败");
			break;
		case 818004:
			content.setText("要添加的黑名单列表中有成员重复添加，添加失败");
			break;
		case 871102:
		case 871201:
			content.setText("请求超时，请检查您的网络");
			break;
		case 871300:
			content.setText("API调用发起者尚未登录");
			break;
		case 871303:
			content.setText("用户名需以数字或字母开头，长度在4-128个字节之间，且不能带_ @ -以外的字符");
			break;
		case 871304:
			content.setText("密码长度要在4-128个字节之间");
			break;
		case 871305:
			content.setText("名称长度须小于64个字节");
			break;
		case 871309:
			content.setText("消息所含文件不存在");
			break;
		case 871310:
			content.setText("网络已断开，请检查网络连接");
			break;
		case 871311:
			content.setText("用户未设定头像，下载头像失败");
			break;
		case 871312:
			content.setText("ImageContent创建失败");
			break;
		case 871403:
			content.setText("第三方上传失败，请稍后重试");
			break;
		case 871404:
			content.setText("下载失败，请稍后重试");
			break;
		case 871501:
			content.setText("appkey与appid不匹配或者token无效");
			break;
		case 871502:
			content.setText("appkey无效");
			break;
		case 871503:
			content.setText("appkey与platform不匹配");
			break;
		case 871505:
			content.setText("包名不存在");
			break;
		case 871506:
			content.setText("imei无效");
			break;
		case 898001:
		case 899001:
			content.setText("用户已存在");
			break;
		case 898005:
			content.setText("uid不存在");
			break;
		case 898006:
			content.setText("此群已被删除");
			break;
		case 898008:
			content.setText("校验失败");
			break;
		case 898009:
			content.setText("APPKey不存在");
			break;
		case 898010:
			content.setText("请求失败，请稍候重试");
			break;
		case 898030:
			content.setText("系统繁忙，稍后重试");
			break;
		// Codes 1000 to 1003 carry app-side messages about recording permission, missing external
		// storage, an existing user and recording state.
		case 1000:
			content.setText("请在应用的权限管理中将使用录音选项设置为允许，\n否则将无法使用录音功能");
			break;
		case 1001:
			content.setText("暂无外部存储，某些本地图片不可预览");
			break;
		case 1002:
			content.setText("该用户已存在");
			break;
		case 1003:
			content.setText("录音状态异常,请稍后重试");
			break;
		default:
			// Unlisted codes fall back to the raw number; for example, 123 shows "Response code:
			// 123".
			content.setText("Response code: " + responseCode);
			break;
		}
		if (isCenter)
			toast.setGravity(Gravity.CENTER, 0, 0);
		// Alpha 150 of 255 leaves the background about 59% opaque, while the text keeps full
		// opacity because only the background drawable changes.
		view.getBackground().setAlpha(150);
		toast.setView(view);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}
}
