/*
 * Stand-in for the Hyphenate (EaseMob) chat SDK 3.x: chat.EMMessageBody. Not the library: the
 * content of a message (only text bodies are made here).
 */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
