// Stand-in for the Getui GS analytics SDK: events are kept in memory (no analytics server here).
package com.getui.gs.sdk;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GsManager {
    private static final GsManager INSTANCE = new GsManager();
    private final List<String> events = new ArrayList<>();
    private JSONObject profile;

    public static GsManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void setProfile(JSONObject profile) {
        this.profile = profile;
    }

    public void onEvent(String eventId, JSONObject params) {
        events.add(eventId + (params == null ? "" : " " + params));
    }

    public void onEndEvent(String eventId) {
        events.add("end " + eventId);
    }
}
