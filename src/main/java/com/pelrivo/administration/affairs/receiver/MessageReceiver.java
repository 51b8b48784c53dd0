/*
 * Receives push-service callbacks for registration, tags, shown or clicked notifications and
 * pass-through messages, and turns each outcome into a text passed to showMessage. Status
 * callbacks build a success text when errorCode is 0 and otherwise a failure text with the code
 * appended. Several callbacks have empty bodies. When a notification is shown, its data and a
 * timestamp are copied into an XGNotification, and updateIntent is broadcast so a listener can
 * refresh its list. The status callbacks return early when context or their result object is null.
 */
package com.pelrivo.administration.affairs.receiver;

import android.content.Context;
import android.content.Intent;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.pelrivo.administration.affairs.bean.XGNotification;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {
    /**
     * Created once per receiver instance and reused for every broadcast sent from
     * onNotificationShowedResult.
     */
    public final Intent updateIntent = new Intent("com.qq.xgdemo.activity.UPDATE_LISTVIEW");

    @Override
    public void onDeleteAccountResult(Context context, int accessId, String account) {

    }

    @Override
    public void onDeleteAttributeResult(Context context, int accessId, String attributes) {


    }

    /**
     * 反注册的回调
     *
     * @param context  上下文
     * @param errorCode 错误码。
     */
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        // 0 means success. Any other code is concatenated directly after the failure phrase, so
        // errorCode 2 ends the text with 2.
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        showMessage(context, text);
    }

    /**
     * 设置标签的回调
     *
     * @param context  上下文
     * @param errorCode 错误码
     * @param tagName  设置的标签
     */
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            // The tag is wrapped in double quotes in the text. A null tagName is rendered as the
            // word null by string concatenation.
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        showMessage(context, text);
    }

    /**
     * 删除标签的回调
     *
     * @param context  上下文
     * @param errorCode 错误码
     * @param tagName  删除的标签
     */
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            // Uses the same success and failure pattern as onSetTagResult, with the code appended
            // only on failure.
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        showMessage(context, text);
    }

    @Override
    public void onQueryTagsResult(Context context, int errorCode, String message, String tag) {

    }

    /**
     * 通知展示
     *
     * @param context 上下文
     * @param result  通知结果
     */
    @Override
    public void onNotificationShowedResult(Context context, XGPushShowedResult result) {
        if (context == null || result == null) {
            return;
        }

        // Copies the message id, title, content, action type and target activity from the shown
        // result into a fresh notification object.
        XGNotification notification = new XGNotification();

        notification.setMsg_id(result.getMsgId());
        notification.setTitle(result.getTitle());
        notification.setContent(result.getContent());
        notification.setNotificationActionType(result.getNotificationActionType());

        notification.setActivity(result.getActivity());

        // Formats the device's current time as year-month-day then hours, minutes and seconds on a
        // 24-hour clock. The fixed locale keeps the output independent of the device language.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CANADA);
        Calendar calendar = Calendar.getInstance();
        String updateTime = format.format(calendar.getTime());
        notification.setUpdate_time(updateTime);
        // No extras are added to the intent here, so a listener learns only that a notification
        // was shown and must read any data on its own.
        context.sendBroadcast(updateIntent);

        String show = "您有1条新消息, " + "通知被展示 ， " + result.toString();

        showMessage(context, show);
    }

    //设置别名的回调
    @Override
    public void onSetAccountResult(Context context, int errorCode, String accountName) {
    }

    @Override
    public void onSetAttributeResult(Context context, int errorCode, String attributes) {
    }

    /**
     * 注册的回调
     *
     * @param context  上下文
     * @param errorCode 错误码。0表示注册成功，其他表示注册失败
     * @param registerResult 注册信息，注册成功后获得的token
     */
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult registerResult) {
        // registerResult must be non-null even on failure, because both texts embed its toString.
        if (context == null || registerResult == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = registerResult + "注册成功";

            registerResult.getToken();
        } else {
            text = registerResult + "注册失败" + "错误码：" + errorCode;
        }
        showMessage(context, text);
    }

    /**
     * 通知点击回调，包括通知被点击和被清除
     *
     * @param context 上下文
     * @param result  通知结果
     */
    @Override
    public void onNotificationClickedResult(Context context, XGPushClickedResult result) {
        if (context == null || result == null) {
            return;
        }
        // This first message is shown for every click or deletion event, before the action type is
        // examined.
        showMessage(context, "广播接收到通知被点击:" + result.toString());
        String show;
        // Action types other than clicked and deleted leave show empty, so the final showMessage
        // receives an empty string.
        if (result.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {
            // 通知在通知栏被点击
            show = "通知被打开 :" + result;
        } else if (result.getActionType() == XGPushClickedResult.NOTIFACTION_DELETED_TYPE) {
            // 通知被清除
            show = "通知被清除 :" + result;
        } else {
            show = "";
        }

        // Custom content is parsed as a JSON object only when it is non-null and non-empty.
        // Malformed JSON is caught and printed, and the final showMessage still runs.
        String customContent = result.getCustomContent();
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                // isNull is true both for a missing "value" key and for an explicit JSON null, so
                // getString is reached only when a real value exists.
                if (!obj.isNull("value")) {
                    String value = obj.getString("value");
                    StringBuilder sb = new StringBuilder();
                    sb.append("get custom value:");
                    sb.append(value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        showMessage(context, show);
    }

    /**
     * 透传消息回调
     *
     * @param context 上下文
     * @param message   透传消息
     */
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // message must be non-null, because toString is called before any check and no early
        // return guards it.
        String show = "收到消息:" + message.toString();
        String customContent = message.getCustomContent();
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                // Reads the "key" field under the same missing-or-null rule that the click handler
                // applies to "value". A JSONException is printed and the message is still shown.
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    StringBuilder sb = new StringBuilder();
                    sb.append("get custom value:");
                    sb.append(value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        showMessage(context, show);
    }

    /**
     * 回调结果的展示，目前为空实现
     *
     * @param context  上下文
     * @param text 显示文本信息
     */
    public final void showMessage(Context context, String text) {

    }
}
