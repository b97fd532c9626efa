package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A new message from the server, as the alarm shows it and hands it on to main. */
public final class AlarmInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int scid;
    public int softId;
    public long newLastId;
    public String newContent;
    public int zhuiType;
    public int zhuiId;

    public AlarmInfo(JSONObject json) {
        scid = json.optInt("SCID");
        softId = json.optInt("SoftID");
        newLastId = json.optLong("NewLastID");
        newContent = json.optString("NewContent");
        zhuiType = json.optInt("ZhuiType");
        zhuiId = json.optInt("ZhuiID");
    }
}
