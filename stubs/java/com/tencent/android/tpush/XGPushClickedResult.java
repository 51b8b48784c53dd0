// Stand-in for Tencent push's XGPushClickedResult: a pushed notification that was opened or cleared.
package com.tencent.android.tpush;

import android.os.Bundle;

/**
 * Unlike the real class, lacks getters for msgId, title and content.
 */
public class XGPushClickedResult {
    public static final int NOTIFACTION_CLICKED_TYPE = 0;
    public static final int NOTIFACTION_DELETED_TYPE = 2;
    private final Bundle data;

    public XGPushClickedResult(Bundle data) {
        this.data = data;
    }

    public int getActionType() {
        return data.getInt("action_type");
    }

    public String getCustomContent() {
        return data.getString("custom_content");
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [msgId=" + data.getLong("msgId") + ", title=" + data.getString("title") + ", customContent=" + getCustomContent() + ", actionType=" + getActionType() + "]";
    }
}
