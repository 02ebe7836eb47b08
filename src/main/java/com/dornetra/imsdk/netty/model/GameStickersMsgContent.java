/*
 * Parses a game sticker's JSON body with Gson. from never returns null: when Gson yields nothing,
 * as for null or empty input, it gives an empty body with type 0 and a null result.
 */
package com.dornetra.imsdk.netty.model;

import com.google.gson.Gson;

/** A game sticker's body: type 1 rock-paper-scissors (result "1".."3"), 2 dice ("1".."6"). */
public class GameStickersMsgContent extends MsgContent {
    private int type;
    private String result;

    public static GameStickersMsgContent from(String json) {
        GameStickersMsgContent content = new Gson().fromJson(json, GameStickersMsgContent.class);
        return content == null ? new GameStickersMsgContent() : content;
    }

    public int getType() {
        return type;
    }

    public String getResult() {
        return result;
    }
}
