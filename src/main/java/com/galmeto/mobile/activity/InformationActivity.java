package com.galmeto.mobile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.external.xlistview.XListView;
import com.galmeto.mobile.adapter.MessageAdapter;
import com.galmeto.mobile.config.ApiConstants;
import com.galmeto.mobile.manager.MessageManager;
import com.galmeto.mobile.tool.Logger;
import com.galmeto.qzframework.activity.BaseActivity;
import com.galmeto.qzframework.callback.ResponseCallback;
import com.lordavex.android.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息界面
 *
 */
public class InformationActivity extends BaseActivity implements XListView.IXListViewListener,ResponseCallback
{
	/**
	 * 打印类型标记
	 */
	public static final String TAG = "InformationActivity";
	
	/**
	 * 启动消息界面
	 * @param context
	 */
	public static void start(Context context) 
	{
		// The context is cast to Activity, so callers must pass an Activity or the cast throws.
		Intent intent = new Intent(context, InformationActivity.class);
		((Activity) context).startActivity(intent);
	}
	
	MessageAdapter adapter; //消息适配器
	MessageManager messageManager; //消息数据模型
	
	TextView userInfoView; //个人消息按钮
	TextView systemInfoView; //系统消息按钮
	Resources resources; //资源文件
	/**
	 * 0 means the request that returns unread counts, 1 the personal list and 2 the system list;
	 * OnMessageResponse branches on this value when a response arrives.
	 */
	int currentType; //当前消息类型
	
	private ImageView filterButton; //选择按钮
	private ImageView backButton; //后退按钮
	
    private TextView totalCountView; //所有未读消息按钮
    private XListView messageList; //列表
	private TextView updateAllView; //所有已读
	private View emptyView; //空页面
	
	String totalCount; //所有未读消息数
	String myMsgCount; //个人未读消息数
	String sysMsgCount; //系统未读消息数
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.information_activity);
		resources = getResources();
		findViews();
		
		setupListView();
		setListeners();
		
		//Message data model.
		messageManager = new MessageManager(this);
		messageManager.addResponseListener(this);
		
		currentType = 0;
		// The type 0 response fills the unread counts and then starts the personal list fetch.
		messageManager.fetchMessages(0, "", false, true);
	}
	
	/**
	 * 全部监听事件的入口
	 */
	private void setListeners() 
	{
		//List view item click.
		messageList.setOnItemClickListener(new InformationItemClickListener(this));
		
		//Back
		backButton.setOnClickListener(new InformationBackListener(this));
		
		//User info
		userInfoView.setOnClickListener(new UserInfoClickListener(this));
		
		//System info
		systemInfoView.setOnClickListener(new SystemInfoClickListener(this));
		
		//Update all
		updateAllView.setOnClickListener(new UpdateAllClickListener(this));
	}
	
	/**
	 * 设置xlistview分页监听
	 */
	private void setupListView() 
	{
		messageList.setPullLoadEnable(true);
		messageList.setPullRefreshEnable(true);
		
		//Refresh.
		messageList.setXListViewListener(this, 0);
	}
	
	/**
	 * 查找全部控件实例
	 */
	private void findViews() 
	{
		filterButton = (ImageView) findViewById(R.id.filter);
		messageList = (XListView) findViewById(R.id.message_list);
		backButton = (ImageView) findViewById(R.id.back_icon);
		userInfoView = (TextView) findViewById(R.id.user_info);
		systemInfoView = (TextView) findViewById(R.id.system_info);
		totalCountView = (TextView) findViewById(R.id.total_count_textView);
		emptyView = this.findViewById(R.id.null_result_pager);
		updateAllView = (TextView) findViewById(R.id.updata_all);
	}
	
	/**
	 * 分页刷新
	 */
	@Override
	public void onRefresh(int i) 
	{
		Logger.e(TAG, "onRefresh");
		// A refresh always re-requests type 0; the response is handled according to currentType
		// when it arrives.
		messageManager.fetchMessages(0, "", false, false);
	}

	/**
	 * 分页翻页
	 */
	@Override
	public void onLoadMore(int i) 
	{
		Logger.e(TAG, "onLoadMore");
		// Loads the next page of whichever list type is current.
		messageManager.fetchMessages(currentType, "", true, false);
	}
	
	/**
	 * 更新消息的文本状态
	 */
	final void updateCountLabels() 
	{
		// totalCount must be a decimal string; optString returns "" for a missing key, and parsing
		// that throws.
		if (Integer.valueOf(totalCount) <= 0)
		{
			totalCountView.setText("所有消息");
	        userInfoView.setText("个人消息");
	        systemInfoView.setText("蓝湾消息");
		}
		else
		{
			// Zero is matched as the exact text "0".
			if (myMsgCount.equals("0"))
			{
				userInfoView.setText("个人消息");
			}
			else
			{
				userInfoView.setText("个人消息(" + myMsgCount + ")");
			}
			
			if (sysMsgCount.equals("0"))
			{
				systemInfoView.setText("蓝湾消息");
			}
			else
			{
				systemInfoView.setText("蓝湾消息(" + sysMsgCount + ")");
			}
			totalCountView.setText("未读消息(共" + totalCount + "条)");
		}
	}
	
	/**
	 * 实现了网络请求回调接口
	 */
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException 
	{
		Logger.e(TAG, "OnMessageResponse url = " + url);
		
		if (url.endsWith(ApiConstants.MESSAGE_LIST))
		{
			// Branches on currentType at response time, not on the type that was requested.
			switch (currentType)
			{
				case 0:
					if (jo.optJSONObject("status").optInt("succeed") == 1)
					{
						JSONObject infoJO = jo.optJSONObject("data");
						totalCount = infoJO.optString("total_count");
						myMsgCount = infoJO.optString("my_msg_count");
						sysMsgCount = infoJO.optString("sys_msg_count"); //未读消息
						updateCountLabels();
						
						if (currentType == 1 ||
							currentType == 0) //个人消息
						{
							// currentType is changed before the fetch so that the list response is
							// handled by case 1.
							currentType = 1;
							messageManager.fetchMessages(1, "", false, false);
						}
						else if (currentType == 2)
						{
							currentType = 2;
							messageManager.fetchMessages(2, "", false, false);
						}
					}
					break;
				case 1: //个人消息
					// The adapter is created once; later responses pass their list to updateData.
					if (adapter == null)
					{
						adapter = new MessageAdapter(this, messageManager.userMessageList, 0);
						messageList.setAdapter(adapter);
					}
					else
					{
						adapter.updateData(messageManager.userMessageList);
					}
					updateListState();
					break;
				case 2: //系统消息
					if (adapter == null)
					{
						adapter = new MessageAdapter(this, messageManager.systemMessageList, 1);
						messageList.setAdapter(adapter);
					}
					else
					{
						adapter.updateData(messageManager.systemMessageList);
					}
					updateListState();
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * 刷新消息列表状态
	 */
	public void updateListState()
	{
		//Load state.
		if (messageManager.paginated.more == 0) // Last page?
        {
			messageList.setPullLoadEnable(false);
        }
        else
        {
        	messageList.setPullLoadEnable(true);
        }
		
		//Data empty layer show.
		if (adapter.list.size() <= 0)
		{
			messageList.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
		else
		{
			messageList.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}
}
