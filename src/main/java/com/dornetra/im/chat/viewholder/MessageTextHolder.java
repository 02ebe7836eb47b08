/*
 * Binds the views of a text message row and registers its view type on first use. The constructor
 * looks up the shared row views the base holder declares plus the text, translation and quote
 * views; bindListeners puts long press and tap on the bubble area; setTranslation and setQuote
 * show or hide the extra lines.
 */
package com.dornetra.im.chat.viewholder;

import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dornetra.im.chat.R;

import unnamed.EmojiResources;
import unnamed.TextViewType;
import unnamed.ViewTypeRegistry;

/**
 * Row for text messages, and for messages quoting another (view type 500), which show the quoted
 * message above their text. A translation, when there is one, shows below.
 */
public class MessageTextHolder extends BaseMessageHolder {
    public TextView contentText;
    public TextView translateText;
    public TextView quoteText;
    public View longClickArea;

    public MessageTextHolder(@NonNull View itemView, boolean checkableEnabled, int viewType) {
        super(itemView, checkableEnabled);
        timeText = itemView.findViewById(R.id.item_message_text_time_tv);
        readTimeText = itemView.findViewById(R.id.tv_time);
        nicknameText = itemView.findViewById(R.id.item_message_text_nickname_tv);
        roleLabel = itemView.findViewById(R.id.item_message_text_role);
        statusIcon = itemView.findViewById(R.id.item_message_text_status_iv);
        avatarView = itemView.findViewById(R.id.item_message_text_avatar);
        longClickArea = itemView.findViewById(R.id.area_long_click);
        contentText = itemView.findViewById(R.id.item_message_text_content_tv);
        translateText = itemView.findViewById(R.id.tv_translate);
        quoteText = itemView.findViewById(R.id.tv_quote);
        // Replaces any filters set in the layout with one EmojiResources filter made with 22f,
        // which text set on this view later passes through.
        contentText.setFilters(new InputFilter[]{new EmojiResources(itemView.getContext(), 22f)});

        // Only the first holder built for a view type registers it; later holders of the same type
        // skip this.
        if (!ViewTypeRegistry.isRegistered(viewType)) {
            ViewTypeRegistry.register(viewType, new TextViewType(viewType));
        }
    }

    @Override
    public void bindListeners(int position) {
        super.bindListeners(position);
        bindLongClick(longClickArea, position);
        bindClickListener(longClickArea, position);
    }

    /** Shows the translation below the text, or hides it when there is none. */
    public void setTranslation(CharSequence translation) {
        // Null and empty both hide the line.
        translateText.setVisibility(translation == null || translation.length() == 0 ? View.GONE : View.VISIBLE);
        translateText.setText(translation);
    }

    /** Shows the quoted message, or hides the quote when quote is null. */
    public void setQuote(CharSequence quote) {
        // Only null hides: an empty quote still shows an empty line.
        quoteText.setVisibility(quote == null ? View.GONE : View.VISIBLE);
        quoteText.setText(quote);
    }
}
