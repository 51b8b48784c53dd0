// Stand-in for Tencent push's XGPushTextMessage: a pass-through message from an ACTION_MESSAGE broadcast.
package com.tencent.android.tpush;

import android.os.Bundle;

public class XGPushTextMessage {
    private final Bundle data;

    public XGPushTextMessage(Bundle data) {
        this.data = data;
    }

    public String getCustomContent() {
        return data.getString("custom_content");
    }

    @Override
    public String toString() {
        return "XGPushTextMessage [title=" + data.getString("title") + ", content=" + data.getString("content") + ", customContent=" + getCustomContent() + "]";
    }
}
