/*
 * Contract for sending a ChatMessage as a comment and for clearing the current recipient.
 */
package com.dranobex.chisha.ui.fragment;

import com.dranobex.model.ChatMessage;

public interface CommentSender {
    public void sendComment(ChatMessage message);

    void resetRecipient();
}
