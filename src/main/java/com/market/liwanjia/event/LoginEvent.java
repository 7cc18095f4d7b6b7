/*
 * Carries a login state code and a stored level string for listeners; getLevel turns that string
 * into a membership display name, while setLevel and the state accessors only store and return
 * values.
 */
package com.market.liwanjia.event;

import android.text.TextUtils;

public class LoginEvent {
    /**
     * Set only through the constructor or setState; this class gives its values no meaning.
     */
    private int state;
    private String level;


    public LoginEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getLevel() {
        // An empty or null level counts as 0, the ordinary user name. Levels 1 to 7 map to star
        // names. Any other number skips every case and returns "".
        int iLevel = TextUtils.isEmpty(level) ? 0 : Integer.parseInt(level);
        String levelName = "";
        switch (iLevel) {
            case 0:
                levelName = "普通用户";
                break;
            case 1:
                levelName = "利万嘉一星会员";
                break;
            case 2:
                levelName = "利万嘉二星会员";
                break;
            case 3:
                levelName = "利万嘉三星会员";
                break;
            case 4:
                levelName = "利万嘉四星会员";
                break;
            case 5:
                levelName = "利万嘉五星会员";
                break;
            case 6:
                levelName = "利万嘉六星会员";
                break;
            case 7:
                levelName = "利万嘉七星会员";
                break;
        }
        return levelName;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
