/*
 * Binding parses the content as a TextMsgContent and falls back to the raw content string when
 * that throws. It then sets the marked text, the size and the translation. Non-quote types, and
 * quotes without an id, clear the quote and its click listener so a reused holder shows no stale
 * quote. A quote is looked up in ChatMessageManager by owner and id, and a missing one shows a
 * placeholder string.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.util.TypedValue;

import com.blankj.utilcode.util.StringUtils;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.viewholder.MessageTextHolder;
import com.dornetra.imsdk.netty.model.MsgBean;
import com.dornetra.imsdk.netty.model.TextMsgContent;

import java.util.Locale;

/**
 * Fills text rows: the text with the search key marked, its translation, and for a quoting
 * message (view type 500) the quoted message from the store; tapping the quote hands its fp to
 * the binder's sendListener. The text takes the binder's textSize when one is given.
 */
public final class TextViewType extends MessageViewType {
    public static final int QUOTE = 500;

    public TextViewType(int viewType) {
        super(viewType);
    }

    @Override
    public void bind(MessageBinder b) {
        MessageTextHolder h = (MessageTextHolder) b.holder;
        MsgBean msg = b.message;
        String text;
        String translation = null;
        try {
            TextMsgContent content = TextMsgContent.from(msg.getContent());
            text = content.getContent();
            translation = content.getRealShowTranslate();
        } catch (RuntimeException e) {
            // After a parse failure the translation stays null, so setTranslation receives null.
            text = String.valueOf(msg.getContent());
        }
        h.contentText.setText(mark(text, b.searchKey));
        if (b.textSize > 0) {
            h.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.textSize);
        }
        h.setTranslation(translation);
        String quoteId = msg.getQuoteID();
        if (viewType != QUOTE || TextUtils.isEmpty(quoteId)) {
            h.setQuote(null);
            h.quoteText.setOnClickListener(null);
            return;
        }
        MsgBean quoted = ChatMessageManager.getInstance().find(msg.getOwner(), quoteId);
        h.setQuote(quoted == null ? StringUtils.getString(R.string.chat_row_quote_missing)
                : StringUtils.getString(R.string.chat_row_quote, quoted.getFromNickName(), MessageBinder.summary(quoted)));
        // The listener reads b.sendListener at click time, not bind time, and passes the quote id.
        h.quoteText.setOnClickListener(v -> {
            if (b.sendListener != null) {
                b.sendListener.onText(quoteId);
            }
        });
    }

    /** The text with each case-insensitive occurrence of key on a highlight. */
    static CharSequence mark(String text, String key) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(text)) {
            return text;
        }
        SpannableString marked = new SpannableString(text);
        // Both sides are lowercased with Locale.ROOT, and indices found in the lowercased copy are
        // used as spans on the original text.
        String lower = text.toLowerCase(Locale.ROOT);
        String k = key.toLowerCase(Locale.ROOT);
        // The next search starts after the previous match, so matches never overlap: "aa" in
        // "aaaa" marks 0 to 2 and 2 to 4.
        for (int i = lower.indexOf(k); i >= 0; i = lower.indexOf(k, i + k.length())) {
            marked.setSpan(new BackgroundColorSpan(Color.parseColor("#FFE082")), i, i + k.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return marked;
    }
}
