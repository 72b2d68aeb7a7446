/*
 * Stand-in for the Hyphenate (EaseMob) chat SDK 3.x: chat.EMMessage. Not the library: a text
 * message made on this device (so its direction is SEND), to a user or group id.
 */
package com.hyphenate.chat;

public class EMMessage {
    public enum ChatType {
        Chat, GroupChat
    }

    public enum Direct {
        SEND, RECEIVE
    }

    /** The kind of body; only text bodies are made here. */
    public enum Type {
        TXT
    }

    final String to;
    private final EMMessageBody body;
    private final Direct direct;
    private ChatType chatType = ChatType.Chat;

    private EMMessage(String to, EMMessageBody body, Direct direct) {
        this.to = to;
        this.body = body;
        this.direct = direct;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(username, new EMTextMessageBody(content), Direct.SEND);
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Type getType() {
        return Type.TXT;
    }

    public Direct direct() {
        return direct;
    }
}
