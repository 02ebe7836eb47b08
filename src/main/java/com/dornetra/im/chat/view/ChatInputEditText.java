/*
 * Makes each mention in the chat draft act as one token. findMentions scans the current text for
 * every key in mentionMap; getMentionList reports its result, and deleteMentionBeforeCursor uses
 * it to drop a whole mention on a backspace, whether that comes as a key event or through the
 * wrapped input connection.
 */
package com.dornetra.im.chat.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat input. It keeps the people mentioned in the draft as a map of their text ("@name ")
 * to their uid: getMentionList finds them in the text, a delete that reaches one removes it
 * whole, and they are forgotten once the input is empty. Each single character typed goes to the
 * mention-input listener, which looks for "@".
 */
public class ChatInputEditText extends AppCompatEditText {
    /**
     * Keyed by the exact text in the input, so one text can stand for one uid only; a later entry
     * with the same text replaces the uid.
     */
    private final Map<String, String> mentionMap = new HashMap<>();
    private MentionInputListener mentionInputListener;

    public ChatInputEditText(Context context) {
        this(context, null);
    }

    public ChatInputEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public ChatInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // before 0 and count 1 means exactly one character was inserted; pastes,
                // replacements and deletions never reach the listener.
                if (before == 0 && count == 1 && mentionInputListener != null) {
                    mentionInputListener.onMentionInput(s.subSequence(start, start + 1).toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The map is only emptied here, so mentions stay known while the text still holds
                // any character.
                if (s.length() == 0) {
                    mentionMap.clear();
                }
            }
        });
    }

    /** Adds mentions: their text in the input ("@name ") to their uid. */
    public void setMentionMap(Map<String, String> map) {
        // Merges rather than replaces: entries from earlier calls stay until the input is emptied.
        mentionMap.putAll(map);
    }

    public void setOnMentionInputListener(MentionInputListener listener) {
        this.mentionInputListener = listener;
    }

    /** The mentions in the order they stand in the text, each with "uid", "name" and "start" (its place in the text). */
    public ArrayList<HashMap<String, Object>> getMentionList() {
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        for (Mention mention : findMentions()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("uid", mention.uid);
            // Drops the first character and the surrounding spaces, so "@Ann " gives "Ann".
            map.put("name", mention.text.substring(1).trim());
            map.put("start", mention.start);
            list.add(map);
        }
        return list;
    }

    /** Each mapped mention text where it stands, a longer one winning over one it contains. */
    private List<Mention> findMentions() {
        String text = getText() == null ? "" : getText().toString();
        List<Mention> all = new ArrayList<>();
        for (Map.Entry<String, String> entry : mentionMap.entrySet()) {
            String key = entry.getKey();
            // Each match moves the search past the key, so overlapping repeats of one key count
            // once; an empty key is skipped, since indexOf would match it at every place without
            // end.
            for (int at = key.isEmpty() ? -1 : text.indexOf(key); at >= 0; at = text.indexOf(key, at + key.length())) {
                all.add(new Mention(key, entry.getValue(), at));
            }
        }
        // By start, and at the same start the longer first: with "@Ann " and "@Ann Lee " both at
        // 0, "@Ann Lee " comes first.
        all.sort((a, b) -> a.start != b.start ? a.start - b.start : b.text.length() - a.text.length());
        List<Mention> found = new ArrayList<>();
        int end = 0;
        for (Mention mention : all) {
            // Keeps a mention only if it starts at or after the end of the last kept one; the
            // shorter "@Ann " at 0 is dropped, as end is already 9.
            if (mention.start >= end) {
                found.add(mention);
                end = mention.start + mention.text.length();
            }
        }
        return found;
    }

    /** With no selection and the cursor at the end of or inside a mention, deletes the mention. */
    private boolean deleteMentionBeforeCursor() {
        int cursor = getSelectionStart();
        // At position 0 there is nothing before the cursor, and with text selected the normal
        // delete removes the selection.
        if (cursor <= 0 || cursor != getSelectionEnd() || getText() == null) {
            return false;
        }
        for (Mention mention : findMentions()) {
            // For "hi @Ann " with the mention at 3 and length 5, cursors 4 to 8 delete it, while
            // cursor 3, just before the "@", does not.
            if (mention.start < cursor && cursor <= mention.start + mention.text.length()) {
                // This delete runs the text watcher with before 5 and count 0, so the mention
                // listener hears nothing.
                getText().delete(mention.start, mention.start + mention.text.length());
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so super does not also remove the character before the
        // removed mention.
        if (keyCode == KeyEvent.KEYCODE_DEL && deleteMentionBeforeCursor()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        if (connection == null) {
            return null;
        }
        // keyboards that delete through the connection rather than with a key event
        return new InputConnectionWrapper(connection, true) {
            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Only a single-character backward delete with nothing after counts; longer
                // deletes pass through unchanged.
                if (beforeLength == 1 && afterLength == 0 && deleteMentionBeforeCursor()) {
                    return true;
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }

    /** Hears each single character typed. */
    public interface MentionInputListener {
        void onMentionInput(String text);
    }

    private static final class Mention {
        final String text;
        final String uid;
        final int start;

        Mention(String text, String uid, int start) {
            this.text = text;
            this.uid = uid;
            this.start = start;
        }
    }
}
