/*
 * Handles JPush broadcasts by branching on the intent action. A custom message of type "2" carries
 * a URL-encoded JSON array, which is parsed into ReminderBean objects and forwarded. Any other
 * custom message sets the imShow preference and forwards no list. Forwarding goes through
 * processCustomMessage, which rebroadcasts to whichever listening screen reports itself as in the
 * foreground through its static isForeground flag. Opening a notification relaunches StartActivity
 * with the push extras.
 */
package com.lordavex.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.framework.android.tool.PreferencesUtils;
import com.framework.android.tool.logger.Logger;
import com.lordavex.android.activity.MainActivity;
import com.lordavex.android.activity.MyPublishActivity;
import com.lordavex.android.activity.NoteDetailActivity2;
import com.lordavex.android.activity.PersonalHomepageActivity;
import com.lordavex.android.activity.PublishActivity;
import com.lordavex.android.activity.StartActivity;
import com.lordavex.android.model.instrument.ReminderBean;
import com.lordavex.android.tool.instrument.TextUtil;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver
{

    private static final String TAG = "JPush";
    /**
     * Reused for every custom message and cleared before each parse, so it holds only the beans of
     * the most recent type "2" message.
     */
    private ArrayList<ReminderBean> beanArrayList = new ArrayList<ReminderBean>();

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Bundle bundle = intent.getExtras();

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction()))
        {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");

        }
        // 自定义消息的分支
        else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction()))
        {
            String msg;
            try
            {
                msg = bundle.getString("cn.jpush.android.MESSAGE");
                String extras = bundle.getString("cn.jpush.android.EXTRA");
                // The extras string must be a JSON object; a null or malformed value throws here,
                // and the catch below drops the whole message.
                JSONObject jo = new JSONObject(extras);
                String type = jo.optString("type");
                // Only type "2" carries reminder data; any other value, including a missing type,
                // goes to the else branch.
                if (!TextUtil.isEmpty(type) && type.equals("2"))
                {
                    Logger.i("extras:" + extras + "\nmes:" + msg);
                    // The body arrives URL-encoded and must decode to a JSON array, so a body
                    // holding three encoded objects yields three beans in the list.
                    msg = URLDecoder.decode(msg, "UTF-8");
                    Logger.i("msg:" + msg);
                    JSONArray msgJA = new JSONArray(msg);
                    beanArrayList.clear();
                    if (msgJA != null)
                    {
                        for (int i = 0; i < msgJA.length(); i++)
                        {
                            // optJSONObject returns null for an element that is not an object, and
                            // that null is passed to ReminderBean.fromJson as is.
                            ReminderBean bean = ReminderBean.fromJson(msgJA.optJSONObject(i));
                            beanArrayList.add(bean);
                        }
                    }
                    processCustomMessage(context, beanArrayList);
                }
                else
                {
                    // A non-reminder message records imShow as "1" in preferences and then
                    // broadcasts a null bean list to the foreground screen.
                    PreferencesUtils.putString("imShow", "1");
                    processCustomMessage(context, null);
                }

            }
            catch (Exception e1)
            {
                // A parse or decode failure is only logged, and no broadcast is sent.
                e1.printStackTrace();
            }

        }
        else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction()))
        {
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");

        }
        else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction()))
        {
            // NEW_TASK is required to start an activity from a receiver context. CLEAR_TOP closes
            // activities above an existing StartActivity in its task. The push bundle is copied so
            // StartActivity can read the notification's extras.
            Intent i = new Intent(context, StartActivity.class);
            i.putExtras(bundle);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);

        }
        else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction()))
        {

        }
        else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction()))
        {
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);

        }
    }

    // send msg to whichever listening activity is in the foreground
    private void processCustomMessage(Context context, ArrayList<ReminderBean> beanArrayList)
    {
        // The screens are checked in a fixed order, and only the first one whose isForeground flag
        // is set receives the message; if none is set, the message is dropped. Each target listens
        // on its own action string and reads the list under the key beanArrayList.
        if (MainActivity.isForeground)
        {
            Intent msgIntent = new Intent("com.lordavex.android.receiver.MESSAGE_RECEIVED_ACTION");
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("beanArrayList", beanArrayList);
            msgIntent.putExtras(bundle);
            context.sendBroadcast(msgIntent);
        }
        else if (PublishActivity.isForeground)
        {
            Intent msgIntent = new Intent("com.lordavex.android.receiver.PublishActivity");
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("beanArrayList", beanArrayList);
            msgIntent.putExtras(bundle);
            context.sendBroadcast(msgIntent);
        }
        else if (NoteDetailActivity2.isForeground)
        {
            Intent msgIntent = new Intent("com.lordavex.android.receiver.NoteDetailActivity2");
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("beanArrayList", beanArrayList);
            msgIntent.putExtras(bundle);
            context.sendBroadcast(msgIntent);
        }
        else if (PersonalHomepageActivity.isForeground)
        {
            Intent msgIntent = new Intent("com.lordavex.android.receiver.PersonalHomepageActivity");
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("beanArrayList", beanArrayList);
            msgIntent.putExtras(bundle);
            context.sendBroadcast(msgIntent);
        }
        else if (MyPublishActivity.isForeground)
        {
            Intent msgIntent = new Intent("com.lordavex.android.receiver.MyPublishActivity");
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("beanArrayList", beanArrayList);
            msgIntent.putExtras(bundle);
            context.sendBroadcast(msgIntent);
        }
    }

}
