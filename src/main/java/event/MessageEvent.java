/*
 * A plain holder with no logic: whoever posts it sets viewId, the data map and the update flag,
 * and the receiver reads them back unchanged, since each setter stores the reference as given.
 */
package event;

import java.util.Map;

/** A vehicle edit or audit decision posted to the details screen. */
public class MessageEvent {
    private int viewId;
    private Map<String, Object> data;
    private boolean update;

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
