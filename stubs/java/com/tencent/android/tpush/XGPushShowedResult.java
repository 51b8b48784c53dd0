// Stand-in for Tencent push's XGPushShowedResult: a notification the stand-in has shown.
package com.tencent.android.tpush;

import android.os.Bundle;

public class XGPushShowedResult {
    private final Bundle data;

    public XGPushShowedResult(Bundle data) {
        this.data = data;
    }

    public long getMsgId() {
        return data.getLong("msgId");
    }

    public String getTitle() {
        return data.getString("title");
    }

    public String getContent() {
        return data.getString("content");
    }

    public int getNotificationActionType() {
        return data.getInt("action_type");
    }

    public String getActivity() {
        return data.getString("activity");
    }

    @Override
    public String toString() {
        return "XGPushShowedResult [msgId=" + getMsgId() + ", title=" + getTitle() + ", content=" + getContent() + ", activity=" + getActivity() + "]";
    }
}
